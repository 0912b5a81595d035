/*
 * Asks the system LocationManager whether location is turned on for the device.
 */
package location;

import android.content.Context;
import android.location.LocationManager;

public final class LocationUtils {
    private LocationUtils() {
    }

    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // LocationManager.isLocationEnabled exists only from API level 28 onward.
        return manager.isLocationEnabled();
    }
}

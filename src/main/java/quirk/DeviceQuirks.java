/*
 * Collects the camera quirks whose static isEnabled check passes, then looks them up by class.
 * all() builds a fresh list on each call, adding quirks in a fixed order.
 */
package quirk;

import java.util.ArrayList;
import java.util.List;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

public final class DeviceQuirks {
    private final List<Object> quirks = new ArrayList<>();

    public static DeviceQuirks all() {
        DeviceQuirks all = new DeviceQuirks();
        if (CloseCameraDeviceOnCameraGraphCloseQuirk.isEnabled()) {
            all.quirks.add(new CloseCameraDeviceOnCameraGraphCloseQuirk());
        }
        if (ExtraCroppingQuirk.isEnabled()) {
            all.quirks.add(new ExtraCroppingQuirk());
        }
        return all;
    }

    public Object find(Class<?> type) {
        for (Object quirk : quirks) {
            // isInstance also matches subclasses, so asking for a supertype returns the earliest
            // matching quirk.
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}

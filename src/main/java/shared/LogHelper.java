/*
 * Forwards an error message and its throwable to android.util.Log at error level.
 */
package shared;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}

package androidx.camera.camera2.compat.quirk;

import android.os.Build;

/**
 * Stand-in for the camera library's quirk of this name: devices that must close the camera device
 * when its camera graph closes. It applies on one maker's devices.
 */
public final class CloseCameraDeviceOnCameraGraphCloseQuirk {
    public static boolean isEnabled() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

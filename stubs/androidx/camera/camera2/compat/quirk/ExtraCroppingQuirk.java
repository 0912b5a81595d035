package androidx.camera.camera2.compat.quirk;

import android.os.Build;

import java.util.Arrays;

/**
 * Stand-in for the camera library's quirk of this name: devices whose camera output is cropped more
 * than asked. It applies on the short device list below.
 */
public final class ExtraCroppingQuirk {
    public static boolean isEnabled() {
        return Arrays.asList("SM-A305F", "SM-A505F").contains(Build.MODEL);
    }
}

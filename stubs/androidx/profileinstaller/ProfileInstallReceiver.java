package androidx.profileinstaller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;

import app.notification.NotificationParams;

/**
 * Stand-in for the profile installer's receiver. It reports through NotificationParams: no
 * dexopt/baseline.prof asset gives RESULT_BASELINE_PROFILE_NOT_FOUND; with one, this runtime has no
 * ART to install it on, which gives RESULT_UNSUPPORTED_ART_VERSION.
 */
public final class ProfileInstallReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
        NotificationParams callback = new NotificationParams(0, this);
        try (InputStream profile = context.getAssets().open("dexopt/baseline.prof")) {
            callback.reportResult(3, null);
        } catch (IOException e) {
            callback.reportResult(6, e);
        }
    }
}

package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.notification.NotificationParams;
import shared.LoaderCallback;

/**
 * Stand-in for the emoji library's background load task: it looks for the emoji font provider
 * through the PackageManager of the params' context and tells the callback, then shuts the
 * executor down.
 */
public final class d_2 implements Runnable {
    private final NotificationParams params;
    private final LoaderCallback callback;
    private final ThreadPoolExecutor executor;

    // The int is taken for the callers' signature; nothing reads it.
    public d_2(NotificationParams params, LoaderCallback callback, ThreadPoolExecutor executor, int unused) {
        this.params = params;
        this.callback = callback;
        this.executor = executor;
    }

    @Override public void run() {
        try {
            Context context = (Context) params.value;
            List<ResolveInfo> providers = context.getPackageManager().queryIntentContentProviders(
                    new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
            if (providers.isEmpty()) {
                callback.onFailed(new RuntimeException("EmojiCompat font provider not available on this device."));
            } else {
                callback.onLoaded(providers.get(0).providerInfo);
            }
        } finally {
            executor.shutdown();
        }
    }
}

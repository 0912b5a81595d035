package app.notification;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

/** The stored sign-in account, in one private preferences file; one per process. */
public final class AccountStorage {
    private static AccountStorage instance;

    public final ReentrantLock lock = new ReentrantLock();
    public SharedPreferences preferences;
    private final Context context;

    private AccountStorage(Context context) {
        this.context = context;
    }

    public static synchronized AccountStorage getInstance(Context context) {
        if (instance == null) {
            instance = new AccountStorage(context.getApplicationContext());
        }
        return instance;
    }

    // The file is opened on first use, so getInstance itself reads nothing from disk.
    public void prepare() {
        lock.lock();
        try {
            if (preferences == null) {
                preferences = context.getSharedPreferences("app.notification.AccountStorage", Context.MODE_PRIVATE);
            }
        } finally {
            lock.unlock();
        }
    }

    public String read(String key) {
        lock.lock();
        try {
            return preferences.getString(key, null);
        } finally {
            lock.unlock();
        }
    }

    public static String buildKey(String prefix, String id) {
        return prefix + ":" + id;
    }
}

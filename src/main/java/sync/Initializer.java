package sync;

import app.notification.NotificationParams;

/** Computes a lazy value: the params it was made for, read only when asked. */
public final class Initializer {
    private final NotificationParams params;

    public Initializer(NotificationParams params) {
        this.params = params;
    }

    public Object get() {
        return params;
    }
}

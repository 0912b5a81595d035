package lazy;

import sync.Initializer;

/** Runs its initializer once, on the first get(), and gives that result ever after. */
public final class SynchronizedLazy {
    private Initializer initializer;
    private Object value;

    public SynchronizedLazy(Initializer initializer) {
        this.initializer = initializer;
    }

    public synchronized Object get() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }
}

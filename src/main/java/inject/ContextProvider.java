/*
 * ValueProvider whose get always returns the Context it was constructed with.
 */
package inject;

import android.content.Context;

public final class ContextProvider implements ValueProvider {
    private final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override public Object get() {
        return context;
    }
}

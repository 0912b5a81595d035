package cameraimpl;

import java.util.LinkedHashMap;

/** Options that can be added to; a value never replaces one of higher priority. */
public final class MutableOptions extends OptionsBundle {
    private MutableOptions() {
        super(new LinkedHashMap<>());
    }

    public static MutableOptions create() {
        return new MutableOptions();
    }

    @SuppressWarnings("unchecked")
    public void insertOption(ConfigOption option, Object value, Object priority) {
        Object[] old = options.get(option);
        if (old == null || ((Comparable<Object>) priority).compareTo(old[1]) >= 0) {
            options.put(option, new Object[] {value, priority});
        }
    }
}

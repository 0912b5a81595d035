package cameraimpl;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A set of options; from() gives an unchangeable copy. */
public class OptionsBundle implements OptionSet {
    // Each option's value and priority, in that order.
    final Map<ConfigOption, Object[]> options;

    OptionsBundle(Map<ConfigOption, Object[]> options) {
        this.options = options;
    }

    public static OptionsBundle from(MutableOptions source) {
        return new OptionsBundle(Collections.unmodifiableMap(new LinkedHashMap<>(source.options)));
    }

    @Override public Set<ConfigOption> listOptions() {
        return options.keySet();
    }

    @Override public Object retrieveOption(ConfigOption option) {
        return options.get(option)[0];
    }

    @Override public Object getOptionPriority(ConfigOption option) {
        return options.get(option)[1];
    }
}

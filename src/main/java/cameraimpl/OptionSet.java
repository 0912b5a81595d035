/*
 * Read access to options: the option keys, each option's value, and its priority.
 */
package cameraimpl;

import java.util.Set;

public interface OptionSet {
    Set<ConfigOption> listOptions();

    Object retrieveOption(ConfigOption option);

    Object getOptionPriority(ConfigOption option);
}

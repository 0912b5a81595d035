/*
 * Option key named by an id; equals is not overridden, so map lookups match by instance.
 */
package cameraimpl;

public final class ConfigOption {
    public final String id;

    public ConfigOption(String id) {
        this.id = id;
    }
}

/*
 * Builder exposing its MutableOptions, so callers can insert prioritized options directly.
 */
package camera;

import cameraimpl.MutableOptions;

public interface ConfigBuilder {
    MutableOptions getMutableOptions();
}

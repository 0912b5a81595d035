/*
 * Holds the options bundle for a capture, such as the one createSnapshot returns.
 */
package capture;

import cameraimpl.OptionsBundle;

public final class CaptureOptions {
    public final OptionsBundle options;

    public CaptureOptions(OptionsBundle options) {
        this.options = options;
    }
}

package binder;

import apimeta.ApiMetadata;
import apimeta.ApiVersionInfo;

/** The metadata sent with a call when the caller gives none. */
public final class MetadataDefaults {
    private MetadataDefaults() {
    }

    public static ApiMetadata defaults() {
        return new ApiMetadata(new ApiVersionInfo(-1, -1, 0, true), true);
    }
}

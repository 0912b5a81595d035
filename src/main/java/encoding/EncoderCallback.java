/*
 * Holds the VideoEncoder whose error state receives the reported failures.
 */
package encoding;

import encoder.VideoEncoder;

public final class EncoderCallback {
    public final VideoEncoder encoder;

    public EncoderCallback(VideoEncoder encoder) {
        this.encoder = encoder;
    }
}

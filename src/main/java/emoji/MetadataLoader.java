/*
 * Starts loading emoji metadata and reports the outcome through a LoaderCallback.
 */
package emoji;

import shared.LoaderCallback;

public interface MetadataLoader {
    void startEmojiInit(LoaderCallback callback);
}

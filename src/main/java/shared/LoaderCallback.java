/*
 * Receives the loaded metadata on success, or the throwable when loading fails.
 */
package shared;

public interface LoaderCallback {
    void onLoaded(Object metadata);

    void onFailed(Throwable throwable);
}

/*
 * Request named by a key; ServiceCallback completes only for answers naming it.
 */
package binder;

public final class ServiceRequest {
    public final String key;

    public ServiceRequest(String key) {
        this.key = key;
    }
}

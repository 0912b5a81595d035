/*
 * Reports an int result code together with a failure object.
 */
package profile;

public interface ResultCallback {
    void reportResult(int resultCode, Object failure);
}

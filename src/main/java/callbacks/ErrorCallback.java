/*
 * Callback handed a single ErrorCodes value, such as locationServicesDisabled.
 */
package callbacks;

import errors.ErrorCodes;

public interface ErrorCallback {
    void onError(ErrorCodes code);
}

/*
 * Types the identity credential binder and adds no methods beyond IInterface.
 */
package identity;

import android.os.IInterface;

public interface IdentityCredentialService extends IInterface {
}

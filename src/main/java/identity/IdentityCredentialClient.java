/*
 * Wraps the identity credential binder in an IdentityCredentialProxy and hands it to the a_2 base.
 */
package identity;

import android.os.IBinder;

import com.google.android.gms.common.internal.a_2;

public final class IdentityCredentialClient extends a_2 {
    public IdentityCredentialClient(IBinder service) {
        super(new IdentityCredentialProxy(service));
    }
}

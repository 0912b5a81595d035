/*
 * Client proxy for the identity credential service. Parcels from obtainParcel begin with the
 * IIdentityCredentialService token, which the remote side checks before reading.
 */
package identity;

import android.os.IBinder;

import binder.BaseProxy;

public final class IdentityCredentialProxy extends BaseProxy implements IdentityCredentialService {
    public static final String DESCRIPTOR =
            "com.google.android.gms.identitycredentials.internal.IIdentityCredentialService";

    public IdentityCredentialProxy(IBinder remote) {
        super(remote, DESCRIPTOR, 0);
    }
}

/*
 * Client proxy that stamps each parcel from obtainParcel with the binder.IService token.
 */
package binder;

import android.os.IBinder;

public final class ServiceProxy extends BaseProxy {
    public static final String DESCRIPTOR = "binder.IService";

    public ServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR, 0);
    }
}

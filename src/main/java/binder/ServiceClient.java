/*
 * Wraps the service binder in a ServiceProxy and hands it to the a_2 base.
 */
package binder;

import android.os.IBinder;

import com.google.android.gms.common.internal.a_2;

public final class ServiceClient extends a_2 {
    public ServiceClient(IBinder service) {
        super(new ServiceProxy(service));
    }
}

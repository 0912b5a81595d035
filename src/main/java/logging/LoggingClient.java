/*
 * Wraps the logging binder in a LoggingServiceProxy and hands it to the a_2 base.
 */
package logging;

import android.os.IBinder;

import com.google.android.gms.common.internal.a_2;

public final class LoggingClient extends a_2 {
    public LoggingClient(IBinder service) {
        super(new LoggingServiceProxy(service));
    }
}

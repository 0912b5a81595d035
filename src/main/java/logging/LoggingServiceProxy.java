/*
 * Client proxy whose parcels from obtainParcel begin with the logging.ILoggingService interface
 * token.
 */
package logging;

import android.os.IBinder;

import binder.BaseProxy;

public final class LoggingServiceProxy extends BaseProxy {
    public static final String DESCRIPTOR = "logging.ILoggingService";

    public LoggingServiceProxy(IBinder remote) {
        super(remote, DESCRIPTOR, 0);
    }
}

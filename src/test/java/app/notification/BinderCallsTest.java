/*
 * Exercises the binder round trips driven by NotificationParams.accept. Each client wraps a proxy
 * around a ServiceStandIn, which records what arrives in its received list. The tests check the
 * order of callback, request and metadata, and what the TaskCompleter ends up holding. They also
 * check that ServiceCallback ignores answers for other keys, that a transact failure reaches the
 * caller while the task stays pending, and that BinderClient passes on an exception thrown by the
 * remote binder.
 */
package app.notification;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.internal.ServiceStandIn;
import com.google.android.gms.identitycredentials.GetCredentialRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apimeta.ApiMetadata;
import binder.ServiceCallback;
import binder.ServiceClient;
import binder.ServiceProxy;
import binder.ServiceRequest;
import identity.CredentialCallback;
import identity.IdentityCredentialClient;
import identity.IdentityCredentialProxy;
import logdata.LogRecord;
import logging.LoggingClient;
import logging.LoggingServiceProxy;
import tasks.TaskCompleter;

@RunWith(RobolectricTestRunner.class)
public class BinderCallsTest {
    @Test public void credentialRequestReachesServiceInOrderAndCompletesTask() {
        ServiceStandIn service = new ServiceStandIn(IdentityCredentialProxy.DESCRIPTOR);
        Bundle data = new Bundle();
        data.putString("origin", "app");
        TaskCompleter task = new TaskCompleter();
        // With 13, accept sends a CredentialCallback, then the request, then an ApiMetadata, as
        // the indexed asserts below check.
        new NotificationParams(13, new GetCredentialRequest(data)).accept(new IdentityCredentialClient(service), task);
        assertTrue(service.received.get(0) instanceof CredentialCallback);
        assertEquals("app", ((GetCredentialRequest) service.received.get(1)).data.getString("origin"));
        // The credential call's metadata has enabled false, while the service call below sends
        // true, as MetadataDefaults.defaults() does.
        assertFalse(((ApiMetadata) service.received.get(2)).enabled);
        // The task holds the Bundle that CredentialCallback read from the service's answer, and
        // the Bundle still carries the origin that was sent.
        assertEquals("app", ((Bundle) task.getNow(null)).getString("origin"));
    }

    @Test public void serviceRequestCompletesWithTheAnswerForItsKey() throws RemoteException {
        ServiceStandIn service = new ServiceStandIn(ServiceProxy.DESCRIPTOR);
        TaskCompleter task = new TaskCompleter();
        new NotificationParams(15, new ServiceRequest("k1")).accept(new ServiceClient(service), task);
        assertTrue(service.received.get(0) instanceof ServiceCallback);
        assertEquals("k1", service.received.get(1));
        assertTrue(((ApiMetadata) service.received.get(2)).enabled);
        // The task completed with k1 because the answer named the request's own key.
        assertEquals("k1", task.getNow(null));

        TaskCompleter other = new TaskCompleter();
        Parcel answer = Parcel.obtain();
        answer.writeString("k2");
        // A one-way answer naming k2 goes to a callback for k1; the key check in onTransact skips
        // complete, so the task stays pending.
        new ServiceCallback(0, other, new ServiceRequest("k1")).transact(1, answer, null, IBinder.FLAG_ONEWAY);
        assertFalse(other.isDone());
    }

    @Test public void logRecordGoesOneWayAndTransactFailuresReachTheCaller() {
        ServiceStandIn service = new ServiceStandIn(LoggingServiceProxy.DESCRIPTOR);
        TaskCompleter task = new TaskCompleter();
        // With 0, a LogRecord goes through the logging client. The asserts show it arrives with
        // its message and the task ends done.
        new NotificationParams(0, new LogRecord("hello")).accept(new LoggingClient(service), task);
        assertEquals("hello", ((LogRecord) service.received.get(0)).message);
        assertTrue(task.isDone());
        // getNow returns the fallback only while not done, so null here means the task completed
        // with a null value.
        assertNull(task.getNow("not done"));

        DeadObjectException dead = new DeadObjectException();
        Binder failing = new Binder() {
            @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw dead;
            }
        };
        TaskCompleter failed = new TaskCompleter();
        // The remote Binder throws from onTransact, and the very same DeadObjectException instance
        // escapes accept. The task is left incomplete.
        assertSame(dead, assertThrows(DeadObjectException.class,
                () -> new NotificationParams(0, new LogRecord("x")).accept(new LoggingClient(failing), failed)));
        assertFalse(failed.isDone());
    }

    @Test public void binderClientCallReachesBinderAndRethrowsWhatItReports() {
        Binder remote = new Binder() {
            @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("test.IRemote");
                throw new IllegalStateException(code + " " + data.readString());
            }
        };
        // The token given here must match what the remote binder enforces with enforceInterface,
        // or it rejects the parcel before reading.
        BinderClient client = new BinderClient(remote, "test.IRemote", 3);
        Parcel data = client.obtainParcel();
        data.writeString("ping");
        // The exception thrown on the remote side reaches the caller of call with its message,
        // built from code 7 and the string ping.
        assertEquals("7 ping", assertThrows(IllegalStateException.class, () -> client.call(7, data)).getMessage());
    }
}

package identity;

import android.os.Binder;
import android.os.Parcel;

import tasks.TaskCompleter;

/** Completes the task with the credential data that the service answers. */
public final class CredentialCallback extends Binder {
    private final TaskCompleter task;

    // The int is taken for the callers' signature; nothing reads it.
    public CredentialCallback(int unused, TaskCompleter task) {
        this.task = task;
    }

    @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        task.complete(data.readBundle());
        return true;
    }
}

package binder;

import android.os.Binder;
import android.os.Parcel;

import tasks.TaskCompleter;

/** Completes the task when the service answers for this callback's request. */
public final class ServiceCallback extends Binder {
    private final TaskCompleter task;
    private final ServiceRequest request;

    // The int is taken for the callers' signature; nothing reads it.
    public ServiceCallback(int unused, TaskCompleter task, ServiceRequest request) {
        this.task = task;
        this.request = request;
    }

    // The answer names the key it is for; an answer for another key is not ours.
    @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        String key = data.readString();
        if (request.key.equals(key)) {
            task.complete(key);
        }
        return true;
    }
}

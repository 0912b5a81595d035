package com.google.android.gms.common.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.identitycredentials.GetCredentialRequest;

import java.util.ArrayList;
import java.util.List;

import apimeta.ApiMetadata;
import logdata.LogRecord;

/**
 * Stand-in for the Play services process, so that the identity credential, service and logging
 * calls run in-process. It reads each call in the order the client writes it, keeps what it read,
 * and answers a two-way call through its callback binder with the request data or key.
 */
public final class ServiceStandIn extends Binder {
    private final String descriptor;
    // What the calls carried after the token, in the order it was read.
    public final List<Object> received = new ArrayList<>();

    public ServiceStandIn(String descriptor) {
        this.descriptor = descriptor;
    }

    @Override protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        data.enforceInterface(descriptor);
        if ((flags & FLAG_ONEWAY) != 0) {
            received.add(data.readTypedObject(LogRecord.CREATOR));
            return true;
        }
        IBinder callback = data.readStrongBinder();
        received.add(callback);
        Parcel answer = Parcel.obtain();
        if (code == 1) {
            GetCredentialRequest request = data.readTypedObject(GetCredentialRequest.CREATOR);
            received.add(request);
            answer.writeBundle(request.data);
        } else {
            String key = data.readString();
            received.add(key);
            answer.writeString(key);
        }
        received.add(data.readTypedObject(ApiMetadata.CREATOR));
        try {
            callback.transact(1, answer, null, FLAG_ONEWAY);
        } finally {
            answer.recycle();
        }
        reply.writeNoException();
        return true;
    }
}

package com.google.android.gms.common.internal;

import android.os.IInterface;

/** Stand-in for Play services' client base: it holds the interface of the connected service. */
public abstract class a_2 {
    private final IInterface service;

    protected a_2(IInterface service) {
        this.service = service;
    }

    public IInterface i() {
        return service;
    }
}

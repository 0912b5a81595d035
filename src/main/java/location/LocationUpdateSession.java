/*
 * Pairs a Context with an Owner. The Owner's errorCallback field is public and mutable, and it
 * stays null until someone assigns it.
 */
package location;

import android.content.Context;

import callbacks.ErrorCallback;

public final class LocationUpdateSession {
    public static final class Owner {
        public ErrorCallback errorCallback;
    }

    public final Context context;
    public final Owner owner;

    public LocationUpdateSession(Context context, Owner owner) {
        this.context = context;
        this.owner = owner;
    }
}

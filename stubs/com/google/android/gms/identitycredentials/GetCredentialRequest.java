package com.google.android.gms.identitycredentials;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for Play services' credential request: the request data, parcelled as a bundle. */
public final class GetCredentialRequest implements Parcelable {
    public final Bundle data;

    public GetCredentialRequest(Bundle data) {
        this.data = data;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Only the data bundle is parcelled here, unlike Play services' request, which also carries
     * its credential options.
     */
    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(data);
    }

    public static final Creator<GetCredentialRequest> CREATOR = new Creator<GetCredentialRequest>() {
        @Override public GetCredentialRequest createFromParcel(Parcel in) {
            return new GetCredentialRequest(in.readBundle());
        }

        @Override public GetCredentialRequest[] newArray(int size) {
            return new GetCredentialRequest[size];
        }
    };
}

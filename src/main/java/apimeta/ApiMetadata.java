/*
 * Carries call metadata across a binder Parcel: an ApiVersionInfo and an enabled flag. The version
 * info is written through ParcelHelper before the flag. CREATOR must read them in that same order.
 */
package apimeta;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelHelper;

/** The metadata sent after a call's request. */
public final class ApiMetadata implements Parcelable {
    public final ApiVersionInfo versionInfo;
    public boolean enabled;

    public ApiMetadata(ApiVersionInfo versionInfo, boolean enabled) {
        this.versionInfo = versionInfo;
        this.enabled = enabled;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        ParcelHelper.writeParcelable(out, versionInfo);
        out.writeBoolean(enabled);
    }

    public static final Creator<ApiMetadata> CREATOR = new Creator<ApiMetadata>() {
        @Override public ApiMetadata createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the typed object is read before the
            // boolean, matching writeToParcel.
            return new ApiMetadata(in.readTypedObject(ApiVersionInfo.CREATOR), in.readBoolean());
        }

        @Override public ApiMetadata[] newArray(int size) {
            return new ApiMetadata[size];
        }
    };
}

/*
 * Holds a version range, a chosen version and a current flag, and carries them through a Parcel as
 * three ints followed by one boolean.
 */
package apimeta;

import android.os.Parcel;
import android.os.Parcelable;

public final class ApiVersionInfo implements Parcelable {
    public final int minVersion;
    public final int maxVersion;
    public final int version;
    public final boolean current;

    public ApiVersionInfo(int minVersion, int maxVersion, int version, boolean current) {
        this.minVersion = minVersion;
        this.maxVersion = maxVersion;
        this.version = version;
        this.current = current;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeInt(minVersion);
        out.writeInt(maxVersion);
        out.writeInt(version);
        out.writeBoolean(current);
    }

    public static final Creator<ApiVersionInfo> CREATOR = new Creator<ApiVersionInfo>() {
        @Override public ApiVersionInfo createFromParcel(Parcel in) {
            // Arguments are evaluated left to right, so the reads fill minVersion, maxVersion,
            // version and current in the order writeToParcel wrote them; reordering either side
            // would swap fields silently.
            return new ApiVersionInfo(in.readInt(), in.readInt(), in.readInt(), in.readBoolean());
        }

        @Override public ApiVersionInfo[] newArray(int size) {
            return new ApiVersionInfo[size];
        }
    };
}

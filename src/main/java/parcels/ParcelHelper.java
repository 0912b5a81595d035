package parcels;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes parcelables the way the remote side reads them. */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    // 0 for null, else 1 followed by the object's own fields.
    public static void writeParcelable(Parcel parcel, Parcelable value) {
        parcel.writeTypedObject(value, 0);
    }
}

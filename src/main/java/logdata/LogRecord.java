/*
 * Carries a single log message string across a binder Parcel: writeToParcel writes the string and
 * CREATOR reads it back. A null message makes the trip unchanged, because writeString and
 * readString both handle null.
 */
package logdata;

import android.os.Parcel;
import android.os.Parcelable;

public final class LogRecord implements Parcelable {
    public final String message;

    public LogRecord(String message) {
        this.message = message;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(message);
    }

    public static final Creator<LogRecord> CREATOR = new Creator<LogRecord>() {
        @Override public LogRecord createFromParcel(Parcel in) {
            return new LogRecord(in.readString());
        }

        @Override public LogRecord[] newArray(int size) {
            return new LogRecord[size];
        }
    };
}

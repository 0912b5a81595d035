package encoder;

import android.util.Log;

/** A video encoder; an error puts it in its error state with the error's code, message and cause. */
public final class VideoEncoder {
    public boolean inError;
    public int errorCode;
    public String errorMessage;
    public Throwable errorCause;

    public synchronized void handleError(String message, int code, Throwable cause) {
        inError = true;
        errorCode = code;
        errorMessage = message;
        errorCause = cause;
        Log.e("VideoEncoder", "Encoder error " + code + ": " + message, cause);
    }
}

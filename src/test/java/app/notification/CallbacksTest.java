/*
 * Checks the callback variants of NotificationParams. Failures go into a VideoEncoder's error
 * state, and a ResultSink completes with a value or a failure. A configuration failure is logged
 * and its session released. Emoji loading reports from a named worker thread, and the profile
 * installer reports its result through an ordered broadcast. ShadowLog captures Log output, and
 * lastLog returns the newest entry for a tag.
 */
package app.notification;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaCodec;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import encoder.VideoEncoder;
import encoding.EncoderCallback;
import futurebridge.ResultSink;
import shared.LoaderCallback;
import shared.SessionHandle;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {
    /**
     * On an empty list, get(-1) throws IndexOutOfBoundsException, so a missing log fails the test.
     */
    private static ShadowLog.LogItem lastLog(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        return logs.get(logs.size() - 1);
    }

    @Test public void encoderFailuresGoToErrorStateWithTheirCode() throws Exception {
        VideoEncoder encoder = new VideoEncoder();
        NotificationParams p = new NotificationParams(5, new EncoderCallback(encoder));
        // CodecException has no public constructor, so reflection builds one; the asserts below
        // read its error code back as 1.
        Constructor<MediaCodec.CodecException> constructor =
                MediaCodec.CodecException.class.getDeclaredConstructor(int.class, int.class, String.class);
        constructor.setAccessible(true);
        MediaCodec.CodecException codec = constructor.newInstance(1, 1, "codec broke");
        p.onFailure(codec);
        assertTrue(encoder.inError);
        assertEquals(1, encoder.errorCode);
        assertSame(codec, encoder.errorCause);

        IOException io = new IOException("disk");
        // A plain IOException carries no codec error code, so the encoder records 0, the
        // exception's message, and the exception as cause.
        p.onFailure(io);
        // onSuccess after a failure leaves the error state exactly as the asserts below find it.
        p.onSuccess("ignored");
        assertEquals(0, encoder.errorCode);
        assertEquals("disk", encoder.errorMessage);
        assertSame(io, encoder.errorCause);
    }

    @Test public void resultSinkCompletesWithValueOrFailure() {
        ResultSink ok = new ResultSink();
        new NotificationParams(14, ok).onSuccess("v");
        assertEquals("v", ok.getNow(null));

        ResultSink failed = new ResultSink();
        IOException e = new IOException("lost");
        new NotificationParams(14, failed).onFailure(e);
        // get wraps the failure in ExecutionException, whose cause is the same IOException
        // instance.
        assertSame(e, assertThrows(ExecutionException.class, failed::get).getCause());
    }

    @Test public void otherVariantsLogTheFailureAndReleaseTheSession() {
        SessionHandle session = new SessionHandle();
        IOException e = new IOException("bad config");
        // With 2, onFailure logs under VideoEncoderSession with a fixed message and the exception,
        // and it releases the session.
        new NotificationParams(2, session).onFailure(e);
        assertTrue(session.released);
        ShadowLog.LogItem log = lastLog("VideoEncoderSession");
        assertEquals("VideoEncoder configuration failed.", log.msg);
        assertSame(e, log.throwable);
    }

    @Test public void emojiInitReportsFromOneNamedThreadThatEnds() throws Exception {
        BlockingQueue<Object> heard = new LinkedBlockingQueue<>();
        // With the application context and 19, loading runs off the test thread; no font provider
        // exists here, so onFailed is the callback that runs.
        new NotificationParams(RuntimeEnvironment.getApplication(), 19).startEmojiInit(new LoaderCallback() {
            @Override public void onLoaded(Object metadata) {
                heard.add(Thread.currentThread());
            }

            @Override public void onFailed(Throwable throwable) {
                heard.add(Thread.currentThread());
                heard.add(throwable);
            }
        });
        // Polling with a timeout keeps a hang from blocking the suite; the thread is queued before
        // the throwable, so it comes out first.
        Thread worker = (Thread) heard.poll(5, TimeUnit.SECONDS);
        assertEquals("EmojiCompatInitializer", worker.getName());
        assertEquals("EmojiCompat font provider not available on this device.",
                ((Throwable) heard.poll(5, TimeUnit.SECONDS)).getMessage());
        // join followed by isAlive checks that the worker thread ends after reporting instead of
        // lingering.
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    @Test public void profileReceiverReportsItsResultThroughTheOrderedBroadcast() {
        Application app = RuntimeEnvironment.getApplication();
        String action = "androidx.profileinstaller.action.INSTALL_PROFILE";
        // Registers the real ProfileInstallReceiver for its install action as exported, so the
        // ordered broadcast below reaches it.
        app.registerReceiver(new ProfileInstallReceiver(), new IntentFilter(action), Context.RECEIVER_EXPORTED);
        int[] resultCode = {-1};
        BroadcastReceiver result = new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                resultCode[0] = getResultCode();
            }
        };
        // The result receiver runs last in the ordered broadcast and reads the code that
        // ProfileInstallReceiver set, through getResultCode.
        app.sendOrderedBroadcast(new Intent(action), null, result, null, 0, null, null);
        // Idling the main looper delivers the broadcast; without it, neither receiver runs before
        // the asserts.
        shadowOf(getMainLooper()).idle();
        assertEquals(6, resultCode[0]);
        ShadowLog.LogItem log = lastLog("ProfileInstaller");
        assertEquals(Log.ERROR, log.type);
        assertEquals("RESULT_BASELINE_PROFILE_NOT_FOUND", log.msg);
        assertTrue(log.throwable instanceof IOException);

        // With 0 and true, onProfileCompressed logs its diagnostic under the same ProfileInstaller
        // tag.
        new NotificationParams(0, true).onProfileCompressed();
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", lastLog("ProfileInstaller").msg);
    }
}

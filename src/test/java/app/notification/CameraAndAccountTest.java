/*
 * Checks that NotificationParams with 21 exposes a MutableOptions that merges options by priority
 * and takes unchangeable snapshots of them. It also checks that NotificationParams.getInstance
 * returns one shared instance over AccountStorage, which can clear the stored sign-in data.
 */
package app.notification;

import static org.junit.Assert.*;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cameraimpl.ConfigOption;
import cameraimpl.MutableOptions;
import capture.CaptureOptions;

@RunWith(RobolectricTestRunner.class)
public class CameraAndAccountTest {
    @Test public void sessionStateTakesOptionsByPriorityAndSnapshotsThem() {
        NotificationParams p = new NotificationParams(21);
        MutableOptions state = p.getMutableOptions();
        ConfigOption size = new ConfigOption("size");
        ConfigOption mode = new ConfigOption("mode");
        state.insertOption(size, "720p", 2);
        MutableOptions other = MutableOptions.create();
        other.insertOption(size, "480p", 1);
        other.insertOption(mode, "fast", 1);
        // applyAll keeps 720p at priority 2 over 480p at priority 1, and it adds mode, which was
        // absent, along with its priority 1.
        p.applyAll(other);
        assertEquals("720p", state.retrieveOption(size));
        assertEquals("fast", state.retrieveOption(mode));
        assertEquals(1, state.getOptionPriority(mode));

        CaptureOptions snapshot = p.createSnapshot();
        // A later insert at priority 3 replaces 720p in the live state but not in the snapshot,
        // because from copies the map.
        state.insertOption(size, "4k", 3);
        assertEquals("4k", state.retrieveOption(size));
        assertEquals("720p", snapshot.options.retrieveOption(size));
        // The snapshot's key set is a view of an unmodifiable map, so clear throws.
        assertThrows(UnsupportedOperationException.class, () -> snapshot.options.listOptions().clear());
    }

    @Test public void oneInstanceReadsTheStoredAccountAndClearsStorage() {
        Application app = RuntimeEnvironment.getApplication();
        AccountStorage storage = AccountStorage.getInstance(app);
        storage.prepare();
        storage.preferences.edit()
                .putString("defaultGoogleSignInAccount", "me")
                .putString(AccountStorage.buildKey("googleSignInOptions", "me"), "{bad json")
                .commit();
        // Clearing the static instance makes getInstance build a new one instead of returning one
        // left over from an earlier test.
        NotificationParams.instance = null;
        NotificationParams params = NotificationParams.getInstance(app);
        assertSame(params, NotificationParams.getInstance(app));
        assertSame(storage, params.value);
        // The malformed JSON stays stored after getInstance; only clearStorage removes the account
        // entry checked below.
        assertEquals("{bad json", storage.read("googleSignInOptions:me"));

        params.clearStorage();
        assertNull(storage.read("defaultGoogleSignInAccount"));
    }
}

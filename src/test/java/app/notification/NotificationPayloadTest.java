/*
 * Checks how NotificationParams reads a message bundle. Values are found under the "gcm.n." prefix
 * or the "gcm.notification." prefix. Typed readers return null for absent, empty or malformed
 * values, and the test also covers the light and vibration arrays, localized strings, key
 * stripping and the event flag. The helpers build every bundle from string key/value pairs.
 */
package app.notification;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.os.Bundle;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPayloadTest {
    /**
     * Arguments alternate key, value. An odd count makes the read at i + 1 throw
     * ArrayIndexOutOfBoundsException.
     */
    private static Bundle bundle(String... keysAndValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return data;
    }

    private static NotificationParams params(String... keysAndValues) {
        return new NotificationParams(bundle(keysAndValues));
    }

    /**
     * When both prefixes hold a title, the "gcm.n." value "short" wins. A body stored only under
     * "gcm.notification." is still found through "gcm.n.body". Booleans accept "TRUE" and "1", but
     * "short" gives false. Integers and event times give null for empty, non-numeric or absent
     * values. The truncated JSON "[1," gives null instead of throwing.
     */
    @Test public void readsValuesAndGivesNullForMissingEmptyOrBadOnes() {
        NotificationParams p = params("gcm.n.title", "short", "gcm.notification.title", "long",
                "gcm.notification.body", "body", "gcm.n.sticky", "TRUE", "gcm.n.local_only", "1",
                "gcm.n.count", "7", "gcm.n.empty", "", "gcm.n.event_time", "123", "gcm.n.json", "[1,");
        assertEquals("short", p.getStringValue("gcm.n.title"));
        assertEquals("body", p.getStringValue("gcm.n.body"));
        assertTrue(p.getBoolean("gcm.n.sticky") && p.getBoolean("gcm.n.local_only"));
        assertFalse(p.getBoolean("gcm.n.title"));
        assertEquals(Integer.valueOf(7), p.getInteger("gcm.n.count"));
        assertEquals(Long.valueOf(123), p.getEventTime());
        assertNull(p.getInteger("gcm.n.empty"));
        assertNull(p.getInteger("gcm.n.title"));
        assertNull(p.getInteger("gcm.n.absent"));
        assertNull(params("gcm.n.event_time", "soon").getEventTime());
        assertNull(p.getJsonArray("gcm.n.json"));
    }

    /**
     * The colour "#FF0000" is returned with full alpha as 0xFFFF0000, followed by the two ints. A
     * missing third element, an unparsable colour or black all give null. Vibration timings need
     * more than one element: [100] gives null.
     */
    @Test public void lightSettingsAndVibrateTimings() {
        assertArrayEquals(new int[] {0xFFFF0000, 100, 200},
                params("gcm.n.light_settings", "[\"#FF0000\",100,200]").getLightSettings());
        for (String bad : new String[] {"[\"#FF0000\",100]", "[\"nocolour\",1,2]", "[\"#000000\",1,2]"}) {
            assertNull(bad, params("gcm.n.light_settings", bad).getLightSettings());
        }
        assertArrayEquals(new long[] {100, 200}, params("gcm.n.vibrate_timings", "[100,200]").getVibrateTimings());
        assertNull(params("gcm.n.vibrate_timings", "[100]").getVibrateTimings());
    }

    /**
     * A literal value beats the loc key. Otherwise the key is looked up as a string resource of
     * the given package, and the JSON args fill its format. An unknown resource name gives null,
     * and so does one arg for a two-argument format.
     */
    @Test public void localizedStringFromLiteralOrResource() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String key = "gcm.n.title";
        String format = "network_switch_metered_toast";
        assertEquals("Hi", params(key, "Hi", "gcm.n.title_loc_key", "ok").getLocalizedString(res, "android", key));
        assertEquals("OK", params("gcm.n.title_loc_key", "ok").getLocalizedString(res, "android", key));
        assertEquals("Switched from a to b", params("gcm.n.title_loc_key", format, "gcm.n.title_loc_args", "[\"a\",\"b\"]")
                .getLocalizedString(res, "android", key));
        assertNull(params("gcm.n.title_loc_key", "no_such_string").getLocalizedString(res, "android", key));
        assertNull(params("gcm.n.title_loc_key", format, "gcm.n.title_loc_args", "[\"a\"]")
                .getLocalizedString(res, "android", key));
    }

    /**
     * Stripping leaves only "google.c.a.e" and "from", dropping the "gcm.n." key and "other". The
     * event flag counts "1" under either prefix but not "true". A null bundle is refused with
     * message "data".
     */
    @Test public void stripsExtraKeysReadsEventFlagAndRefusesNull() {
        Bundle data = bundle("google.c.a.e", "1", "from", "me", "gcm.n.e", "1", "other", "x");
        assertEquals(new HashSet<>(Arrays.asList("google.c.a.e", "from")),
                new NotificationParams(data).stripExtraKeys().keySet());
        assertTrue(NotificationParams.hasEventFlag(data));
        assertTrue(NotificationParams.hasEventFlag(bundle("gcm.notification.e", "1")));
        assertFalse(NotificationParams.hasEventFlag(bundle("gcm.n.e", "true")));
        assertEquals("data", assertThrows(NullPointerException.class, () -> new NotificationParams((Bundle) null)).getMessage());
    }
}

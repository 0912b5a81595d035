/*
 * Exercises NotificationParams in its delegate role and its variant role. The (int, delegate)
 * constructor wraps a map renderer, location availability, context provider, cipher source,
 * request handler or listener registry, and each test calls the method that forwards to that
 * delegate. The one-argument int constructor decides what `value` holds: a list, an LRU map, a
 * lazy holder, a flag or a camera quirk. Robolectric supplies the application, a controllable
 * LocationManager and settable Build fields.
 */
package app.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.location.LocationManager;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;

import com.google.android.gms.location.LocationAvailability;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import clustering.MarkerClusterRenderer;
import clusteritems.MapItem;
import crypto.EngineSource;
import errors.ErrorCodes;
import inject.ContextProvider;
import lazy.SynchronizedLazy;
import location.LocationUpdateSession;
import markers.MapMarker;
import resolution.RequestHandler;
import resolver.ResolveRequest;
import session.SessionListener;
import sync.ListenerRegistry;

@RunWith(RobolectricTestRunner.class)
public class MapAndProvidersTest {
    /**
     * The marker must first be mapped to an item in the renderer's cache, because the click is
     * resolved marker to item. With no item listener set, the click returns false. Once a listener
     * is set, it returns true and hands that same item to the listener exactly once.
     */
    @Test public void markerClickGoesToTheItemListener() {
        MarkerClusterRenderer renderer = new MarkerClusterRenderer();
        NotificationParams p = new NotificationParams(0, renderer);
        MapMarker marker = new MapMarker();
        MapItem item = new MapItem();
        renderer.markerCache.markerToItem.put(marker, item);
        assertFalse(p.onMarkerClick(marker));
        List<MapItem> clicked = new ArrayList<>();
        renderer.itemClickListener = clicked::add;
        assertTrue(p.onMarkerClick(marker));
        assertEquals(Collections.singletonList(item), clicked);
    }

    /**
     * Three calls trace the rule. First, j is 0 (the int default) with services off. Second, j is
     * 1000 with services on. Neither reports anything, so the error list is still empty after
     * both. Only the third call, with j at 1000 and services off, adds exactly one
     * locationServicesDisabled.
     */
    @Test public void unavailableLocationWithServicesOffReportsTheError() {
        Application app = RuntimeEnvironment.getApplication();
        List<ErrorCodes> errors = new ArrayList<>();
        LocationUpdateSession.Owner owner = new LocationUpdateSession.Owner();
        owner.errorCallback = errors::add;
        LocationUpdateSession session = new LocationUpdateSession(app, owner);
        LocationAvailability availability = new LocationAvailability();
        NotificationParams p = new NotificationParams(0, availability);
        LocationManager locationManager = app.getSystemService(LocationManager.class);

        shadowOf(locationManager).setLocationEnabled(false);
        p.onLocationAvailable(session);
        availability.j = 1000;
        shadowOf(locationManager).setLocationEnabled(true);
        p.onLocationAvailable(session);
        assertTrue(errors.isEmpty());
        shadowOf(locationManager).setLocationEnabled(false);
        p.onLocationAvailable(session);
        assertEquals(Collections.singletonList(ErrorCodes.locationServicesDisabled), errors);
    }

    /**
     * get() yields the context's package name. A wrapper whose getPackageName returns null makes
     * get() throw NullPointerException rather than return null.
     */
    @Test public void contextProviderGivesThePackageName() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getPackageName(), new NotificationParams(0, new ContextProvider(app)).get());
        Context nameless = new ContextWrapper(app) {
            @Override public String getPackageName() {
                return null;
            }
        };
        assertThrows(NullPointerException.class, () -> new NotificationParams(0, new ContextProvider(nameless)).get());
    }

    /**
     * createCipher returns Object, so the test casts it to Cipher. The full transformation string
     * comes back from getAlgorithm. An unknown algorithm name lets NoSuchAlgorithmException escape
     * to the caller.
     */
    @Test public void cipherByNameOrNoSuchAlgorithm() throws Exception {
        NotificationParams p = new NotificationParams(0, new EngineSource());
        Cipher cipher = (Cipher) p.createCipher("AES/CBC/PKCS5Padding");
        assertEquals("AES/CBC/PKCS5Padding", cipher.getAlgorithm());
        assertThrows(NoSuchAlgorithmException.class, () -> p.createCipher("NoSuch/CBC/PKCS5Padding"));
    }

    @Test public void resolveRequestIsAnsweredByTheHandler() {
        ResolveRequest request = new ResolveRequest();
        // The handler answers null for any other request, so getting "answered" proves the very
        // same request object reached it.
        RequestHandler handler = r -> r == request ? "answered" : null;
        assertEquals("answered", new NotificationParams(0, handler).resolveRequest(request));
    }

    /**
     * Both listeners are unregistered, yet only the one built with false leaves the registry. The
     * one built with true stays in place.
     */
    @Test public void unregisterKeepsRetainedListeners() {
        ListenerRegistry registry = new ListenerRegistry();
        SessionListener plain = new SessionListener(false);
        SessionListener retained = new SessionListener(true);
        registry.entries.addAll(Arrays.asList(plain, retained));
        NotificationParams p = new NotificationParams(0, registry);
        p.unregisterListener(plain);
        p.unregisterListener(retained);
        assertEquals(Collections.singletonList(retained), registry.entries);
    }

    /**
     * Variant 3 makes `value` a list that collects each contribution in order. A null contribution
     * throws NullPointerException with this exact message, and nothing is added.
     */
    @Test public void contributionsCollectAndRefuseNull() {
        NotificationParams p = new NotificationParams(3);
        p.addContribution("a");
        assertEquals(Collections.singletonList("a"), p.value);
        assertEquals("Set contributions cannot be null",
                assertThrows(NullPointerException.class, () -> p.addContribution(null)).getMessage());
    }

    /**
     * Variant 10 is an access-ordered map. After putting a then b, reading a moves it to the end,
     * giving key order b, a. Variant 16's lazy value resolves to the params object itself, and the
     * second get returns the same instance. Variant 23 starts as an AtomicBoolean set to false.
     */
    @Test @SuppressWarnings("unchecked") public void variantValues() {
        Map<String, Integer> lru = (LinkedHashMap<String, Integer>) new NotificationParams(10).value;
        lru.put("a", 1);
        lru.put("b", 2);
        lru.get("a");
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(lru.keySet()));

        NotificationParams lazyParams = new NotificationParams(16);
        SynchronizedLazy lazy = (SynchronizedLazy) lazyParams.value;
        assertSame(lazyParams, lazy.get());
        assertSame(lazyParams, lazy.get());

        assertFalse(((AtomicBoolean) new NotificationParams(23).value).get());
    }

    /**
     * Build fields are set before each construction, because the quirk is chosen when the params
     * object is built. A Pixel gives null for variants 17 and 18. A samsung SM-A505F gives both
     * quirk objects.
     */
    @Test public void quirksFollowTheDevice() {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 8");
        assertNull(new NotificationParams(17).value);
        assertNull(new NotificationParams(18).value);
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-A505F");
        assertTrue(new NotificationParams(17).value instanceof CloseCameraDeviceOnCameraGraphCloseQuirk);
        assertTrue(new NotificationParams(18).value instanceof ExtraCroppingQuirk);
    }
}

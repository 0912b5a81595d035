/*
 * One class serves many unrelated roles, and the final variant number picks the role. Each
 * callback or constructor branch reads the single value field as whatever object that role needs.
 * The notification path starts when the Bundle constructor copies incoming message data. From
 * there getStringValue looks up each key, and the typed getters for booleans, integers, JSON,
 * lights, vibration, event time and localized strings build on it. Other methods cast value to a
 * camera option set, listener registry, profile receiver, account store or delegate and forward
 * the call. Remote calls are packed into Parcels and sent through binder proxies.
 */
package app.notification;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.ExtraCroppingQuirk;
import androidx.fragment.app.t0_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.identitycredentials.GetCredentialRequest;
import com.google.android.gms.location.LocationAvailability;

import cameraimpl.MutableOptions;
import cameraimpl.OptionSet;
import cameraimpl.OptionsBundle;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.MissingFormatArgumentException;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.NoSuchPaddingException;

import binder.ServiceProxy;

import lazy.SynchronizedLazy;

import org.json.JSONArray;
import org.json.JSONException;

import shared.LogHelper;
import shared.SessionHandle;
import shared.LoaderCallback;

import session.SessionListener;

import logdata.LogRecord;

import camera.ConfigBuilder;

public final class NotificationParams
        implements calls.RemoteInvocation, crypto.CipherFactory, futures.FutureListener, maps.MarkerClickListener,
        inject.ValueProvider, resolver.Resolver,
        profile.DiagnosticCallback, emoji.MetadataLoader, ConfigBuilder, profile.ResultCallback {

    /**
     * Process-wide object created lazily by getInstance with variant 0.
     */
    public static NotificationParams instance;

    /**
     * Fixed at construction; onFailure, onSuccess and accept switch on it to choose which
     * behaviour runs.
     */
    public final int variant;
    /**
     * Its runtime type depends on the constructor and variant, so a method used with the wrong
     * variant fails with a ClassCastException when it casts value.
     */
    public Object value;

    @Override public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override public void onFailure(Throwable throwable) {
        // Variant 5 reports encoder errors, variant 14 forwards to a result sink, and every other
        // variant logs the failure and releases the session.
        switch (variant) {
            case 5:
                // Codec failures are passed to handleError with code 1; any other throwable gets
                // code 0.
                if (throwable instanceof MediaCodec.CodecException) {
                    MediaCodec.CodecException e =
                            (MediaCodec.CodecException) throwable;
                    ((encoding.EncoderCallback) value).encoder.handleError(e.getMessage(), 1, e);
                } else {
                    ((encoding.EncoderCallback) value).encoder.handleError(throwable.getMessage(), 0, throwable);
                }
                break;
            case 14:
                ((futurebridge.ResultSink) value).setException(throwable);
                break;
            default:
                LogHelper.error("VideoEncoderSession", "VideoEncoder configuration failed.", throwable);
                ((SessionHandle) value).release();
                break;
        }
    }

    @Override public void accept(Object o, Object o1) {
        // Every branch runs inside this try so that checked exceptions from binder calls can
        // escape a method that declares none.
        try {
            tasks.TaskCompleter task = (tasks.TaskCompleter) o1;
            switch (variant) {
                case 13: {
                    // Builds the request Parcel by hand: interface token, then callback binder,
                    // then request and metadata, sent as transaction 1. The receiving side reads
                    // them in this order.
                    GetCredentialRequest request = (GetCredentialRequest) value;
                    com.google.android.gms.common.internal.a_2 client = (identity.IdentityCredentialClient) o;
                    identity.CredentialCallback cb = new identity.CredentialCallback(1, task);
                    identity.IdentityCredentialService service = (identity.IdentityCredentialService) client.i();
                    apimeta.ApiVersionInfo versionInfo = new apimeta.ApiVersionInfo(-1, -1, 0, true);
                    apimeta.ApiMetadata metadata = new apimeta.ApiMetadata(versionInfo, false);
                    metadata.enabled = false;
                    identity.IdentityCredentialProxy proxy = (identity.IdentityCredentialProxy) service;
                    Parcel parcel = Parcel.obtain();
                    parcel.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService");
                    parcel.writeStrongBinder(cb);
                    parcels.ParcelHelper.writeParcelable(parcel, request);
                    parcels.ParcelHelper.writeParcelable(parcel, metadata);
                    proxy.call(1, parcel);
                    break;
                }
                case 15: {
                    // The proxy supplies the Parcel here. The callback, the request key and
                    // default metadata follow, sent as transaction 2.
                    binder.ServiceRequest request = (binder.ServiceRequest) value;
                    com.google.android.gms.common.internal.a_2 client = (binder.ServiceClient) o;
                    binder.ServiceCallback callback = new binder.ServiceCallback(0, task, request);
                    binder.BaseProxy proxy = (ServiceProxy) client.i();
                    apimeta.ApiMetadata metadata = binder.MetadataDefaults.defaults();
                    Parcel parcel = proxy.obtainParcel();
                    parcel.writeStrongBinder(callback);
                    parcel.writeString(request.key);
                    parcels.ParcelHelper.writeParcelable(parcel, metadata);
                    proxy.call(2, parcel);
                    break;
                }
                default: {
                    // The default branch sends a log record as a one-way call, so no reply Parcel
                    // is passed.
                    binder.BaseProxy proxy = (logging.LoggingServiceProxy) ((logging.LoggingClient) o).i();
                    LogRecord record = (LogRecord) value;
                    Parcel parcel = proxy.obtainParcel();
                    parcels.ParcelHelper.writeParcelable(parcel, record);
                    try {
                        proxy.remote.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
                    } finally {
                        // The Parcel is recycled even if transact throws, so it goes back to the
                        // pool either way.
                        parcel.recycle();
                    }
                    // The task completes with null right after sending, since a one-way
                    // transaction returns no result to wait for.
                    task.complete(null);
                    break;
                }
            }
        } catch (Throwable t) {
            // sneakyThrow never returns normally; the throw statement only tells the compiler that
            // this path ends.
            throw sneakyThrow(t);
        }
    }

    @Override public void onSuccess(Object o) {
        switch (variant) {
            case 5:
                break;
            // If setting the result throws, that throwable goes to the same sink as an exception,
            // so the sink still receives an outcome.
            case 14: {
                futurebridge.ResultSink sink = (futurebridge.ResultSink) value;
                try {
                    sink.set(o);
                } catch (Throwable t) {
                    sink.setException(t);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override public boolean onMarkerClick(markers.MapMarker marker) {
        clustering.MarkerClusterRenderer renderer = (clustering.MarkerClusterRenderer) value;
        // Without an item listener the click is not consumed and false is returned. Otherwise the
        // clicked marker is mapped back to its item through the renderer's marker cache.
        if (renderer.itemClickListener != null) {
            clusteritems.MapItem item = renderer.markerCache.markerToItem.get(marker);
            return renderer.itemClickListener.onClusterItemClick(item);
        }
        return false;
    }

    @Override public void onLocationAvailable(Object o) {
        location.LocationUpdateSession session = (location.LocationUpdateSession) o;
        LocationAvailability locationAvailability = (LocationAvailability) value;
        // The check and the error callback both run while holding the session's lock.
        synchronized (session) {
            boolean locationAvailable = locationAvailability.j < 1000;
            // The disabled-services error is sent only when location is reported unavailable and
            // the location service check on the session's context also fails. The error callback
            // may be absent, in which case nothing is reported.
            if (!locationAvailable && !location.LocationUtils.isLocationServiceEnabled(session.context)) {
                callbacks.ErrorCallback listener = session.owner.errorCallback;
                if (listener != null) {
                    listener.onError(errors.ErrorCodes.locationServicesDisabled);
                }
            }
        }
    }

    @Override public Object get() {
        // Reads the package name of the Context that the provider held in value returns.
        String packageName = ((Context) ((inject.ContextProvider) value).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        t0_2.g("Cannot return null from a non-@Nullable @Provides method");
        return null;
    }

    @Override public void startEmojiInit(LoaderCallback callback) {
        emoji.NamedThreadFactory factory = new emoji.NamedThreadFactory("EmojiCompatInitializer");
        // With core size 0, maximum 1 and an unbounded queue, tasks run one at a time on a single
        // worker thread. That thread exits after 15 seconds idle.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                0, 1, 15L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<Runnable>(), factory);
        executor.allowCoreThreadTimeOut(true);
        // The executor is handed to the task together with the callback and this instance.
        executor.execute(new androidx.fragment.app.d_2(this, callback, executor, 12));
    }

    @Override public Object createCipher(String cipherName)
            throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Delegates to the engine source held in value, passing null as its second argument.
        return ((crypto.EngineSource) value).create(cipherName, null);
    }

    @Override public Object resolveRequest(resolver.ResolveRequest request) {
        return ((resolution.RequestHandler) value).handle(request);
    }

    public capture.CaptureOptions createSnapshot() {
        // Wraps an OptionsBundle built from the current mutable options.
        return new capture.CaptureOptions(OptionsBundle.from((MutableOptions) value));
    }

    public void unregisterListener(SessionListener listener) {
        // Listeners flagged as retained stay registered, and this call returns without touching
        // the registry.
        if (listener.retained) {
            return;
        }
        sync.ListenerRegistry listeners = (sync.ListenerRegistry) value;
        // Removal holds the entries lock so it does not interleave with other code that
        // synchronizes on the same list.
        synchronized (listeners.entries) {
            listeners.entries.remove(listener);
        }
    }

    @Override public MutableOptions getMutableOptions() {
        return (MutableOptions) value;
    }

    @Override public void reportResult(int resultCode, Object failure) {
        String msg;
        switch (resultCode) {
            case 1:  msg = "RESULT_INSTALL_SUCCESS";                break;
            case 2:  msg = "RESULT_ALREADY_INSTALLED";              break;
            case 3:  msg = "RESULT_UNSUPPORTED_ART_VERSION";        break;
            case 4:  msg = "RESULT_NOT_WRITABLE";                   break;
            case 5:  msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";     break;
            case 6:  msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";     break;
            case 7:  msg = "RESULT_IO_EXCEPTION";                   break;
            case 8:  msg = "RESULT_PARSE_EXCEPTION";                break;
            case 10: msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";      break;
            case 11: msg = "RESULT_DELETE_SKIP_FILE_SUCCESS";       break;
            // Codes 9 and anything outside the table log an empty message.
            default: msg = "";
        }
        // Codes 6, 7 and 8 are the failure results; only these are logged as errors, with failure
        // cast to Throwable. The result code is stored on the receiver whatever its value.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", msg, (Throwable) failure);
        } else {
            Log.d("ProfileInstaller", msg);
        }
        ((ProfileInstallReceiver) value).setResultCode(resultCode);
    }

    /**
     * Synchronized so that two racing first calls cannot create two instances. After the first
     * call the context argument is ignored.
     */
    public static synchronized NotificationParams getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new NotificationParams(appContext, 0);
        }
        return instance;
    }

    public static boolean hasEventFlag(Bundle data) {
        // Only the exact string "1" counts, checked under the short key first and then the long
        // one.
        if ("1".equals(data.getString("gcm.n.e"))) {
            return true;
        }
        return "1".equals(data.getString("gcm.notification.e"));
    }

    public static String stripGcmPrefix(String key) {
        // For example "gcm.n.title" becomes "title"; keys without the prefix are returned
        // unchanged.
        if (key.startsWith("gcm.n.")) {
            return key.substring(6);
        }
        return key;
    }

    public boolean getBoolean(String key) {
        String value = getStringValue(key);
        // "1" or "true" in any letter case gives true. A missing key gives false, because
        // parseBoolean(null) is false.
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public Integer getInteger(String key) {
        String value = getStringValue(key);
        // An empty value, a missing value or an unparsable value all give null. Only a parse
        // failure logs a warning, naming the key without its prefix.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams",
                        "Couldn't parse value of " + stripGcmPrefix(key) + "(" + value + ") into an int");
            }
        }
        return null;
    }

    public JSONArray getJsonArray(String key) {
        String value = getStringValue(key);
        // Missing or malformed JSON gives null, so callers fall back to their defaults rather than
        // seeing an exception.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            Log.w("NotificationParams",
                    "Malformed JSON for key " + stripGcmPrefix(key) + ": " + value + ", falling back to default");
            return null;
        }
    }

    public int[] getLightSettings() {
        // Expects a three-element array such as ["#FF0000", 100, 200], which gives the parsed
        // colour followed by 100 and 200.
        JSONArray lightSettings = getJsonArray("gcm.n.light_settings");
        if (lightSettings == null) {
            return null;
        }
        int[] options = new int[3];
        try {
            if (lightSettings.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            options[0] = Color.parseColor(lightSettings.optString(0));
            // The parsed colour is rejected when it equals Color.BLACK.
            if (options[0] == Color.BLACK) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            // optInt returns 0 for an element that is not numeric, so those entries do not throw.
            options[1] = lightSettings.optInt(1);
            options[2] = lightSettings.optInt(2);
            return options;
        } catch (JSONException e) {
            Log.w("NotificationParams",
                    "LightSettings is invalid: " + lightSettings + ". Skipping setting LightSettings");
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams",
                    "LightSettings is invalid: " + lightSettings + ". " + e.getMessage() + ". Skipping setting LightSettings");
        }
        return null;
    }

    public Object[] getLocalizedArgs(String key) {
        // For key "gcm.n.body" this reads "gcm.n.body_loc_args". Each element becomes a string
        // through optString, and an empty JSON array gives an empty array rather than null.
        JSONArray argsArray = getJsonArray(key.concat("_loc_args"));
        if (argsArray == null) {
            return null;
        }
        int count = argsArray.length();
        String[] args = new String[count];
        for (int i = 0; i < count; i++) {
            args[i] = argsArray.optString(i);
        }
        return args;
    }

    public String getLocalizedKey(String key) {
        // For example "gcm.n.title" is looked up as "gcm.n.title_loc_key".
        return getStringValue(key.concat("_loc_key"));
    }

    /**
     * Holds both this object's monitor and the storage's own lock while clearing.
     */
    public synchronized void clearStorage() {
        AccountStorage storage = (AccountStorage) value;
        ReentrantLock lock = storage.lock;
        lock.lock();
        try {
            storage.preferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    public String getLocalizedString(Resources resources, String packageName, String key) {
        // A literal value under the key wins. Otherwise the _loc_key names a string resource,
        // which is formatted with the _loc_args array when one is present.
        String value = getStringValue(key);
        if (!TextUtils.isEmpty(value)) {
            return value;
        }
        String locKey = getLocalizedKey(key);
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        int resId = resources.getIdentifier(locKey, "string", packageName);
        // getIdentifier returns 0 when no string resource has that name in the given package.
        if (resId == 0) {
            Log.w("NotificationParams",
                    stripGcmPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }
        Object[] formatArgs = getLocalizedArgs(key);
        if (formatArgs == null) {
            return resources.getString(resId);
        }
        try {
            // If the resource's format needs more arguments than were sent, the warning is logged
            // and null is returned, leaving the default text in place.
            return resources.getString(resId, formatArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams",
                    "Missing format argument for " + stripGcmPrefix(key) + ": " + Arrays.toString(formatArgs) + " Default value will be used.", e);
            return null;
        }
    }

    public Long getEventTime() {
        String value = getStringValue("gcm.n.event_time");
        // Same handling as getInteger, but the value is parsed into a long.
        if (!TextUtils.isEmpty(value)) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams",
                        "Couldn't parse value of " + stripGcmPrefix("gcm.n.event_time") + "(" + value + ") into a long");
            }
        }
        return null;
    }

    public Bundle stripExtraKeys() {
        Bundle source = (Bundle) value;
        // Changes go to a copy while the loop walks the original's key set. That way, removing
        // keys never alters the set being iterated.
        Bundle filtered = new Bundle(source);
        for (String key : source.keySet()) {
            // Only analytics keys starting with "google.c.a." and the "from" key remain in the
            // returned bundle.
            if (key.startsWith("google.c.a.") || key.equals("from")) {
                continue;
            }
            filtered.remove(key);
        }
        return filtered;
    }

    public long[] getVibrateTimings() {
        JSONArray pattern = getJsonArray("gcm.n.vibrate_timings");
        if (pattern == null) {
            return null;
        }
        try {
            // An array with fewer than two entries is rejected, so the shortest accepted pattern
            // is something like [0, 300].
            if (pattern.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int count = pattern.length();
            long[] timings = new long[count];
            for (int i = 0; i < count; i++) {
                timings[i] = pattern.optLong(i);
            }
            return timings;
        } catch (JSONException | NumberFormatException e) {
            Log.w("NotificationParams",
                    "User defined vibrateTimings is invalid: " + pattern + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    public String getStringValue(String key) {
        Bundle data = (Bundle) value;
        // Only prefixed keys get the fallback. For example, a missing "gcm.n.body" is read as
        // "gcm.notification.body" when that key exists, and otherwise the original key is read and
        // may give null.
        if (!data.containsKey(key) && key.startsWith("gcm.n.")) {
            String fallback;
            if (!key.startsWith("gcm.n.")) {
                fallback = key;
            } else {
                fallback = key.replace("gcm.n.", "gcm.notification.");
            }
            if (data.containsKey(fallback)) {
                key = fallback;
            }
        }
        return data.getString(key);
    }

    public void applyAll(OptionSet snapshot) {
        // Copies every option in the snapshot into the mutable options in value, keeping each
        // option's priority.
        Set<cameraimpl.ConfigOption> keys = snapshot.listOptions();
        for (cameraimpl.ConfigOption key : keys) {
            MutableOptions state = (MutableOptions) value;
            Object optionValue = snapshot.retrieveOption(key);
            Object priority = snapshot.getOptionPriority(key);
            state.insertOption(key, optionValue, priority);
        }
    }

    public void addContribution(Object contribution) {
        ArrayList<Object> contributions = (ArrayList<Object>) value;
        // A null contribution is not added to the list.
        if (contribution != null) {
            contributions.add(contribution);
        } else {
            t0_2.g("Set contributions cannot be null");
        }
    }

    public NotificationParams(Context appContext, int variant) {
        this.variant = variant;
        switch (variant) {
            case 19:
                // Variant 19 keeps only the application context.
                value = appContext.getApplicationContext();
                break;
            default: {
                // The other variants load account storage. If a default sign-in account is saved,
                // the sign-in options stored under a key derived from it are read and parsed, and
                // a parse failure is ignored.
                AccountStorage storage = AccountStorage.getInstance(appContext);
                value = storage;
                storage.prepare();
                String accountJson = storage.read("defaultGoogleSignInAccount");
                if (!TextUtils.isEmpty(accountJson)) {
                    String optionsKey = AccountStorage.buildKey("googleSignInOptions", accountJson);
                    String optionsJson = storage.read(optionsKey);
                    if (optionsJson != null) {
                        try {
                            GoogleSignInOptions.b(optionsJson);
                        } catch (JSONException e) {
                            // Ignore
                        }
                    }
                }
                break;
            }
        }
    }

    public NotificationParams(int variant, boolean unused) {
        // value stays null here, so only methods that never read value can be used with this
        // instance.
        this.variant = variant;
    }

    /**
     * Used when value is a delegate that the forwarding methods cast and call.
     */
    public NotificationParams(int variant, Object delegate) {
        this.variant = variant;
        value = delegate;
    }

    public NotificationParams(Bundle data) {
        // Variant 4 marks a notification-data instance.
        variant = 4;
        if (data == null) {
            t0_2.g("data");
            throw null;
        }
        // The Bundle is copied, so later changes to the caller's Bundle do not show through
        // getStringValue.
        value = new Bundle(data);
    }

    public NotificationParams(int variant) {
        this.variant = variant;
        switch (variant) {
            case 10:
                // With accessOrder true, iteration goes from least to most recently accessed
                // entry.
                value = new LinkedHashMap<>(0, 0.75f, true);
                break;
            case 16: {
                sync.Initializer initializer = new sync.Initializer(this);
                // The initializer receives this instance, and the lazy wrapper holds it.
                value = new SynchronizedLazy(initializer);
                break;
            }
            case 17:
                // Variants 17 and 18 hold the result of looking up one specific camera quirk class
                // among the device quirks.
                value = quirk.DeviceQuirks.all().find(CloseCameraDeviceOnCameraGraphCloseQuirk.class);
                break;
            case 18:
                value = quirk.DeviceQuirks.all().find(ExtraCroppingQuirk.class);
                break;
            case 21:
                value = MutableOptions.create();
                break;
            case 23:
                value = new AtomicBoolean(false);
                break;
            default:
                // Any variant not listed above gets an empty list with initial capacity 9, which
                // is the list addContribution appends to.
                value = new ArrayList<>(9);
                break;
        }
    }

    // Rethrows checked exceptions from binder calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

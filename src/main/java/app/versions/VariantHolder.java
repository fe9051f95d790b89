/*
 * A single class serves several unrelated roles, selected by kind and the object kept in target.
 * Each constructor fixes kind and installs the matching target: an EnumMap of consent values for
 * kind 27, an AtomicBoolean for kind 10, a WorkDatabase for kind 8, and so on. Each instance
 * method casts target to the one type it needs and works on that object's shared fields, for
 * example the text-input plugin in updateEditingState, restartInput and updateRectFromMatrix. No
 * method checks kind before casting, so a method can only be used on a holder built with the
 * matching target type.
 */
package app.versions;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.ayx;
import androidx.fragment.app.jeu;
import androidx.fragment.app.ybs;
import androidx.work.impl.WorkDatabase;

import app.analytics.AnalyticsComponent;
import app.analytics.AnalyticsRegistry;
import app.analytics.EventLogger;
import app.analytics.LogChannels;
import app.analytics.Purpose;
import app.analytics.RectValue;
import app.analytics.RequestHandle;
import app.config.ConnectionMode;
import app.quavilio.ConnectAction;
import app.quavilio.NamedVersion;
import app.quavilio.SettingsCacheManager;
import app.quavilio.SettingsKey;
import app.parcel.Chunk;
import app.parcel.Dimensions;
import app.plugin.Option;
import app.plugin.PreferenceStore;

import async.Dispatcher;

import codec.StringCodec;

import com.google.android.gms.internal.measurement.xdv;

import core.Check;
import core.LayoutCallback;

import editing.InputTarget;
import editing.Settings;

import factory.ProviderFactory;

import ids.UuidConstants;

import inject.ContextHolder;
import inject.ContextSupplier;

import io.flutter.plugin.editing.amv;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import layout.ListenerRegistration;
import layout.ProxyHandler;

import logging.Logger;

import menu.MenuBuilder;
import menu.MenuPresenter;

import profile.Profile;

import providers.ContextProvider;

import result.FlagHolder;
import result.ResultListener;

import scope.PointValue;

import segments.Event;
import segments.EventListener;
import segments.Segment;
import segments.SegmentSet;

import solar.MenuHost;

import targets.Target;

import tasks.TaskRunner;

import widget.ConstructorConstructor;
import widget.EventSink;
import widget.MenuCallback;

public final class VariantHolder implements ResultListener, EventListener, MenuPresenter, EventSink, ContextSupplier, ProviderFactory {
    public static volatile VariantHolder instance;
    /**
     * This is the variant tag, set once per constructor; the int constructor switches on it to
     * choose a starting target, and toString switches on it again.
     */
    public final int kind;
    /**
     * Each method casts this object to its own expected type, so calling a method that belongs to
     * another variant throws ClassCastException.
     */
    public Object target;

    public VariantHolder(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 18 starts with an empty CopyOnWriteArrayList and kind 27 with an empty EnumMap keyed by
     * Purpose. Kind 23 leaves target null, and every other kind gets an empty HashSet.
     */
    public VariantHolder(int i) {
        this.kind = i;
        switch (i) {
            case 18:
                this.target = new CopyOnWriteArrayList();
                return;
            case 23:
                return;
            case 27:
                this.target = new EnumMap(Purpose.class);
                return;
            default:
                this.target = new HashSet();
                return;
        }
    }

    public VariantHolder(WorkDatabase this$0) {
        this.kind = 8;
        // A null database fails here with the label "workDatabase" instead of failing later at a
        // cast site.
        Check.checkNotNull(this$0, "workDatabase");
        this.target = this$0;
    }

    /**
     * The entries are copied into a fresh EnumMap, so later setConsent and putConsent calls change
     * only this holder's map. Kind 27 makes toString render this map.
     */
    public VariantHolder(EnumMap<Purpose, RectValue> map) {
        this.kind = 27;
        this.target = new EnumMap(Purpose.class);
        ((EnumMap) this.target).putAll(map);
    }

    public VariantHolder(UUID namespace, int i, byte[] name) {
        this.kind = 5;
        this.target = namespace;
    }

    public VariantHolder(PreferenceStore manager) throws UnsupportedEncodingException {
        this.kind = 16;
        // The decoded value is not used.
        byte[] bytes = Base64.decode("QBwF47eUdFo=", 2);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (StringCodec.mixByte(i + 1, 221, bytes[i], i) & 0xff);
        }
        new String(bytes, "UTF-8");
        // logError later casts this target back to PreferenceStore.
        this.target = manager;
    }

    public VariantHolder(AnalyticsRegistry factory) {
        this.kind = 28;
        // A null registry fails here, not later inside logWithArgs.
        Objects.requireNonNull(factory);
        this.target = factory;
    }

    public VariantHolder(boolean z) {
        this.kind = 10;
        // Kind 10 wraps the flag in an AtomicBoolean so that reads and writes of it are atomic.
        this.target = new AtomicBoolean(z);
    }

    /**
     * Returns true for code points 48 to 57 (ASCII '0' to '9'), 35 ('#') and 42 ('*'). For
     * example, 55 gives true and 65 ('A') gives false.
     */
    public static boolean isDtmfChar(int i) {
        return (48 <= i && i <= 57) || i == 35 || i == 42;
    }

    public void updateEditingState(Settings editingState) {
        io.flutter.plugin.editing.bvr plugin = (io.flutter.plugin.editing.bvr) this.target;
        View view = plugin.drx;
        // A restart is needed when the previous composing text differs from the new one.
        if (!plugin.hqc) {
            Settings previous = plugin.oa;
            if (previous != null) {
                int start = previous.start;
                if (start >= 0) {
                    int end = previous.end;
                    if (end > start) {
                        int length = end - start;
                        boolean restartNeeded = true;
                        // Different range lengths leave restartNeeded true, and equal lengths are
                        // compared one char at a time. For example, previous "ab" at 2..4 against
                        // new "ab" at 0..2 gives false.
                        if (length == editingState.end - editingState.start) {
                            restartNeeded = false;
                            for (int i3 = 0; i3 < length; i3++) {
                                if (previous.text.charAt(i3 + start) != editingState.text.charAt(i3 + editingState.start)) {
                                    restartNeeded = true;
                                    break;
                                }
                            }
                        }
                        plugin.hqc = restartNeeded;
                    }
                }
            }
        }
        // The new state is stored and handed to vna before any restart. hqc is cleared after
        // restartInput so that the next update compares text again.
        plugin.oa = editingState;
        plugin.vna.djk(editingState);
        if (plugin.hqc) {
            plugin.zvv.restartInput(view);
            plugin.hqc = false;
        }
    }

    /**
     * Each call decrements dimensions.pending, and only the call that leaves it at zero or below
     * does the work. That call joins every chunk's segments, in chunk order, into one SegmentSet
     * and calls onCombined. For example, pending 3 needs three calls; chunks of 2 and 3 pieces
     * give 5 segments, with indices 0-1 from the first chunk and 2-4 from the second.
     */
    public void combineSegments() {
        Dimensions dimensions = (Dimensions) this.target;
        int i = dimensions.pending - 1;
        dimensions.pending = i;
        if (i > 0) {
            return;
        }
        Chunk[] chunkArr = dimensions.chunks;
        int length = chunkArr.length;
        int i3 = 0;
        for (int i4 = 0; i4 < length; i4++) {
            // The first pass only totals the piece counts to size the array. prepare runs before
            // each read of pieces.
            chunkArr[i4].prepare();
            i3 += chunkArr[i4].pieces.kind;
        }
        Segment[] segments = new Segment[i3];
        Chunk[] chunkArr2 = dimensions.chunks;
        int length2 = chunkArr2.length;
        int i5 = 0;
        for (int i6 = 0; i6 < length2; i6++) {
            chunkArr2[i6].prepare();
            Chunk chunk = chunkArr2[i6];
            int i7 = chunk.pieces.kind;
            int i8 = i5;
            int i9 = 0;
            while (i9 < i7) {
                chunk.prepare();
                segments[i8] = chunk.pieces.segmentAt(i9);
                i9++;
                i8++;
            }
            i5 = i8;
        }
        dimensions.result = new SegmentSet(segments);
        dimensions.callback.onCombined(dimensions);
    }

    @Override
    public void notifyDelegate(Event evt) {
        Chunk chunk = (Chunk) evt;
        Dimensions dimensions = (Dimensions) this.target;
        dimensions.callback.onNotify(dimensions);
    }

    /**
     * The class is loaded through the wrapped ClassLoader, and a ClassNotFoundException propagates
     * to the caller. addWindowLayoutListener uses this method for both the proxy interface and its
     * reflective method lookups.
     */
    public Class loadConsumerClass() throws ClassNotFoundException {
        Class classLoadClass = ((ClassLoader) this.target).loadClass("java.util.function.Consumer");
        Check.checkExpressionNotNull(classLoadClass, "loader.loadClass(\"java.util.function.Consumer\")");
        return classLoadClass;
    }

    public void addListener(SettingsKey listenerParam, NamedVersion listener) throws UnsupportedEncodingException {
        byte[] nameBytes = Base64.decode("foqIhA==", 2);
        for (int i = 0; i < nameBytes.length; i++) {
            nameBytes[i] = (byte) (nameBytes[i] - 10 - i * 7 & 0xff);
        }
        // listenerParam must be non-null.
        Check.checkNotNull(listenerParam, new String(nameBytes, "UTF-8"));
        byte[] unusedBytes = Base64.decode("Y2VTZ2c=", 2);
        for (int i = 0; i < unusedBytes.length; i++) {
            unusedBytes[i] = (byte) (unusedBytes[i] + 16 - i & 0xff);
        }
        new String(unusedBytes, "UTF-8");
        Option option = (Option) ((SettingsCacheManager) this.target).jsonSource;
        Objects.requireNonNull(option);
        byte[] keyBytes = Base64.decode("Njw0Kg==", 2);
        for (int i = 0; i < keyBytes.length; i++) {
            keyBytes[i] = (byte) (keyBytes[i] - 194 - i & 0xff);
        }
        byte[] bArrDecodeBytes = StringCodec.decodeBytes(2, "UTF-8", "QRwN2A==", keyBytes);
        for (int i = 0; i < bArrDecodeBytes.length; i++) {
            bArrDecodeBytes[i] = (byte) (StringCodec.mixByte(i + 1, 221, bArrDecodeBytes[i], i) & 0xff);
        }
        new String(bArrDecodeBytes, "UTF-8");
        // Once the option is closed, the listener is dropped without any error.
        if (((AtomicBoolean) option.closed).get()) {
            return;
        }
        // The lookup and the add run under the option's monitor. A key with no registered list is
        // ignored; no list is created for it.
        synchronized (option) {
            List list = (List) ((LinkedHashMap) option.listeners).get(listenerParam);
            if (list != null) {
                list.add(listener);
            }
        }
    }

    /**
     * The plugin is rebound to a new input target. yuw runs first, then the target and a new fmk
     * are installed. The old vna receives qno(plugin) before it is replaced by an amv built from
     * the target's settings, which are null when the target has no option.
     */
    public void restartInput(int i, InputTarget inputTarget) {
        io.flutter.plugin.editing.bvr plugin = (io.flutter.plugin.editing.bvr) this.target;
        plugin.yuw();
        plugin.djk = inputTarget;
        plugin.qno = new io.flutter.plugin.editing.fmk(2, i, 0);
        plugin.vna.qno(plugin);
        Option option = inputTarget.option;
        plugin.vna = new amv(option != null ? (Settings) option.settings : null, plugin.drx);
        plugin.qno(inputTarget);
        // Setting hqc makes the next updateEditingState skip its text comparison and restart input
        // right away.
        plugin.hqc = true;
        if (plugin.qno.zvv == 3) {
            plugin.mvy = false;
        }
        plugin.aqm = null;
        // aqm is reset to null, and the new vna receives drx(plugin) last.
        plugin.vna.drx(plugin);
    }

    public Target getTarget() {
        return (Target) this.target;
    }

    @Override
    public boolean invokeMenuItem(MenuBuilder menuParam, MenuItem menuItem) {
        EventSink listener = ((ActionMenuView) this.target).xyp;
        if (listener != null) {
            VariantHolder toolbarHolder = (VariantHolder) listener;
            Toolbar toolbar = (Toolbar) toolbarHolder.target;
            boolean z = true;
            boolean handledByMenu = toolbar.eyd.drx();
            if (!handledByMenu) {
                MenuCallback callback = toolbar.yks;
                z = callback != null ? ((MenuHost) callback).actionBar.windowCallback.wrapped.onMenuItemSelected(0, menuItem) : false;
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void deliverResult(Object obj) {
        FlagHolder activityResult = (FlagHolder) obj;
        ybs fragmentManager = (ybs) this.target;
        // pollLast takes the most recent launch record, which is consumed even when its fragment
        // cannot be found below. Both failure cases log a warning and drop the result.
        ayx launchedInfo = (ayx) fragmentManager.zph.pollLast();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String str = launchedInfo.dck;
        jeu fragment = fragmentManager.bhs.hqc(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + str);
            return;
        }
        int resultCode = activityResult.resultCode;
        // The stored pp from the launch record is passed along with the result code and data.
        fragment.osx(launchedInfo.pp, resultCode, activityResult.data);
    }

    @Override
    public Object get() {
        Context context = (Context) ((ContextHolder) this.target).context;
        return new ContextProvider(context);
    }

    /**
     * Each numeric code maps to a consent value: -30 gives TCF, -20 and 0 give API, -10 gives
     * MANIFEST, 30 gives INITIALIZATION and any other value gives UNSET. For example, 7 stores
     * UNSET. Any earlier value for that purpose is replaced.
     */
    public void setConsent(Purpose purpose, int i) {
        ((EnumMap) this.target).put(purpose, i != -30 ? i != -20 ? i != -10 ? i != 0 ? i != 30 ? RectValue.UNSET : RectValue.INITIALIZATION : RectValue.API : RectValue.MANIFEST : RectValue.API : RectValue.TCF);
    }

    @Override
    public void notifyMenuChanged(MenuBuilder menu) {
        // The change is forwarded only when the view has a presenter; otherwise it is ignored.
        MenuPresenter presenter = ((ActionMenuView) this.target).ofc;
        if (presenter != null) {
            presenter.notifyMenuChanged(menu);
        }
    }

    public void handleEvent(ConstructorConstructor error) {
    }

    public void logError(String str) {
        try {
            byte[] bytes = Base64.decode("e3SDhHN6eQ==", 2);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] + 242 - i & 0xff);
            }
            new String(bytes, "UTF-8");
            // This clears flag 0 in the store's tertiary boolean array. throw null then raises a
            // NullPointerException, so the catch block runs and logs its message followed by that
            // exception. A failed cast would end up in the same catch block.
            try {
                ((boolean[]) ((PreferenceStore) this.target).tertiary)[0] = false;
                throw null;
            } catch (Exception e) {
                byte[] messageBytes = Base64.decode("VIWMo1uttMjX7PX0uw8ULS9DSGEbbXSIl5yniXs=", 2);
                for (int i = 0; i < messageBytes.length; i++) {
                    messageBytes[i] = (byte) (StringCodec.mixByte(i + 1, 11, messageBytes[i], i) & 0xff);
                }
                String message = new String(messageBytes, "UTF-8");
                Logger.log(new StringBuilder(message).append(e).toString());
                return;
            }
        } catch (Throwable thrown) {
            // Anything that escapes, including an UnsupportedEncodingException, is rethrown
            // unchecked.
            throw sneakyThrow(thrown);
        }
    }

    public void sendEvent(int eid) {
        SettingsCacheManager settingsCacheManager = (SettingsCacheManager) this.target;
        Objects.requireNonNull(settingsCacheManager);
        ConnectionMode mode = (ConnectionMode) settingsCacheManager.currentSettings;
        // An action is dispatched only in FULL or WEBSOCKET mode with a pending request; otherwise
        // eid is dropped.
        if (mode == ConnectionMode.FULL || mode == ConnectionMode.WEBSOCKET) {
            RequestHandle handle = (RequestHandle) settingsCacheManager.pendingRequest;
            if (handle != null) {
                ConnectAction action = new ConnectAction(handle, eid, null);
                Dispatcher.dispatch((PointValue) settingsCacheManager.dispatcher, null, action, 3);
            }
        }
    }

    public void logWithArgs(int i, String str, List<? extends Object> fields, boolean z, boolean z2) {
        Profile analytics = (AnalyticsRegistry) this.target;
        EventLogger logger;
        LogChannels events;

        // i counts from 1: 1 selects debug, 2 the error family, 4 verbose, 5 the warning family,
        // and any other value info. Within a family, z picks the service logger; otherwise z2
        // picks the monitor logger, and if neither is set the plain logger is used. For example,
        // i=5, z=false and z2=true give monitorWarning.
        int depth = i - 1;
        if (depth != 0) {
            if (depth != 1) {
                if (depth != 3) {
                    if (depth != 4) {
                        events = ((AnalyticsComponent) analytics.component).events;
                        AnalyticsComponent.checkInitialized(events);
                        logger = events.info;
                    } else if (z) {
                        events = ((AnalyticsComponent) analytics.component).events;
                        AnalyticsComponent.checkInitialized(events);
                        logger = events.serviceWarning;
                    } else if (!z2) {
                        events = ((AnalyticsComponent) analytics.component).events;
                        AnalyticsComponent.checkInitialized(events);
                        logger = events.warning;
                    } else {
                        events = ((AnalyticsComponent) analytics.component).events;
                        AnalyticsComponent.checkInitialized(events);
                        logger = events.monitorWarning;
                    }
                } else {
                    events = ((AnalyticsComponent) analytics.component).events;
                    AnalyticsComponent.checkInitialized(events);
                    logger = events.verbose;
                }
            } else if (z) {
                events = ((AnalyticsComponent) analytics.component).events;
                AnalyticsComponent.checkInitialized(events);
                logger = events.serviceError;
            } else if (!z2) {
                events = ((AnalyticsComponent) analytics.component).events;
                AnalyticsComponent.checkInitialized(events);
                logger = events.error;
            } else {
                events = ((AnalyticsComponent) analytics.component).events;
                AnalyticsComponent.checkInitialized(events);
                logger = events.monitorError;
            }
        } else {
            events = ((AnalyticsComponent) analytics.component).events;
            AnalyticsComponent.checkInitialized(events);
            logger = events.debug;
        }
        // One to three fields go to the matching overload, and the three-field overload takes str
        // first. With zero or more than three fields, only str is logged.
        switch (fields.size()) {
            case 1:
                logger.logWithArg(fields.get(0), str);
                return;
            case 2:
                logger.logWithTwoArgs(fields.get(0), fields.get(1), str);
                return;
            case 3:
                logger.logWithThreeArgs(str, fields.get(0), fields.get(1), fields.get(2));
                return;
            default:
                logger.log(str);
        }
    }

    public void updateRectFromMatrix(double d, double d2, double[] dArr) {
        io.flutter.plugin.editing.bvr plugin = (io.flutter.plugin.editing.bvr) this.target;
        Objects.requireNonNull(plugin);
        double[] dArr2 = new double[4];
        // z is true when entries 3 and 7 are zero and entry 15 is one. dArr2 starts with
        // (dArr[12]/dArr[15], dArr[13]/dArr[15]) in both its low and high slots: x in 0 and 1, y
        // in 2 and 3.
        boolean z = dArr[3] == 0.0d && dArr[7] == 0.0d && dArr[15] == 1.0d;
        double d3 = dArr[12];
        double d4 = dArr[15];
        dArr2[1] = d3 / d4;
        dArr2[0] = d3 / d4;
        double d5 = dArr[13];
        dArr2[3] = d5 / d4;
        dArr2[2] = d5 / d4;
        xdv tracker = new xdv();
        tracker.drx = z;
        tracker.zvv = dArr;
        tracker.bhs = dArr2;
        // The xdv receives the matrix, the flag and the bounds, and is then given the other three
        // corners of the d by d2 rectangle.
        tracker.zvv(d, 0.0d);
        tracker.zvv(d, d2);
        tracker.zvv(0.0d, d2);
        float f = plugin.drx.getContext().getResources().getDisplayMetrics().density;
        // The bounds are scaled by the display density. Left and top are truncated and right and
        // bottom are rounded up. For example, with density 2, x bounds 10.3..20.2 become left 20
        // and right ceil(40.4) = 41.
        plugin.aqm = new Rect((int) (dArr2[0] * ((double) f)), (int) (dArr2[2] * ((double) f)), (int) Math.ceil(dArr2[1] * ((double) f)), (int) Math.ceil(dArr2[3] * ((double) f)));
    }

    /**
     * A dynamic proxy implementing Consumer is built through the wrapped loader from the callback
     * and executor. It is registered by calling the backend's
     * addWindowLayoutInfoListener(Activity, Consumer) through reflection. The returned
     * registration holds the matching remove method, the backend and the proxy. Any failure, such
     * as a missing method, is rethrown unchecked.
     */
    public ListenerRegistration addWindowLayoutListener(Object windowBackend, LayoutCallback layoutStateChangeCallback, Activity activity, TaskRunner executor) {
        try {
            Class clsLoadConsumerClass = loadConsumerClass();
            ProxyHandler proxyHandler = new ProxyHandler(layoutStateChangeCallback, executor);
            ClassLoader classLoader = (ClassLoader) this.target;
            Class[] clsArr = {clsLoadConsumerClass};
            Object objNewProxyInstance = Proxy.newProxyInstance(classLoader, clsArr, proxyHandler);
            Check.checkExpressionNotNull(objNewProxyInstance, "newProxyInstance(loader,…onsumerClass()), handler)");
            windowBackend.getClass().getMethod("addWindowLayoutInfoListener", Activity.class, loadConsumerClass()).invoke(windowBackend, activity, objNewProxyInstance);
            Method methodGetMethod = windowBackend.getClass().getMethod("removeWindowLayoutInfoListener", loadConsumerClass());
            return new ListenerRegistration(methodGetMethod, windowBackend, objNewProxyInstance);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The value is stored as given, whereas setConsent maps a numeric code to a value first.
     */
    public void putConsent(Purpose purpose, RectValue consent) {
        ((EnumMap) this.target).put(purpose, consent);
    }

    @Override
    public String toString() {
        // For kind 27 the result is "1" followed by each Purpose's consent kind, in Purpose
        // declaration order, with absent entries written as UNSET's kind. Every other kind uses
        // the default Object form.
        switch (this.kind) {
            case 27:
                StringBuilder version = new StringBuilder("1");
                for (Purpose purpose : Purpose.values()) {
                    RectValue consent = (RectValue) ((EnumMap) this.target).get(purpose);
                    if (consent == null) {
                        consent = RectValue.UNSET;
                    }
                    version.append(consent.kind);
                }
                return version.toString();
            default:
                return super.toString();
        }
    }

    public int getVersion() {
        return 1;
    }

    /**
     * This returns the shared constant, not the UUID passed to the kind 5 constructor.
     */
    public UUID getUuid() {
        return UuidConstants.NAMESPACE;
    }

    public void acceptEvent(ConstructorConstructor constructorConstructor) {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged and no value is
        // ever returned. Callers write throw sneakyThrow(...) so their methods need no return
        // statement after the call.
        throw (T) thrown;
    }
}

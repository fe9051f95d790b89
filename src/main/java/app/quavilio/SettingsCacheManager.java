/*
 * Manages WebSocket clients held in a string-keyed map. connectAll gives each client a new
 * ClientSession, built from a throttle, client config, backoff settings and a task scope, and then
 * connects it. shutdown stops each client's scheduler, closes its socket, cancels its session
 * task, and then cancels the child work of the scope. loadCachedSettings reads and parses cached
 * JSON and drops it once expired, while getSettings returns whatever the atomic reference holds.
 * shutdown needs every client to have a session already, which connectAll sets.
 */
package app.quavilio;

import android.util.Base64;
import android.util.Log;

import session.ClientSession;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import app.analytics.SettingsJson;

import app.config.BackoffConfig;
import app.config.Credential;

import app.connection.Throttle;

import cache.CacheBehavior;

import codec.StringCodec;

import context.TaskContext;

import network.ClientConfig;

import org.json.JSONObject;

import scope.TaskScope;

import sequence.SequenceIterator;

import settings.Settings;

import socket.SocketConnection;

import tasks.Task;

import time.TimeProvider;

import work.WorkBase;
import work.WorkKeys;
import work.ChildWork;
import work.Work;

import continuation.Starter;

import runtime.Check;

// The fields are untyped and shared between roles; each method casts them as it needs.
public final class SettingsCacheManager
{
    public Object pendingRequest;
    public Object platform;
    public Object owner;
    public Object settingsSource;
    public Object dispatcher;
    public Object jsonSource;
    public Object cachedSettings;
    public Object currentSettings;
    public Object tag;
    
    public void connectAll() throws UnsupportedEncodingException {
        for (final Map.Entry<String, WebSocketClient> entry : ((ConcurrentHashMap<String,WebSocketClient>)this.pendingRequest).entrySet()) {
            final WebSocketClient webSocketClient = entry.getValue();
            // Uses the credential key's backoff settings, or falls back to a locally built default
            // BackoffConfig when none is set.
            BackoffConfig backoffConfig = ((Credential)this.settingsSource).key.backoffConfig;
            if (backoffConfig == null) {
                backoffConfig = new BackoffConfig(0, 0, 0, 0, 0, 31, null);
            }
            final ClientSession obj = new ClientSession(webSocketClient, (Throttle)this.platform, (ClientConfig)this.currentSettings, backoffConfig, (TaskScope)this.dispatcher);
            // The decoded string is not used.
            final byte[] decode = Base64.decode("odUEO2iOzPs=", 2);
            for (int i = 0; i < decode.length; ++i) {
                final byte b2 = decode[i];
                decode[i] = (byte)(StringCodec.transform(i + 1, 49, b2, i) & 0xFF);
            }
            new String(decode, "UTF-8");
            // The session is stored before connect() is called; shutdown later reads this field
            // and fails if it is still unset.
            webSocketClient.call = obj;
            webSocketClient.connect();
        }
    }
    
    /**
     * n is checked by CacheBehavior.matches against 2 and 3. A match on 2 skips the cache and
     * returns null, and a match on 3 accepts entries past their expiry. An exception while reading
     * or parsing is logged and yields null.
     */
    public Settings loadCachedSettings(int n) {
        Settings result = null;
        Settings parsed;
        try {
            if (CacheBehavior.matches(2, n)) {
                return null;
            }
            final JSONObject json = ((SettingsJson)this.jsonSource).readCached();
            if (json == null) {
                Log.isLoggable("FirebaseCrashlytics", 3);
                return null;
            }
            // The parser is reached through the pendingRequest field in its SettingsJson role,
            // while jsonSource only supplies the raw cached JSON.
            parsed = ((SettingsJson)this.pendingRequest).parse(json);
            json.toString();
            Log.isLoggable("FirebaseCrashlytics", 3);
            // Null check on the time provider.
            ((TimeProvider)this.currentSettings).getClass();
            final long currentTimeMillis = System.currentTimeMillis();
            // Example: with expiresAt 1000 and a current time of 1500, the entry is rejected
            // unless flag 3 matches. An entry expiring at exactly the current time passes, because
            // the test is strict.
            if (!CacheBehavior.matches(3, n) && parsed.expiresAt < currentTimeMillis) {
                Log.isLoggable("FirebaseCrashlytics", 2);
                return null;
            }
        }
        catch (Exception ex) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", ex);
            return result;
        }
        // Once the expiry check passes, the parsed settings are returned, and the catch below also
        // returns them.
        try {
            Log.isLoggable("FirebaseCrashlytics", 2);
            return parsed;
        }
        catch (Exception ex) {
            result = parsed;
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", ex);
        }
        return result;
    }
    
    public void shutdown() {
        try {
            final Iterator<Map.Entry<String, WebSocketClient>> iterator = ((ConcurrentHashMap<String,WebSocketClient>)this.pendingRequest).entrySet().iterator();
            while (iterator.hasNext()) {
                final WebSocketClient webSocketClient = iterator.next().getValue();
                final byte[] decode = Base64.decode("QWNfYWJYWA==", 2);
                for (int i = 0; i < decode.length; ++i) {
                    decode[i] = (byte)(decode[i] + 18 - i & 0xFF);
                }
                final String s = new String(decode, "UTF-8");
                webSocketClient.getClass();
                // The decoded string is not used.
                final byte[] decode3 = Base64.decode("VE5Ram1z", 2);
                for (int j = 0; j < decode3.length; ++j) {
                    decode3[j] = (byte)(decode3[j] - 226 - j * 7 & 0xFF);
                }
                new String(decode3, "UTF-8");
                // The scheduler stops before the socket closes. The socket reference is then
                // cleared, so a repeated shutdown finds nothing to close.
                webSocketClient.scheduler.stop();
                final SocketConnection webSocket = webSocketClient.webSocket;
                if (webSocket != null) {
                    // Uses close status 1000, the standard WebSocket normal closure, with the
                    // first decoded string as the reason.
                    webSocket.close(1000, s);
                }
                webSocketClient.webSocket = null;
                final ClientSession call = webSocketClient.call;
                // A client without a session makes Check.throwUninitialized raise, which aborts
                // shutdown for the remaining clients and skips the scope cancellation.
                if (call == null) {
                    final byte[] decode4 = Base64.decode("xsnHzcm+y8k=", 2);
                    for (int k = 0; k < decode4.length; ++k) {
                        decode4[k] = (byte)(decode4[k] + 170 - k & 0xFF);
                    }
                    Check.throwUninitialized(new String(decode4, "UTF-8"));
                    throw null;
                }
                ((Task)call.task).cancel();
            }
            // After all clients are handled, one CancellationException with a decoded message is
            // built. It is passed to each child of the Work stored under WorkKeys.WORK in the
            // scope's context; if none is stored, nothing more is cancelled.
            final TaskContext taskContext = ((TaskScope)this.dispatcher).context;
            final byte[] decode5 = Base64.decode("a2xnaA==", 2);
            for (int l = 0; l < decode5.length; ++l) {
                decode5[l] = (byte)(decode5[l] - 248 & 0xFF);
            }
            final String s2 = new String(decode5, "UTF-8");
            final CancellationException ex = new CancellationException(s2);
            final Work parentWork = (Work)taskContext.get(WorkKeys.WORK);
            if (parentWork != null) {
                // Cancel every child of the scope's work.
                final ChildWork childWork = new ChildWork((WorkBase)parentWork, null);
                final SequenceIterator children = new SequenceIterator();
                // Starter.create sets the ChildWork as the iterator's step, and each next() then
                // yields one child Work to cancel.
                children.step = Starter.create(childWork, children, children);
                while (children.hasNext()) {
                    ((Work)children.next()).cancel(ex);
                }
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
    
    public Settings getSettings() {
        // Returns only the current value of the cachedSettings reference, which may be null. It
        // neither reads the cache nor checks expiry.
        return ((AtomicReference<Settings>)this.cachedSettings).get();
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package app.analytics;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Base64;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import app.backoff.BackoffConfig;
import app.backoff.BackoffFlags;
import app.backoff.BackoffStrategy;
import app.channel.MethodCall;
import app.channel.MethodHandler;
import app.channel.MethodResult;
import app.channel.Result;
import app.checks.Check;
import app.clock.Clock;
import app.codec.ByteCodec;
import app.collections.CollectionUtils;
import app.collections.EmptyCollection;
import app.collections.ScopedAction;
import app.components.ComponentProvider;
import app.components.Headers;
import app.config.ConfigFactory;
import app.connection.Mode;
import app.contexts.ContextUtils;
import app.fetch.Dispatcher;
import app.fetch.Fetcher;
import app.fetch.Registration;
import app.http.Protocol;
import app.jobs.JobContext;
import app.observe.Observer;
import app.policy.BackoffPolicy;
import app.pool.Pool;
import app.priority.Priority;
import app.registry.Registrable;
import app.scheduling.Constraint;
import app.scheduling.PriorityConfig;
import app.scheduling.SchedulerConfig;
import app.scope.Scope;
import app.scope.TaskDispatcher;
import app.scopes.TaskScope;
import app.session.ConfigFetchCoroutine;
import app.session.SessionEvent;
import app.storage.Store;
import app.tasks.CoroutineRunner;
import app.tasks.Dispatchers;
import app.tasks.EmptyContext;
import app.time.Jitter;
import app.timeout.AsyncTimeout;
import app.timeout.Buffer;
import app.timeout.WatchdogThread;

import com.google.android.gms.internal.measurement.ebz;
import com.google.android.gms.internal.measurement.efx;
import com.google.android.gms.internal.measurement.gfm;
import com.google.android.gms.internal.measurement.gjy;
import com.google.android.gms.internal.measurement.gzy;
import com.google.android.gms.internal.measurement.hhr;
import com.google.android.gms.internal.measurement.hvm;
import com.google.android.gms.internal.measurement.icl;
import com.google.android.gms.internal.measurement.icv;
import com.google.android.gms.internal.measurement.jeh;
import com.google.android.gms.internal.measurement.jit;
import com.google.android.gms.internal.measurement.kmx;
import com.google.android.gms.internal.measurement.krx;
import com.google.android.gms.internal.measurement.lgc;
import com.google.android.gms.internal.measurement.lti;
import com.google.android.gms.internal.measurement.lvo;
import com.google.android.gms.internal.measurement.mnp;
import com.google.android.gms.internal.measurement.nj;
import com.google.android.gms.internal.measurement.nwn;
import com.google.android.gms.internal.measurement.oha_2;
import com.google.android.gms.internal.measurement.oye;
import com.google.android.gms.internal.measurement.phy;
import com.google.android.gms.internal.measurement.qld;
import com.google.android.gms.internal.measurement.qpw;
import com.google.android.gms.internal.measurement.qyz;
import com.google.android.gms.internal.measurement.rab;
import com.google.android.gms.internal.measurement.ste;
import com.google.android.gms.internal.measurement.ujo;
import com.google.android.gms.internal.measurement.vxg;
import com.google.android.gms.internal.measurement.wkx;
import com.google.android.gms.internal.measurement.wyt;
import com.google.android.gms.internal.measurement.xgh;
import com.google.android.gms.internal.measurement.xph;
import com.google.android.gms.internal.measurement.yx;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import id.wps.pa.R;

import java.io.EOFException;
import java.io.UnsupportedEncodingException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * Holds one instance per flag kind: getFlagValue() and get() switch on kind, so each FLAG_n
 * constant selects one branch. Kinds 18 and 20 to 24 have no constant here.
 */
public final class FeatureFlags implements Metadata, Registrable, ComponentProvider, Observer, MethodHandler, BackoffStrategy,
		ConfigFactory {

	/**
	 * Built once by initialize() and reused by every later call; it stays null until then.
	 */
	public static Dispatcher instance;
	public static FeatureFlags lastInstance;
	public static final FeatureFlags FLAG_0 = new FeatureFlags(0);
	public static final FeatureFlags FLAG_1 = new FeatureFlags(1);
	public static final FeatureFlags FLAG_2 = new FeatureFlags(2);
	public static final FeatureFlags FLAG_3 = new FeatureFlags(3);
	public static final FeatureFlags FLAG_4 = new FeatureFlags(4);
	public static final FeatureFlags FLAG_5 = new FeatureFlags(5);
	public static final FeatureFlags FLAG_6 = new FeatureFlags(6);
	public static final FeatureFlags FLAG_7 = new FeatureFlags(7);
	public static final FeatureFlags FLAG_8 = new FeatureFlags(8);
	public static final FeatureFlags FLAG_9 = new FeatureFlags(9);
	public static final FeatureFlags FLAG_10 = new FeatureFlags(10);
	public static final FeatureFlags FLAG_11 = new FeatureFlags(11);
	public static final FeatureFlags FLAG_12 = new FeatureFlags(12);
	public static final FeatureFlags FLAG_13 = new FeatureFlags(13);
	public static final FeatureFlags FLAG_14 = new FeatureFlags(14);
	public static final FeatureFlags FLAG_15 = new FeatureFlags(15);
	public static final FeatureFlags FLAG_16 = new FeatureFlags(16);
	public static final FeatureFlags FLAG_17 = new FeatureFlags(17);
	public static final FeatureFlags FLAG_19 = new FeatureFlags(19);
	public static final FeatureFlags FLAG_25 = new FeatureFlags(25);
	public final int kind;

	public FeatureFlags(final int v) {
		kind = v;
	}

	public static boolean isDalvikRuntime() {
		return "Dalvik".equals(System.getProperty("java.vm.name"));
	}

	/**
	 * Drops HTTP_1_0 and maps the rest to wire names, keeping input order. For [HTTP_1_0,
	 * HTTP_1_1, HTTP_2] the result has two names. An empty list gives an empty list.
	 */
	public static ArrayList filterProtocols(List protocols) {
		Check.checkParameter(protocols, "protocols");
		final ArrayList supported = new ArrayList();
		Object protocol;
		for (Iterator iterator = protocols.iterator();iterator.hasNext();) {
			protocol = iterator.next();
			if ((Protocol)protocol != Protocol.HTTP_1_0) {
				supported.add(protocol);
			}
		}
		final ArrayList names = new ArrayList(CollectionUtils.sizeOrDefault(supported, 10));
		for (final Object supportedProtocol : supported) {
			names.add(((Protocol)supportedProtocol).wireName);
		}
		return names;
	}

	/**
	 * Runs with AsyncTimeout.condition, so the caller must hold its lock. There are three
	 * outcomes. A null return means "loop again", after a wake-up, a partial wait, or a non-empty
	 * queue when the wait ends. Returning head means the queue stayed empty for the whole idle
	 * period. Any other node is one whose timeout has passed.
	 */
	public static AsyncTimeout awaitTimeout() throws InterruptedException {
		AsyncTimeout asyncTimeout = AsyncTimeout.head;
		Check.checkNotNull(asyncTimeout);
		final AsyncTimeout first = asyncTimeout.next;
		if (first == null) {
			final long nanoTime = System.nanoTime();
			AsyncTimeout.condition.await(AsyncTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
			asyncTimeout = AsyncTimeout.head;
			Check.checkNotNull(asyncTimeout);
			// Head is read again after the wait because another thread may have queued a node
			// meanwhile. Only a queue that is still empty after the full idle time counts as idle.
			if (asyncTimeout.next == null && System.nanoTime() - nanoTime >= AsyncTimeout.IDLE_TIMEOUT_NANOS) {
				return AsyncTimeout.head;
			}
			return null;
		}
		final long nanoTime = System.nanoTime();
		final long remainingNanos = first.timeoutAt - nanoTime;
		// Waits only up to the earliest deadline. The caller must call again, since a signal may
		// have put an earlier node in front.
		if (remainingNanos > 0L) {
			AsyncTimeout.condition.await(remainingNanos, TimeUnit.NANOSECONDS);
			return null;
		}
		final AsyncTimeout head = AsyncTimeout.head;
		Check.checkNotNull(head);
		// Unlinks the expired node from the front. The list is sorted, so only the first node can
		// be due. State 2 marks it as timed out.
		head.next = first.next;
		first.next = null;
		first.state = 2;
		return first;
	}

	/**
	 * Keystore failures are swallowed, so this method continues to set up the dispatcher even if
	 * key creation throws. Calling it again will not replace an existing dispatcher.
	 */
	public static void initialize(final Context context) throws UnsupportedEncodingException {
		final TaskDispatcher ioDispatcher = Dispatchers.IO;
		final Scope global = Scope.GLOBAL;
		final EmptyContext emptyContext = new EmptyContext();
		global.getClass();
		final JobContext jobContext = ContextUtils.combine(global, emptyContext);
		byte[] messageKey = Base64.decode("hZieq6O9wA==", 2);
		int position = 0;
		for (int i = 0; i < messageKey.length; i++) {
			messageKey[i] = (byte) (messageKey[i] - 34 - i * 7 & 0xff);
		}
		byte[] message = ByteCodec.decode(2, "UTF-8", "mKR4pKOpmq2p", messageKey);
		for (int i = 0; i < message.length; i++) {
			message[i] = (byte) (message[i] - 53 & 0xff);
		}
		Check.checkParameter(jobContext, new String(message, "UTF-8"));
		// Creates the key pair in the key store when its alias is missing; any failure is ignored
		try {
			byte[] storeType = Base64.decode("ZJKJmJaRjXWQpYCinqKW", 2);
			for (int i = 0; i < storeType.length; i++) {
				storeType[i] = (byte) (storeType[i] - 35 - i & 0xff);
			}
			final KeyStore keyStore = KeyStore.getInstance(new String(storeType, "UTF-8"));
			keyStore.load(null);
			byte[] alias = Base64.decode("09rel9rd1ePP49U=", 2);
			for (int i = 0; i < alias.length; i++) {
				alias[i] = (byte) (alias[i] + 154 - i & 0xff);
			}
			if (!keyStore.containsAlias(new String(alias, "UTF-8"))) {
				byte[] algorithmBytes = Base64.decode("nKSZ", 2);
				for (int i = 0; i < algorithmBytes.length; i++) {
					algorithmBytes[i] = (byte) (algorithmBytes[i] - 74 - i * 7 & 0xff);
				}
				final String algorithm = new String(algorithmBytes, "UTF-8");
				byte[] provider = Base64.decode("hfcyhccGRnLRKkmv7zdv", 2);
				int nextIndex;
				for (int i = 0; i < provider.length; i = nextIndex) {
					final byte current = provider[i];
					nextIndex = i + 1;
					provider[i] = (byte) (ByteCodec.mix(nextIndex, 68, current, i) & 0xff);
				}
				final KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm, new String(provider, "UTF-8"));
				byte[] keyAliasBytes = Base64.decode("ChEVzhEUDBoGGgw=", 2);
				for (int i = 0; i < keyAliasBytes.length; i++) {
					keyAliasBytes[i] = (byte) (keyAliasBytes[i] + 99 - i & 0xff);
				}
				final String keyAlias = new String(keyAliasBytes, "UTF-8");
				final KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(keyAlias, 3);
				byte[] padding = Base64.decode("XmBfdluBmaOqtsLC", 2);
				for (int i = 0; i < padding.length; i++) {
					padding[i] = (byte) (padding[i] - 14 - i * 7 & 0xff);
				}
				final KeyGenParameterSpec build = builder.setEncryptionPaddings(new String(padding, "UTF-8")).setKeySize(2048)
						.build();
				byte[] specLabel = Base64.decode("75ASoyl7D50rtA==", 2);
				int following;
				for (; position < specLabel.length; position = following) {
					final byte current = specLabel[position];
					following = position + 1;
					specLabel[position] = (byte) (ByteCodec.mix(following, 141, current, position) & 0xff);
				}
				Check.checkValue(build, new String(specLabel, "UTF-8"));
				generator.initialize(build);
				generator.generateKeyPair();
			}
		}
		catch (Exception ex) {
		}
		// Built only on the first call. Later calls keep the same fetcher, scope and jitter.
		if (instance == null) {
			final Store store = new Store(jobContext);
			final androidx.lifecycle.ayx lifecycleAction = new androidx.lifecycle.ayx(9, context);
			final EmptyCollection empty = EmptyCollection.INSTANCE;
			final TaskDispatcher ioDispatcher2 = Dispatchers.IO;
			final Scope global2 = Scope.GLOBAL;
			final EmptyContext emptyContext2 = new EmptyContext();
			global2.getClass();
			final TaskScope scope = CoroutineRunner.scopeOf(ContextUtils.combine(global2, emptyContext2));
			final Fetcher fetcher = new Fetcher(store, new ScopedAction(5, scope), lifecycleAction);
			final List singletonList = com.google.android.gms.internal.measurement.lvw.osx(new Registration(empty, null));
			final Jitter jitter = new Jitter();
			instance = new Dispatcher(fetcher, singletonList, jitter, scope);
		}
	}

	/**
	 * Ignores the jitter argument. The expiry is one hour after the current wall-clock time
	 * (3600000 ms).
	 */
	public static BackoffConfig createBackoffConfig(final Jitter jitter) {
		final BackoffPolicy backoffPolicy = new BackoffPolicy(8);
		final BackoffFlags backoffFlags = new BackoffFlags(true, false, false);
		return new BackoffConfig(System.currentTimeMillis() + 3600000L, backoffPolicy, backoffFlags, 10.0, 1.2, 60);
	}

	/**
	 * Writes each protocol as one length byte followed by its UTF-8 name. "h2" becomes 0x02 'h'
	 * '2'. writeByte() keeps only the low 8 bits of the length.
	 */
	public static byte[] encodeProtocols(List protocols) throws EOFException {
		Check.checkParameter(protocols, "protocols");
		final Buffer buffer = new Buffer();
		for (String protocol : (ArrayList<String>) filterProtocols(protocols)) {
			buffer.writeByte(protocol.length());
			buffer.writeUtf8(protocol);
		}
		return buffer.readByteArray(buffer.size);
	}

	/**
	 * Inserts the node into the list of pending timeouts, keeping it sorted by remaining time. The
	 * head node is a sentinel, created on first use together with one daemon watchdog thread.
	 */
	public static final void scheduleTimeout(final AsyncTimeout asyncTimeout, final long timeoutNanos, final boolean hasDeadline) {
		final ReentrantLock lock = AsyncTimeout.lock;
		if (AsyncTimeout.head == null) {
			AsyncTimeout.head = new AsyncTimeout();
			final Thread thread = new WatchdogThread("Okio Watchdog");
			thread.setDaemon(true);
			thread.start();
		}
		final long nanoTime = System.nanoTime();
		long timeoutAt;
		// With both a timeout and a deadline, the earlier one wins. A 5 s timeout with a deadline
		// 3 s away gives now + 3 s.
		if (timeoutNanos != 0L && hasDeadline) {
			timeoutAt = Math.min(timeoutNanos, asyncTimeout.deadlineNanoTime() - nanoTime) + nanoTime;
		}
		else if (timeoutNanos != 0L) {
			timeoutAt = timeoutNanos + nanoTime;
		}
		else {
			// At least one of the timeout or the deadline must be present.
			if (!hasDeadline) {
				throw new AssertionError();
			}
			timeoutAt = asyncTimeout.deadlineNanoTime();
		}
		asyncTimeout.timeoutAt = timeoutAt;
		// Nodes are compared by time left relative to now, not by raw timeoutAt. nanoTime values
		// can wrap, but their differences stay ordered.
		final long remainingNanos = asyncTimeout.timeoutAt - nanoTime;
		AsyncTimeout node = AsyncTimeout.head;
		Check.checkNotNull(node);
		AsyncTimeout next;
		while (true) {
			next = node.next;
			if (next == null) {
				break;
			}
			// Stops before the first node due later than this one. Nodes with equal deadlines keep
			// their insertion order.
			if (remainingNanos < next.timeoutAt - nanoTime) {
				break;
			}
			Check.checkNotNull(next);
			node = next;
		}
		asyncTimeout.next = next;
		node.next = asyncTimeout;
		// Only a new front node changes the earliest deadline, so only that case wakes the waiting
		// watchdog.
		if (node == AsyncTimeout.head) {
			AsyncTimeout.condition.signal();
		}
	}

	/**
	 * Blocks the calling thread until the session event coroutine finishes.
	 */
	public void register(final Mode myService) throws UnsupportedEncodingException {
		byte[] label = Base64.decode("iox6joA=", 2);
		for (int i = 0; i < label.length; i++) {
			label[i] = (byte) (label[i] + 233 - i & 0xff);
		}
		Check.checkParameter(myService, new String(label, "UTF-8"));
		CoroutineRunner.runBlocking(new SessionEvent(myService, null));
	}

	@Override
	public CharSequence getSummary(final Preference preference) {
		final EditTextPreference editTextPreference = (EditTextPreference)preference;
		editTextPreference.getClass();
		if (TextUtils.isEmpty(editTextPreference.getText())) {
			return editTextPreference.dck.getString(R.string.not_set);
		}
		return editTextPreference.getText();
	}

	/**
	 * Each kind reads one remote flag. Cases 0, 2, 6 and 9 narrow a Long to int, dropping the high
	 * bits. Case 15 returns the Long as is. Every other kind returns a Boolean, and the getClass()
	 * calls throw if that value is null. Any kind not listed falls through to default.
	 */
	@Override
	public Object getFlagValue() {
		switch (kind) {
			case 0: {
				final List flags = FlagRegistry.FLAGS;
				gzy.pp.get();
				return (int)((Long)ste.req.zvv()).longValue();
			}
			case 1: {
				final List flags = FlagRegistry.FLAGS;
				gzy.pp.get();
				final Boolean value = (Boolean)ste.bhs.zvv();
				value.getClass();
				return value;
			}
			case 2: {
				final List flags = FlagRegistry.FLAGS;
				gzy.pp.get();
				return (int)((Long)ste.vqb.zvv()).longValue();
			}
			case 3: {
				final List flags = FlagRegistry.FLAGS;
				final qpw flagSource = (qpw)mnp.pp.dck.dck;
				final Boolean value = (Boolean)jeh.drx.zvv();
				value.getClass();
				return value;
			}
			case 4: {
				final List flags = FlagRegistry.FLAGS;
				final qpw flagSource = (qpw)mnp.pp.dck.dck;
				final Boolean value = (Boolean)jeh.bhs.zvv();
				value.getClass();
				return value;
			}
			case 5: {
				final List flags = FlagRegistry.FLAGS;
				final lgc flagSource = (lgc)ujo.pp.dck.dck;
				final Boolean value = (Boolean)yx.drx.zvv();
				value.getClass();
				return value;
			}
			case 6: {
				final List flags = FlagRegistry.FLAGS;
				final phy flagSource = (phy)nwn.pp.dck.dck;
				return (int)((Long)wyt.drx.zvv()).longValue();
			}
			case 7: {
				final List flags = FlagRegistry.FLAGS;
				final xph flagSource = (xph)qyz.pp.dck.dck;
				final Boolean value = (Boolean)krx.zvv.zvv();
				value.getClass();
				return value;
			}
			case 8: {
				final List flags = FlagRegistry.FLAGS;
				final gjy flagSource = (gjy)hvm.pp.dck.dck;
				final Boolean value = (Boolean)rab.drx.zvv();
				value.getClass();
				return value;
			}
			case 9: {
				final List flags = FlagRegistry.FLAGS;
				gzy.pp.get();
				return (int)((Long)ste.hys.zvv()).longValue();
			}
			case 10: {
				final List flags = FlagRegistry.FLAGS;
				ebz.pp.get();
				final Boolean value = (Boolean)gfm.vna.zvv();
				value.getClass();
				return value;
			}
			case 11: {
				final List flags = FlagRegistry.FLAGS;
				ebz.pp.get();
				final Boolean value = (Boolean)gfm.zvv.zvv();
				value.getClass();
				return value;
			}
			case 12: {
				final List flags = FlagRegistry.FLAGS;
				final nj flagSource = (nj)vxg.pp.dck.dck;
				final Boolean value = (Boolean)lvo.zvv.zvv();
				value.getClass();
				return value;
			}
			case 13: {
				final List flags = FlagRegistry.FLAGS;
				final efx flagSource = (efx)icl.pp.dck.dck;
				final Boolean value = (Boolean)lti.drx.zvv();
				value.getClass();
				return value;
			}
			case 14: {
				final List flags = FlagRegistry.FLAGS;
				final oye flagSource = (oye)hhr.pp.dck.dck;
				final Boolean value = (Boolean)kmx.drx.zvv();
				value.getClass();
				return value;
			}
			case 15: {
				final List flags = FlagRegistry.FLAGS;
				gzy.pp.get();
				final Long value = (Long)ste.drx.zvv();
				value.getClass();
				return value;
			}
			case 16: {
				final icv flagSource = (icv)wkx.pp.dck.dck;
				final boolean enabled = (Boolean)oha_2.drx.zvv();
				return new Boolean(enabled);
			}
			default: {
				final jit flagSource = (jit)xgh.pp.dck.dck;
				final boolean enabled = (Boolean)qld.drx.zvv();
				return new Boolean(enabled);
			}
		}
	}

	/**
	 * Kind 28 builds a pool on a single-thread executor. Every other kind builds a scheduler
	 * config with DEFAULT, HIGHEST and VERY_LOW entries. Each entry holds a minimum delay, a
	 * maximum delay, and constraints.
	 */
	@Override
	public Object get() {
		final int kind = this.kind;
		if (kind == 28) {
			return new Pool(3, Executors.newSingleThreadExecutor());
		}
		final Clock clock = new Clock(9);
		final HashMap hashMap = new HashMap();
		final Priority defaultPriority = Priority.DEFAULT;
		final Set emptySet = Collections.EMPTY_SET;
		if (emptySet == null) {
			throw new NullPointerException("Null flags");
		}
		// Default priority: 30 s minimum, 1 day (86400000 ms) maximum, no constraints.
		hashMap.put(defaultPriority, new PriorityConfig(30000L, 86400000L, emptySet));
		final Priority highest = Priority.HIGHEST;
		if (emptySet == null) {
			throw new NullPointerException("Null flags");
		}
		// Highest priority: 1 s minimum, 1 day maximum, no constraints.
		hashMap.put(highest, new PriorityConfig(1000L, 86400000L, emptySet));
		final Priority veryLow = Priority.VERY_LOW;
		if (emptySet == null) {
			throw new NullPointerException("Null flags");
		}
		final Set unmodifiableSet = Collections.unmodifiableSet((Set<?>)new HashSet<Object>(Arrays.asList(new Constraint[]{Constraint.DEVICE_IDLE})));
		if (unmodifiableSet == null) {
			throw new NullPointerException("Null flags");
		}
		// Very-low priority runs only when the device is idle, with both delays set to 1 day.
		hashMap.put(veryLow, new PriorityConfig(86400000L, 86400000L, unmodifiableSet));
		// Adding a Priority value without an entry above makes this throw.
		if (hashMap.keySet().size() < Priority.values().length) {
			throw new IllegalStateException("Not all priorities have been configured");
		}
		new HashMap();
		return new SchedulerConfig(clock, hashMap);
	}

	/**
	 * Collapses directly repeated frame sequences, as in deep recursion, keeping at most 10 copies
	 * of each run. The map holds the last index where each frame was seen. The input array is
	 * returned unchanged when nothing was dropped.
	 */
	@Override
	public StackTraceElement[] trimRepeatedFrames(final StackTraceElement[] array) {
		final HashMap hashMap = new HashMap();
		final StackTraceElement[] trimmed = new StackTraceElement[array.length];
		int repeatCount = 1;
		int elementCount = 0;
		int lastIndex;
		for (int i = 0; i < array.length; i = lastIndex + 1) {
			final StackTraceElement key = array[i];
			final Integer previousIndex = (Integer)hashMap.get(key);
			repeated: {
				if (previousIndex != null) {
					final int start = previousIndex;
					// A frame seen before at start marks a possible cycle of length i - start.
					// Take A B A B A B: at i = 2, frame A was last at 0, so the cycle length is 2.
					// The cycle counts only if the next cycleLength frames equal the previous ones
					// and fit in the array.
					final int cycleLength = i - start;
					if (i + cycleLength <= array.length) {
						int offset = 0;
						while (true) {
							if (offset >= cycleLength) {
								int copyLength = i - previousIndex.intValue();
								// keeps at most 10 copies of a repeating sequence
								if (repeatCount < 10) {
									System.arraycopy(array, i, trimmed, elementCount, copyLength);
									elementCount += copyLength;
									repeatCount++;
								}
								// Jumps past the matched cycle whether or not it was copied. Only
								// the first frame's index of that cycle is recorded in the map.
								copyLength--;
								lastIndex = copyLength + i;
								break repeated;
							}
							if (!array[start + offset].equals(array[i + offset])) {
								break;
							}
							offset++;
						}
					}
				}
				// A frame that is not part of a repeat is always kept, and it resets the run
				// count.
				trimmed[elementCount] = array[i];
				elementCount++;
				repeatCount = 1;
				lastIndex = i;
			}
			hashMap.put(key, i);
		}
		final StackTraceElement[] result = new StackTraceElement[elementCount];
		System.arraycopy(trimmed, 0, result, 0, elementCount);
		if (elementCount < array.length) {
			return result;
		}
		return array;
	}

	@Override
	public void onMethodCall(final MethodCall methodCall, final Result result) {
		switch (kind) {
			case 23: {
				((MethodResult)result).success(null);
				return;
			}
			default: {
				((MethodResult)result).success(null);
				return;
			}
		}
	}

	public Mode fetchConfig() {
		return (Mode)CoroutineRunner.runBlocking(new ConfigFetchCoroutine(2, null));
	}

	@Override
	public Object getComponents(final Headers headers) {
		return AnalyticsConnectorRegistrar.zza(headers);
	}

	@Override
	public BackoffConfig createConfig(final Jitter jitter, final JSONObject jsonObject) {
		return createBackoffConfig(jitter);
	}
}

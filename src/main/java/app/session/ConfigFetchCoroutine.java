/*
 * Suspending block that waits for the first value of the configs source on the dispatcher held in
 * FeatureFlags.instance, and returns that value's mode after casting it to RequestConfig. invoke
 * builds a fresh instance through create and runs invokeSuspend, which is a two-state machine
 * keyed on label. In state 0 it starts the wait and may return the suspended marker. In state 1 it
 * takes the resumed value, and any other label throws IllegalStateException.
 */
package app.session;

import android.util.Base64;

import com.google.android.gms.internal.measurement.lvw;

import app.analytics.FeatureFlags;

import app.config.RequestConfig;

import checks.Check;
import core.Unit;
import coroutines.Continuation;
import dispatch.Dispatcher;
import flows.Await;
import functions.TwoArgFunction;
import intrinsics.SuspendState;
import scopes.CoroutineScope;
import suspension.SuspendingLambda;

/**
 * Suspending block: awaits the dispatcher's current config and returns its mode.
 */
public final class ConfigFetchCoroutine extends SuspendingLambda implements TwoArgFunction {
    public int label;

    public ConfigFetchCoroutine(int z, Continuation continuation) {
        super(z, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            SuspendState suspendState = SuspendState.COROUTINE_SUSPENDED;
            switch (this.label) {
                case 0:
                    lvw.oa(obj);
                    Dispatcher dispatcher = FeatureFlags.instance;
                    Check.notNull(dispatcher);
                    // label is set to 1 before the call so that, if the wait suspends, the next
                    // invokeSuspend carrying the resumed value lands in case 1 instead of starting
                    // a second wait.
                    this.label = 1;
                    obj = Await.firstValue(dispatcher.configs, this);
                    if (obj == suspendState) {
                        return suspendState;
                    }
                    break;
                case 1:
                    lvw.oa(obj);
                    break;
                default:
                    byte[] bArr = Base64.decode("09Le35Tp5Zef69/u8erjpqDj5+nz9+unr/L4Afv487awCPsH/LX5BgoIDw8FCwM=", 2);
                    for (int i = 0; i < bArr.length; i++) {
                        // Each byte is lowered by 112 plus its index and masked to 8 bits; for
                        // example the byte at index 3 is lowered by 115.
                        bArr[i] = (byte) (bArr[i] - 112 - i & 0xff);
                    }
                    String message = new String(bArr, "UTF-8");
                    throw new IllegalStateException(message);
            }
            // Both the immediate path (break out of case 0) and the resumed path (case 1) arrive
            // here with obj holding the awaited value; the cast throws ClassCastException if it is
            // not a RequestConfig.
            return ((RequestConfig) obj).mode;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ConfigFetchCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConfigFetchCoroutine(2, continuation);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

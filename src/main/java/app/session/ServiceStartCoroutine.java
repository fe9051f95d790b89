/*
 * Suspending block that hands a new RecordRebuilder to execute on the dispatcher in
 * FeatureFlags.instance and returns the result. It is a two-state machine keyed on label. State 0
 * starts the call and returns the suspended marker if execute suspends. State 1 returns the value
 * the coroutine is resumed with, and any other label throws IllegalStateException with a decoded
 * message.
 */
package app.session;

import android.util.Base64;

import com.google.android.gms.internal.measurement.lvw;

import app.analytics.FeatureFlags;

import checks.Check;
import core.Unit;
import coroutines.Continuation;
import dispatch.Dispatcher;
import functions.TwoArgFunction;
import intrinsics.SuspendState;
import scopes.CoroutineScope;
import suspension.SuspendingLambda;

/**
 * Suspending block: runs a {@link RecordRebuilder} on the shared dispatcher and returns its result.
 */
public final class ServiceStartCoroutine extends SuspendingLambda implements TwoArgFunction {
    public int label;

    public ServiceStartCoroutine(int z, Continuation continuation) {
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
                    RecordRebuilder recordRebuilder = new RecordRebuilder(2, null);
                    // Set to 1 before execute so that a resume reaches case 1 rather than running
                    // a second RecordRebuilder.
                    this.label = 1;
                    obj = dispatcher.execute(recordRebuilder, this);
                    if (obj == suspendState) {
                        return suspendState;
                    }
                    return obj;

                case 1:
                    lvw.oa(obj);
                    return obj;

                default:
                    byte[] bArr = Base64.decode("YF9rbCF2ciQseGx7fndwMy1wdHaAhHg0PH+FjoiFgEM9lYiUiUKGk5eVnJySmJA=", 2);
                    for (int i = 0; i < bArr.length; i++) {
                        // Each byte is lowered by 253 plus its index, modulo 256; at index 3 the
                        // drop is 256, which leaves that byte unchanged.
                        bArr[i] = (byte) (bArr[i] - 253 - i & 0xff);
                    }
                    String message = new String(bArr, "UTF-8");
                    throw new IllegalStateException(message);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ServiceStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; every run starts from a fresh instance with label 0.
        return new ServiceStartCoroutine(2, continuation);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

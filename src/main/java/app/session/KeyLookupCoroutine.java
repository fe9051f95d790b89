/*
 * Suspending block that builds a RecordUpdater from the stored directive and hands it to execute
 * on the dispatcher in FeatureFlags.instance, returning what execute produces. invoke makes a
 * fresh instance through create, which copies directive, and runs it from label 0. State 1 returns
 * the value the coroutine is resumed with.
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
 * Suspending block: runs a {@link RecordUpdater} for the given string on the shared dispatcher.
 */
public final class KeyLookupCoroutine extends SuspendingLambda implements TwoArgFunction {
    public int label;
    /**
     * Passed unchanged to each RecordUpdater and copied into every instance create makes, so all
     * runs use the same string.
     */
    public final String directive;

    public KeyLookupCoroutine(String str, Continuation continuation) {
        super(2, continuation);
        this.directive = str;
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
                    String str = this.directive;
                    RecordUpdater recordUpdater = new RecordUpdater(str, null);
                    // Set before execute so that a resumed call goes to case 1 and returns the
                    // resumed value instead of scheduling another RecordUpdater.
                    this.label = 1;
                    Object result = dispatcher.execute(recordUpdater, this);
                    if (result == suspendState) {
                        return suspendState;
                    }
                    return result;
                case 1:
                    lvw.oa(obj);
                    return obj;
                default:
                    byte[] bArr = Base64.decode("CAcTFMkeGszUIBQjJh8Y29UYHB4oLCDc5CctNjAtKOvlPTA8MeouOz89REQ6QDg=", 2);
                    for (int i = 0; i < bArr.length; i++) {
                        // Each byte is raised by 91 and lowered by its index, masked to 8 bits;
                        // index 10 gets a net change of +81.
                        bArr[i] = (byte) (bArr[i] + 91 - i & 0xff);
                    }
                    throw new IllegalStateException(new String(bArr, "UTF-8"));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((KeyLookupCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new KeyLookupCoroutine(this.directive, continuation);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

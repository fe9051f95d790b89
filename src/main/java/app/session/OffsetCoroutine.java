/*
 * Suspending block that takes a RequestConfig as its receiver and returns a new one built by
 * RequestConfig.create. Every field is copied except timeoutMillis, which is raised by
 * offsetDelta. invoke casts its first argument to RequestConfig, stores it as the receiver of a
 * fresh instance via create, and runs invokeSuspend once. There is no suspension point, so the
 * result comes back from that single call.
 */
package app.session;

import com.google.android.gms.internal.measurement.lvw;

import app.config.RequestConfig;

import app.connection.Mode;

import core.Unit;
import coroutines.Continuation;
import functions.TwoArgFunction;
import intrinsics.SuspendState;
import suspension.SuspendingLambda;

/**
 * Suspending block: returns a copy of the receiver config with its timeout increased by the offset.
 */
public final class OffsetCoroutine extends SuspendingLambda implements TwoArgFunction {
    /**
     * Set only by create; invokeSuspend casts it to RequestConfig, so an instance not made through
     * create still has a null receiver and fails there.
     */
    public Object receiver;
    public final long offsetDelta;

    public OffsetCoroutine(long offset, Continuation continuation) {
        super(2, continuation);
        this.offsetDelta = offset;
    }

    // Decodes an embedded string; each output byte is built from a pair of input bytes.
    private static String decodeString() {
        byte[] encoded = {85, -103, -21, 4, -57, 65, -116, -109, 114, -63, -128, -109, 49, 108, 21, 63, 66, 69, 42, -123,
                -12, -53, -70, 42, 105, -103, -71, 4, -39, 65, -77, -109, -123, -63, -25, -109, 32, 108, 100, 63, 102,
                69, 39, -123, 23, -53, -47, 42, 124, -103, 10, 4, -34, 65, -114, -109, -112, -63, -5, -109, 89, 108,
                118, 63, -72, 69, 5, -123, 25, -53, -50, 42, -98, -103};
        byte[] result = new byte[37];
        for (int i = 0; i < 37; i++) {
            int i2 = i * 2;
            result[i] = (byte) ((encoded[i2] & 0xff) - (i * 23 + 100 & 0xff) & 0xff ^ encoded[i2 + 1] & 0xff);
        }
        return new String(result);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        lvw.oa(result);
        RequestConfig request = (RequestConfig) this.receiver;
        String baseUrl = request.baseUrl;
        long offsetDelta = this.offsetDelta;
        // Example: a timeout of 5000 with an offset of 1500 yields 6500; a negative offset
        // shortens the timeout, and the long sum wraps on overflow.
        long newTimeoutMillis = request.timeoutMillis + offsetDelta;

        boolean isSigned = request.signed;

        Mode mode = request.mode;

        return RequestConfig.create(
                baseUrl,
                request.path,
                request.query,
                request.body,
                request.tag,
                isSigned,
                mode,
                newTimeoutMillis
        );
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        return ((OffsetCoroutine) create((RequestConfig) arg1, (Continuation) arg2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object initialContent, Continuation continuation) {
        OffsetCoroutine instance = new OffsetCoroutine(this.offsetDelta, continuation);
        instance.receiver = initialContent;
        return instance;
    }
}

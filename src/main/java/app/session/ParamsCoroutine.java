/*
 * Suspending block that takes a RequestConfig receiver and returns a new RequestConfig from
 * RequestConfig.create. The base URL, path, query, body, tag, signed flag and timeout are kept,
 * and mode is set to the stored Mode. invoke attaches the receiver through create and runs the
 * block in one call, without suspending.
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
 * Suspending block: returns a copy of the receiver config with its mode replaced.
 */
public final class ParamsCoroutine extends SuspendingLambda implements TwoArgFunction {
    /**
     * Set only in create; invokeSuspend casts it to RequestConfig, so it must hold a non-null
     * RequestConfig before the block runs.
     */
    public Object receiver;
    public final Mode params;

    public ParamsCoroutine(Mode mode, Continuation continuation) {
        super(2, continuation);
        this.params = mode;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        SuspendState state = SuspendState.COROUTINE_SUSPENDED;
        lvw.oa(result);
        RequestConfig request = (RequestConfig) this.receiver;
        String baseUrl = request.baseUrl;
        Mode mode = this.params;
        long timeoutMillis = request.timeoutMillis;
        return RequestConfig.create(
                baseUrl,
                request.path,
                request.query,
                request.body,
                request.tag,
                request.signed,
                mode,
                timeoutMillis
        );
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        return ((ParamsCoroutine) create((RequestConfig) arg1, (Continuation) arg2)).invokeSuspend(Unit.instance);
    }

    @Override
    public final Continuation create(Object initialContent, Continuation continuation) {
        // The stored mode is carried into each new instance, so one ParamsCoroutine can be applied
        // to many configs.
        ParamsCoroutine instance = new ParamsCoroutine(this.params, continuation);
        instance.receiver = initialContent;
        return instance;
    }
}

/*
 * Runs one save cycle for a PeriodicReporter as a coroutine body. The body builds a payload, sends
 * it through sendPayload, and passes what that returns to schedule, so the next step depends on
 * this send. invoke creates a fresh instance bound to the same reporter and runs it with Unit.
 */
package app.report;

import com.google.android.gms.internal.measurement.lvw;

import core.Unit;

import coroutines.Continuation;

import functions.Function2;

import intrinsics.SuspendState;

import lambdas.SuspendLambda;

import scope.CoroutineScope;

public final class SaveCoroutine
extends SuspendLambda
implements Function2 {
    public final PeriodicReporter this$0;

    public SaveCoroutine(PeriodicReporter periodicReporter, Continuation continuation) {
        this.this$0 = periodicReporter;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((SaveCoroutine) this.create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new SaveCoroutine(this.this$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        lvw.oa(object);
        PeriodicReporter periodicReporter = this.this$0;
        // Argument evaluation fixes the order: buildPayload runs first, then sendPayload, and only
        // then schedule.
        periodicReporter.schedule(PeriodicReporter.sendPayload(periodicReporter, periodicReporter.buildPayload()));
        return Unit.INSTANCE;
    }
}

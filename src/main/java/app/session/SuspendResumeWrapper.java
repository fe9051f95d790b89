/*
 * On resume, saves the incoming value in result, marks label, and re-enters callback.call with
 * this frame as its third argument.
 */
package app.session;

import callbacks.SuspendCallback;
import suspension.ContinuationFrame;

/**
 * Continuation frame that stores the resumed result and calls the callback again.
 */
public final class SuspendResumeWrapper extends ContinuationFrame {

    public int label;

    public Object result;

    public final SuspendCallback callback;

    public SuspendResumeWrapper(SuspendCallback callback, ContinuationFrame frame) {
        super(frame);
        this.callback = callback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing with Integer.MIN_VALUE sets only the sign bit and keeps the low bits of label
        // intact.
        this.label |= Integer.MIN_VALUE;
        return this.callback.call(null, null, this);
    }
}

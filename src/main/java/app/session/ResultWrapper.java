package app.session;

import coroutines.Continuation;
import suspension.ContinuationFrame;

/**
 * Continuation frame that stores the resumed result and calls the source again.
 */
public final class ResultWrapper extends ContinuationFrame {

    /**
     * The sign bit is set on resume to tell the source that this is a re-entry.
     */
    public int label;

    public Object result;

    public final ResultSource source;

    public ResultWrapper(ResultSource source, Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value where the source reads it back once it is re-entered.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Calls fetch again with this frame so it picks up from its saved label; the first
        // argument is passed as null.
        return this.source.fetch(null, this);
    }
}

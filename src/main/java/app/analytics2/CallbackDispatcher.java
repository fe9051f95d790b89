/*
 * Turns a completed result into exactly one call on a callback, choosing the success payload by a
 * fixed kind. The constructor stores the kind and the callback. Later, drx casts its argument to
 * pcq.amv and asks pcq.amv.drx whether outcome.dck holds a Throwable. If it does, the callback
 * gets a list built from the error; otherwise it gets a value wrapped by lvw.osx. Failure handling
 * is the same for every kind. On success only kinds 0 and 9 forward outcome.dck, as a Long and a
 * String, and all other kinds forward null.
 */
package app.analytics2;

import android.util.Log;

import com.google.android.gms.internal.measurement.lvw;

import java.util.List;

import qzm.bvr;

/**
 * One instance serves one kind for its whole life, since both fields are final and set only in the
 * constructor.
 */
public final class CallbackDispatcher implements bvr {
    /**
     * Selects the success branch in drx: 0 and 9 have branches of their own, and any other value,
     * negatives included, sends null on success.
     */
    public final int kind;
    /**
     * Gets one twa call per drx call, with either the error list or the lvw.osx wrapper, never
     * both.
     */
    public final kkx.rku callback;


    /**
     * The callback comes first and the kind second, the reverse of the field order, so swapped
     * arguments at a call site will not compile.
     */
    public CallbackDispatcher(final kkx.rku callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }


    /**
     * Runs synchronously: the callback is called on the calling thread before drx returns, so an
     * exception thrown by the callback propagates out of drx and pcq.fmk.drx is not returned.
     */
    @Override
    public Object drx(final Object result) {

        // Set only in a failure branch, just before it is handed to the callback.
        final List tags;
        Throwable exception;
        // Precondition: result must be a pcq.amv, or this cast throws ClassCastException before
        // the callback is reached.
        final pcq.amv outcome = (pcq.amv) result;
        // Every case checks for an error the same way; they differ only in what the success branch
        // sends.
        switch (this.kind) {

            case 0: {
                // Long
                exception = pcq.amv.drx(outcome.dck);
                if (exception != null) {
                    // A TaggedException carries its own tag and message, so these are sent as they
                    // are.
                    if (exception instanceof TaggedException) {
                        final TaggedException taggedException = (TaggedException) exception;
                        // The third entry is null here, so tagged errors carry neither a cause nor
                        // a stack trace, unlike untagged ones.
                        tags = eap.bvr.xyu(
                                taggedException.tag,
                                taggedException.message,
                                null
                        );
                    } else {
                        // The details value is built from the cause, which may be null, and from
                        // Android's Log.getStackTraceString rendering of the trace.
                        final String details = pbk.mfx.vna(
                                "Cause: ", exception.getCause(),
                                ", Stacktrace: ", Log.getStackTraceString(exception)
                        );
                        // Untagged errors use the simple class name as the tag and toString as the
                        // message; for new IllegalStateException("boom") these are
                        // "IllegalStateException" and "java.lang.IllegalStateException: boom".
                        tags = eap.bvr.xyu(
                                exception.getClass().getSimpleName(),
                                exception.toString(),
                                details
                        );
                    }
                    // After the error is reported the case breaks, so no success value follows for
                    // the same call.
                    this.callback.twa(tags);
                } else {
                    // The value is read again from the outcome; exception is null on this path.
                    Object maybeLong = outcome.dck;
                    // A pcq.ot is replaced by null; any other value that is not a Long makes the
                    // cast below throw ClassCastException.
                    if (maybeLong instanceof pcq.ot) {
                        maybeLong = null;
                    }
                    // For example, a dck of 42L reaches the callback as lvw.osx(42L), while a
                    // pcq.ot dck reaches it as lvw.osx(null).
                    this.callback.twa(
                            lvw.osx((Long) maybeLong)
                    );
                }
                break;
            }

            // Kinds 1 through 8 report errors exactly as kind 0 does, but they ignore outcome.dck
            // on success.
            case 1: {
                exception = pcq.amv.drx(outcome.dck);
                if (exception != null) {
                    if (exception instanceof TaggedException) {
                        final TaggedException taggedException = (TaggedException) exception;
                        tags = eap.bvr.xyu(
                                taggedException.tag,
                                taggedException.message,
                                null
                        );
                    } else {
                        final String details = pbk.mfx.vna(
                                "Cause: ", exception.getCause(),
                                ", Stacktrace: ", Log.getStackTraceString(exception)
                        );
                        tags = eap.bvr.xyu(
                                exception.getClass().getSimpleName(),
                                exception.toString(),
                                details
                        );
                    }
                    this.callback.twa(tags);
                } else {
                    // outcome.dck is not read here, so whatever it holds, the callback sees
                    // lvw.osx(null), the same as for a pcq.ot.
                    this.callback.twa(lvw.osx(null));
                }
                break;
            }

            // Kind 2 behaves exactly like kind 1; each copy is separate, so changing one case
            // leaves the others as they are.
            case 2: {
                exception = pcq.amv.drx(outcome.dck);
                if (exception != null) {
                    if (exception instanceof TaggedException) {
                        final TaggedException taggedException = (TaggedException) exception;
                        tags = eap.bvr.xyu(
                                taggedException.tag,
                                taggedException.message,
                                null
                        );
                    } else {
                        final String details = pbk.mfx.vna(
                                "Cause: ", exception.getCause(),
                                ", Stacktrace: ", Log.getStackTraceString(exception)
                        );
                        tags = eap.bvr.xyu(
                                exception.getClass().getSimpleName(),
                                exception.toString(),
                                details
                        );
                    }
                    // A failure sends only the tag list; the break that follows skips the success
                    // call.
                    this.callback.twa(tags);
                } else {
                    this.callback.twa(lvw.osx(null));
                }
                break;
            }

            // Kind 3 matches kind 1: a success still sends lvw.osx(null), whatever the outcome
            // holds.
            case 3: {
                exception = pcq.amv.drx(outcome.dck);
                if (exception != null) {
                    if (exception instanceof TaggedException) {
                        final TaggedException taggedException = (TaggedException) exception;
                        tags = eap.bvr.xyu(
                                taggedException.tag,
                                taggedException.message,
                                null
                        );
                    } else {
                        final String details = pbk.mfx.vna(
                                "Cause: ", exception.getCause(),
                                ", Stacktrace: ", Log.getStackTraceString(exception)
                        );
                        tags = eap.bvr.xyu(
                                exception.getClass().getSimpleName(),
                                exception.toString(),
                                details
                        );
                    }
                    this.callback.twa(tags);
                } else {
                    this.callback.twa(lvw.osx(null));
                }
                break;
            }

            // Kind 4 follows the same error-then-null pattern as kinds 1 to 3.
            case 4: {
                exception = pcq.amv.drx(outcome.dck);
                if (exception != null) {
                    if (exception instanceof TaggedException) {
                        final TaggedException taggedException = (TaggedException) exception;
                        tags = eap.bvr.xyu(
                                taggedException.tag,
                                taggedException.message,
                                null
                        );
                    } else {
                        // This builds the same details value as kind 0, so error reports look
                        // alike across kinds.
                        final String details = pbk.mfx.vna(
                                "Cause: ", exception.getCause(),
                                ", Stacktrace: ", Log.getStackTraceString(exception)
                        );
                        tags = eap.bvr.xyu(
                                exception.getClass().getSimpleName(),
                                exception.toString(),
                                details
                        );
                    }
                    this.callback.twa(tags);
                } else {
                    this.callback.twa(lvw.osx(null));
                }
                break;
            }

            // Kind 5 sends null on success, like kinds 1 to 4.
            case 5: {
                exception = pcq.amv.drx(outcome.dck);
                if (exception != null) {
                    if (exception instanceof TaggedException) {
                        final TaggedException taggedException = (TaggedException) exception;
                        tags = eap.bvr.xyu(
                                taggedException.tag,
                                taggedException.message,
                                null
                        );
                    } else {
                        final String details = pbk.mfx.vna(
                                "Cause: ", exception.getCause(),
                                ", Stacktrace: ", Log.getStackTraceString(exception)
                        );
                        tags = eap.bvr.xyu(
                                exception.getClass().getSimpleName(),
                                exception.toString(),
                                details
                        );
                    }
                    this.callback.twa(tags);
                } else {
                    this.callback.twa(lvw.osx(null));
                }
                break;
            }

            // Kind 6 is one more copy of the null-payload pattern.
            case 6: {
                exception = pcq.amv.drx(outcome.dck);
                if (exception != null) {
                    if (exception instanceof TaggedException) {
                        final TaggedException taggedException = (TaggedException) exception;
                        tags = eap.bvr.xyu(
                                taggedException.tag,
                                taggedException.message,
                                null
                        );
                    } else {
                        final String details = pbk.mfx.vna(
                                "Cause: ", exception.getCause(),
                                ", Stacktrace: ", Log.getStackTraceString(exception)
                        );
                        tags = eap.bvr.xyu(
                                exception.getClass().getSimpleName(),
                                exception.toString(),
                                details
                        );
                    }
                    this.callback.twa(tags);
                } else {
                    this.callback.twa(lvw.osx(null));
                }
                break;
            }

            // Kind 7 matches kind 6.
            case 7: {
                exception = pcq.amv.drx(outcome.dck);
                if (exception != null) {
                    if (exception instanceof TaggedException) {
                        final TaggedException taggedException = (TaggedException) exception;
                        tags = eap.bvr.xyu(
                                taggedException.tag,
                                taggedException.message,
                                null
                        );
                    } else {
                        final String details = pbk.mfx.vna(
                                "Cause: ", exception.getCause(),
                                ", Stacktrace: ", Log.getStackTraceString(exception)
                        );
                        tags = eap.bvr.xyu(
                                exception.getClass().getSimpleName(),
                                exception.toString(),
                                details
                        );
                    }
                    this.callback.twa(tags);
                } else {
                    this.callback.twa(lvw.osx(null));
                }
                break;
            }

            // Kind 8 is the last numbered null-payload case before the String case.
            case 8: {
                exception = pcq.amv.drx(outcome.dck);
                if (exception != null) {
                    if (exception instanceof TaggedException) {
                        final TaggedException taggedException = (TaggedException) exception;
                        tags = eap.bvr.xyu(
                                taggedException.tag,
                                taggedException.message,
                                null
                        );
                    } else {
                        final String details = pbk.mfx.vna(
                                "Cause: ", exception.getCause(),
                                ", Stacktrace: ", Log.getStackTraceString(exception)
                        );
                        tags = eap.bvr.xyu(
                                exception.getClass().getSimpleName(),
                                exception.toString(),
                                details
                        );
                    }
                    this.callback.twa(tags);
                } else {
                    this.callback.twa(lvw.osx(null));
                }
                break;
            }

            // Kind 9 mirrors kind 0 but forwards outcome.dck as a String.
            case 9: {
                // String
                exception = pcq.amv.drx(outcome.dck);
                if (exception != null) {
                    if (exception instanceof TaggedException) {
                        final TaggedException taggedException = (TaggedException) exception;
                        tags = eap.bvr.xyu(
                                taggedException.tag,
                                taggedException.message,
                                null
                        );
                    } else {
                        final String details = pbk.mfx.vna(
                                "Cause: ", exception.getCause(),
                                ", Stacktrace: ", Log.getStackTraceString(exception)
                        );
                        tags = eap.bvr.xyu(
                                exception.getClass().getSimpleName(),
                                exception.toString(),
                                details
                        );
                    }
                    this.callback.twa(tags);
                } else {
                    Object maybeString = outcome.dck;
                    // A pcq.ot again becomes null; a dck that is neither a String nor a pcq.ot
                    // makes the cast below throw ClassCastException.
                    if (maybeString instanceof pcq.ot) {
                        maybeString = null;
                    }
                    // For example, a dck of "abc" is sent as lvw.osx("abc").
                    this.callback.twa(
                            lvw.osx((String) maybeString)
                    );
                }
                break;
            }

            // Any kind not listed above, such as 10 or -1, lands here and behaves like kinds 1 to
            // 8; no break is needed because this case is last.
            default: {
                exception = pcq.amv.drx(outcome.dck);
                if (exception != null) {
                    if (exception instanceof TaggedException) {
                        final TaggedException taggedException = (TaggedException) exception;
                        tags = eap.bvr.xyu(
                                taggedException.tag,
                                taggedException.message,
                                null
                        );
                    } else {
                        final String details = pbk.mfx.vna(
                                "Cause: ", exception.getCause(),
                                ", Stacktrace: ", Log.getStackTraceString(exception)
                        );
                        tags = eap.bvr.xyu(
                                exception.getClass().getSimpleName(),
                                exception.toString(),
                                details
                        );
                    }
                    this.callback.twa(tags);
                } else {
                    this.callback.twa(lvw.osx(null));
                }
            }
        }

        // Returned once the chosen branch has finished, whichever branch ran.
        return pcq.fmk.drx;
    }
}

package calls;

/**
 * Cancels all work.
 */
public final class CancelAllCall extends CancelCall {
    /**
     * It carries no data, so one shared instance serves every cancel-all call.
     */
    public static final CancelAllCall INSTANCE = new CancelAllCall();

    private CancelAllCall() {
    }
}

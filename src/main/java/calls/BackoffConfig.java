package calls;

/**
 * A backoff policy (1 exponential, 2 linear) and its delay in milliseconds.
 */
public final class BackoffConfig {
    public final int policy;
    /**
     * CallArguments gives 30000 here when a call names a policy but no delay.
     */
    public final long delayMillis;

    public BackoffConfig(int policy, long delayMillis) {
        this.policy = policy;
        this.delayMillis = delayMillis;
    }
}

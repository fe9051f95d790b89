// Stand-in for WorkManager's WorkRequest.Builder, which no registry here serves.
package work;

import java.util.LinkedHashSet;
import java.util.Set;

import plugin.WorkSpec;

public abstract class RequestBuilder {
    public final WorkSpec spec = new WorkSpec();
    public final Set<String> tags = new LinkedHashSet<>();

    /**
     * Ignores the worker class, which WorkManager records in the spec.
     */
    protected RequestBuilder(Class<?> workerClass) {
    }

    public RequestBuilder setInitialDelay(long seconds) {
        spec.initialDelay = seconds * 1000L;
        return this;
    }

    /** policy 1 exponential, 2 linear; the delay is held to WorkManager's 10 s to 5 h. */
    public RequestBuilder setBackoff(long delayMillis, int policy) {
        spec.backoffPolicy = policy;
        spec.backoffDelayDuration = Math.max(10_000L, Math.min(delayMillis, 18_000_000L));
        return this;
    }

    public abstract WorkRequest build();
}

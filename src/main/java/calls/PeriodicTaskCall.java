package calls;

import work.TaskConstraints;

/**
 * A periodic-task registration.
 */
public final class PeriodicTaskCall extends RegisterTaskCall {
    /**
     * Seconds between runs.
     */
    public final long frequencyInSeconds;
    /**
     * Flex window in seconds.
     */
    public final long flexIntervalInSeconds;

    public PeriodicTaskCall(boolean isInDebugMode, String uniqueName, String taskName, String tag,
                      int existingWorkPolicy, long frequencyInSeconds, long flexIntervalInSeconds,
                      long initialDelaySeconds, TaskConstraints constraintsConfig,
                      BackoffConfig backoffPolicyConfig, int outOfQuotaPolicy, String inputData) {
        // The constructor takes frequency and flex before initialDelaySeconds. The super call
        // takes initialDelaySeconds right after existingWorkPolicy.
        super(isInDebugMode, uniqueName, taskName, tag, existingWorkPolicy, initialDelaySeconds,
                constraintsConfig, backoffPolicyConfig, outOfQuotaPolicy, inputData);
        this.frequencyInSeconds = frequencyInSeconds;
        this.flexIntervalInSeconds = flexIntervalInSeconds;
    }
}

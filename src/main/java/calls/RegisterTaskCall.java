package calls;

import plugin.WorkmanagerCall;
import work.TaskConstraints;

/**
 * The arguments that one-off and periodic registrations share. Policies are ints: ordinal + 1, 0
 * meaning none.
 */
public abstract class RegisterTaskCall extends WorkmanagerCall {
    public final boolean isInDebugMode;
    public final String uniqueName;
    public final String taskName;
    public final String tag;
    public final int existingWorkPolicy;
    public final long initialDelaySeconds;
    public final TaskConstraints constraintsConfig;
    /**
     * Null when the call named no backoff policy.
     */
    public final BackoffConfig backoffPolicyConfig;
    /**
     * 0 when the policy is absent or unknown.
     */
    public final int outOfQuotaPolicy;
    /**
     * The raw input string; it is not parsed here.
     */
    public final String inputData;

    /**
     * Protected, so only the one-off and periodic subclasses build it. No argument is checked
     * here, so nulls and 0 pass through.
     */
    protected RegisterTaskCall(boolean isInDebugMode, String uniqueName, String taskName, String tag,
                               int existingWorkPolicy, long initialDelaySeconds, TaskConstraints constraintsConfig,
                               BackoffConfig backoffPolicyConfig, int outOfQuotaPolicy, String inputData) {
        this.isInDebugMode = isInDebugMode;
        this.uniqueName = uniqueName;
        this.taskName = taskName;
        this.tag = tag;
        this.existingWorkPolicy = existingWorkPolicy;
        this.initialDelaySeconds = initialDelaySeconds;
        this.constraintsConfig = constraintsConfig;
        this.backoffPolicyConfig = backoffPolicyConfig;
        this.outOfQuotaPolicy = outOfQuotaPolicy;
        this.inputData = inputData;
    }
}

package calls;

import work.TaskConstraints;

/**
 * A one-off registration. It adds no fields, so every argument lives in RegisterTaskCall.
 */
public final class OneOffTaskCall extends RegisterTaskCall {
    public OneOffTaskCall(boolean isInDebugMode, String uniqueName, String taskName, String tag,
                          int existingWorkPolicy, long initialDelaySeconds, TaskConstraints constraintsConfig,
                          BackoffConfig backoffPolicyConfig, int outOfQuotaPolicy, String inputData) {
        super(isInDebugMode, uniqueName, taskName, tag, existingWorkPolicy, initialDelaySeconds,
                constraintsConfig, backoffPolicyConfig, outOfQuotaPolicy, inputData);
    }
}

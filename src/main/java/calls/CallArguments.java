package calls;

import channel.MethodCall;
import work.TaskConstraints;

/**
 * Reads a task registration's optional arguments. Enum values are ints: the position of the name in
 * its list, counted from 1, with 0 meaning none.
 */
public final class CallArguments {
    private static final String[] NETWORK_TYPES = {
            "not_required", "connected", "unmetered", "not_roaming", "metered", "temporarily_unmetered"};
    private static final String[] OUT_OF_QUOTA_POLICIES = {
            "run_as_non_expedited_work_request", "drop_work_request"};
    private static final String[] BACKOFF_POLICIES = {"exponential", "linear"};

    /**
     * Case is ignored. A null name becomes "null" and matches nothing, so it gives 0. For example,
     * "Metered" gives 5.
     */
    private static int valueOf(String[] names, Object name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(String.valueOf(name))) {
                return i + 1;
            }
        }
        return 0;
    }

    private static boolean flag(MethodCall call, String key) {
        // Only a Boolean true counts; the string "true" or 1 gives false.
        return Boolean.TRUE.equals(call.argument(key));
    }

    /** Constraints; an absent or unknown network type means not required. */
    public static TaskConstraints constraints(MethodCall call) {
        int networkType = valueOf(NETWORK_TYPES, call.argument("networkType"));
        // An absent or unknown type maps to 1, which is not_required.
        return new TaskConstraints(networkType == 0 ? 1 : networkType, flag(call, "requiresBatteryNotLow"),
                flag(call, "requiresCharging"), flag(call, "requiresDeviceIdle"), flag(call, "requiresStorageNotLow"));
    }

    /** Out-of-quota policy, 0 when absent or unknown. */
    public static int outOfQuotaPolicy(MethodCall call) {
        return valueOf(OUT_OF_QUOTA_POLICIES, call.argument("outOfQuotaPolicy"));
    }

    /**
     * Backoff, or null when no policy is given; an unknown policy is exponential and an absent delay
     * is 30 s. Both task types share the scheduler's backoff bounds.
     */
    public static BackoffConfig backoffPolicy(MethodCall call, TaskType type) {
        Object policyName = call.argument("backoffPolicyType");
        // A null policy name means no backoff; a delay given alone is ignored.
        if (policyName == null) {
            return null;
        }
        int policy = valueOf(BACKOFF_POLICIES, policyName);
        // A non-numeric delay, such as a string, throws ClassCastException.
        Number delay = (Number) call.argument("backoffDelayInMilliseconds");
        // For example, "linear" with no delay gives (2, 30000).
        return new BackoffConfig(policy == 0 ? 1 : policy, delay == null ? 30000L : delay.longValue());
    }
}

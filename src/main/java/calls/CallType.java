package calls;

/**
 * The channel's method names, in the order the plugin's switch expects. UNKNOWN has no name, so no
 * incoming call matches it by name.
 */
public enum CallType {
    INITIALIZE("initialize"),
    REGISTER_ONE_OFF_TASK("registerOneOffTask"),
    REGISTER_PERIODIC_TASK("registerPeriodicTask"),
    IS_SCHEDULED_BY_UNIQUE_NAME("isScheduledByUniqueName"),
    CANCEL_TASK_BY_UNIQUE_NAME("cancelTaskByUniqueName"),
    CANCEL_TASK_BY_TAG("cancelTaskByTag"),
    CANCEL_ALL("cancelAllTasks"),
    /**
     * Its methodName is null.
     */
    UNKNOWN(null);

    /**
     * This is null for UNKNOWN, so compare with name.equals(methodName), never the reverse.
     */
    public final String methodName;

    CallType(String methodName) {
        this.methodName = methodName;
    }
}

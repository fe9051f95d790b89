// Stand-in for WorkManager's Constraints, which no registry here serves. networkType: 1 not required,
// 2 connected, 3 unmetered, 4 not roaming, 5 metered, 6 temporarily unmetered.
package work;

public final class TaskConstraints {
    public final int networkType;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresStorageNotLow;

    public TaskConstraints(int networkType, boolean requiresBatteryNotLow, boolean requiresCharging,
                           boolean requiresDeviceIdle, boolean requiresStorageNotLow) {
        this.networkType = networkType;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresStorageNotLow = requiresStorageNotLow;
    }
}

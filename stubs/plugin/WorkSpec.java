// Stand-in for WorkManager's WorkSpec, which no registry here serves: what a work request asks for.
package plugin;

import work.TaskConstraints;
import work.WorkData;

public final class WorkSpec {
    public static final String TAG = "WorkSpec";

    public WorkData input;
    public TaskConstraints constraints;
    public long initialDelay;
    public int backoffPolicy;
    public long backoffDelayDuration;
    public boolean expedited;
    public int outOfQuotaPolicy;
    public long intervalDuration;
    public long flexDuration;
}

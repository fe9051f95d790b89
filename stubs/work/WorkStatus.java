// Stand-in for WorkManager's WorkInfo, which no registry here serves: one piece of work the
// scheduler holds, with its state.
package work;

import java.util.Set;
import java.util.UUID;

import plugin.WorkSpec;

/**
 * Live and mutable, unlike the snapshots WorkManager's WorkInfo gives.
 */
public final class WorkStatus {
    public static final int ENQUEUED = 1;
    public static final int RUNNING = 2;
    public static final int SUCCEEDED = 3;
    public static final int FAILED = 4;
    public static final int BLOCKED = 5;
    public static final int CANCELLED = 6;

    public final UUID id;
    /** Null once the work has left its unique name (replaced, or finished and superseded). */
    public volatile String uniqueName;
    public volatile Set<String> tags;
    public volatile WorkSpec spec;
    public volatile int state;

    public WorkStatus(UUID id, String uniqueName, Set<String> tags, WorkSpec spec, int state) {
        this.id = id;
        this.uniqueName = uniqueName;
        this.tags = tags;
        this.spec = spec;
        this.state = state;
    }

    public boolean isFinished() {
        return state == SUCCEEDED || state == FAILED || state == CANCELLED;
    }
}

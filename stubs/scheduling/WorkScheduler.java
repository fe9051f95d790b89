// Stand-in for WorkManager, which no registry here serves: an in-process registry of work by id,
// unique name and tag. Work is held, queried and cancelled, never run.
package scheduling;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import operations.TaskExecutor;
import work.WorkRequest;
import work.WorkStatus;

public final class WorkScheduler {
    private static WorkScheduler instance;

    public final TaskExecutor taskExecutor = new TaskExecutor();
    private final List<WorkStatus> work = new ArrayList<>();

    /** One scheduler per process. */
    public static synchronized WorkScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new WorkScheduler();
        }
        return instance;
    }

    /** The work under uniqueName, finished or not. */
    public synchronized List<WorkStatus> named(String uniqueName) {
        List<WorkStatus> found = new ArrayList<>();
        for (WorkStatus status : work) {
            if (uniqueName.equals(status.uniqueName)) {
                found.add(status);
            }
        }
        return found;
    }

    public synchronized void cancel(Predicate<WorkStatus> which) {
        for (WorkStatus status : work) {
            if (which.test(status) && !status.isFinished()) {
                status.state = WorkStatus.CANCELLED;
            }
        }
    }

    /**
     * Policy 1 REPLACE cancels unfinished work under the name; 2 KEEP drops the requests while there
     * is unfinished work; 3 APPEND and 4 APPEND_OR_REPLACE add them BLOCKED behind it. Work that the
     * new requests supersede leaves the name.
     */
    synchronized void enqueueUnique(String uniqueName, int policy, List<? extends WorkRequest> requests) {
        List<WorkStatus> existing = named(uniqueName);
        boolean unfinished = existing.stream().anyMatch(status -> !status.isFinished());
        int state = WorkStatus.ENQUEUED;
        if (unfinished && policy == 2) {
            return;
        }
        // Earlier failed or cancelled work never blocks APPEND here; WorkManager would fail or
        // cancel the appended work.
        if (unfinished && policy != 1) {
            state = WorkStatus.BLOCKED;
        } else {
            for (WorkStatus status : existing) {
                if (!status.isFinished()) {
                    status.state = WorkStatus.CANCELLED;
                }
                status.uniqueName = null;
            }
        }
        for (WorkRequest request : requests) {
            work.add(new WorkStatus(request.id, uniqueName, request.tags, request.spec, state));
        }
    }

    /** Gives the unfinished work under the name the request's spec and tags; false when there is none. */
    synchronized boolean update(String uniqueName, WorkRequest request) {
        boolean updated = false;
        for (WorkStatus status : named(uniqueName)) {
            if (!status.isFinished()) {
                status.spec = request.spec;
                status.tags = request.tags;
                updated = true;
            }
        }
        return updated;
    }
}

// Stand-in for WorkManager's WorkContinuation of unique work, which no registry here serves.
package scheduling;

import java.util.List;

import work.WorkRequest;

public final class UniqueWorkContinuation {
    private final WorkScheduler scheduler;
    private final String uniqueName;
    private final int policy;
    private final List<? extends WorkRequest> requests;

    public UniqueWorkContinuation(WorkScheduler scheduler, String uniqueName, int policy, List<? extends WorkRequest> requests) {
        this.scheduler = scheduler;
        this.uniqueName = uniqueName;
        this.policy = policy;
        this.requests = requests;
    }

    /**
     * Returns nothing, unlike WorkContinuation.enqueue, which returns an Operation.
     */
    public void enqueue() {
        scheduler.taskExecutor.executeTask(() -> scheduler.enqueueUnique(uniqueName, policy, requests));
    }
}

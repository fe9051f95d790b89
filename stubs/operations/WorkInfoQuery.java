// Stand-in for WorkManager's StatusRunnable, which no registry here serves: the work under a unique
// name, as a list of WorkStatus.
package operations;

import futures.SettablePendingResult;
import scheduling.WorkScheduler;

public final class WorkInfoQuery implements Runnable {
    public final SettablePendingResult future = new SettablePendingResult();
    private final WorkScheduler scheduler;
    private final String uniqueName;

    public WorkInfoQuery(WorkScheduler scheduler, String uniqueName) {
        this.scheduler = scheduler;
        this.uniqueName = uniqueName;
    }

    @Override
    public void run() {
        future.set(scheduler.named(uniqueName));
    }
}

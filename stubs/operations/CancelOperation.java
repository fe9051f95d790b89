// Stand-in for WorkManager's CancelWorkRunnable, which no registry here serves: marks the unfinished
// work it matches CANCELLED.
package operations;

import app.plugin.Operation;
import scheduling.WorkScheduler;
import work.WorkStatus;

public abstract class CancelOperation implements Runnable {
    /**
     * Never updated by run; WorkManager's operation reports success or failure.
     */
    public final Operation result = new Operation(0);
    private final WorkScheduler scheduler;

    protected CancelOperation(WorkScheduler scheduler) {
        this.scheduler = scheduler;
    }

    abstract boolean matches(WorkStatus work);

    @Override
    public void run() {
        scheduler.cancel(this::matches);
    }
}

// Stand-in for WorkManager's periodic UPDATE policy, which no registry here serves: updates the
// unfinished work under the name in place, or enqueues the request when there is none.
package scheduling;

import app.plugin.Operation;
import work.PeriodicRequest;

public final class UpdatePeriodicTask implements Runnable {
    private final WorkScheduler scheduler;
    private final String uniqueName;
    private final PeriodicEnqueueTask enqueueTask;
    private final PeriodicRequest request;

    public UpdatePeriodicTask(WorkScheduler scheduler, String uniqueName, Operation operation,
                              PeriodicEnqueueTask enqueueTask, PeriodicRequest request) {
        this.scheduler = scheduler;
        this.uniqueName = uniqueName;
        this.enqueueTask = enqueueTask;
        this.request = request;
    }

    @Override
    public void run() {
        if (!scheduler.update(uniqueName, request)) {
            enqueueTask.run();
        }
    }
}

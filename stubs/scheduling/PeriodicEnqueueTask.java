// Stand-in for WorkManager's enqueue step of the periodic UPDATE policy, which no registry here
// serves: enqueues the request when no work is under the name yet.
package scheduling;

import java.util.Collections;

import app.plugin.Operation;
import work.PeriodicRequest;

public final class PeriodicEnqueueTask implements Runnable {
    private final PeriodicRequest request;
    private final WorkScheduler scheduler;
    private final String uniqueName;

    /**
     * operation is ignored; WorkManager marks it done.
     */
    public PeriodicEnqueueTask(PeriodicRequest request, WorkScheduler scheduler, String uniqueName, Operation operation) {
        this.request = request;
        this.scheduler = scheduler;
        this.uniqueName = uniqueName;
    }

    @Override
    public void run() {
        scheduler.enqueueUnique(uniqueName, 2, Collections.singletonList(request));
    }
}

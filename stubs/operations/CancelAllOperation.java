// Stand-in for WorkManager's cancel-all operation, which no registry here serves.
package operations;

import scheduling.WorkScheduler;
import work.WorkStatus;

public final class CancelAllOperation extends CancelOperation {
    public CancelAllOperation(WorkScheduler scheduler) {
        super(scheduler);
    }

    @Override
    boolean matches(WorkStatus work) {
        return true;
    }
}

// Stand-in for WorkManager's cancel-by-unique-name operation, which no registry here serves.
package operations;

import scheduling.WorkScheduler;
import work.WorkStatus;

public final class CancelByNameOperation extends CancelOperation {
    private final String uniqueName;

    /**
     * allowReschedule is ignored here, unlike in WorkManager.
     */
    public CancelByNameOperation(WorkScheduler scheduler, String uniqueName, boolean allowReschedule) {
        super(scheduler);
        this.uniqueName = uniqueName;
    }

    @Override
    boolean matches(WorkStatus work) {
        return uniqueName.equals(work.uniqueName);
    }
}

// Stand-in for WorkManager's cancel-by-tag operation, which no registry here serves.
package operations;

import scheduling.WorkScheduler;
import work.WorkStatus;

public final class CancelByTagOperation extends CancelOperation {
    private final String tag;

    public CancelByTagOperation(WorkScheduler scheduler, String tag, int kind) {
        super(scheduler);
        this.tag = tag;
    }

    @Override
    boolean matches(WorkStatus work) {
        return work.tags.contains(tag);
    }
}

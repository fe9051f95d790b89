// Stand-in for WorkManager's task executor, which no registry here serves: every operation on the
// scheduler runs on its one serial executor, so they take effect in the order they were asked for.
package operations;

import java.util.concurrent.Executor;

public final class TaskExecutor {
    public final Executor backgroundExecutor = new SerialExecutor();

    public void executeTask(Runnable task) {
        backgroundExecutor.execute(task);
    }
}

// Stand-in for WorkManager's SerialExecutor, which no registry here serves: runs its tasks one at a
// time, in the order given, on one background thread.
package operations;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SerialExecutor implements Executor {
    /**
     * Owns its thread; WorkManager's wraps a given executor.
     */
    private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
        Thread worker = new Thread(task, "work-serial");
        worker.setDaemon(true);
        return worker;
    });

    @Override
    public void execute(Runnable task) {
        thread.execute(task);
    }
}

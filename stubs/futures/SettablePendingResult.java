// Stand-in for WorkManager's SettableFuture, which no registry here serves.
package futures;

import java.util.concurrent.CompletableFuture;

public final class SettablePendingResult implements PendingResult {
    private final CompletableFuture<Object> value = new CompletableFuture<>();

    /**
     * Returns nothing, unlike SettableFuture.set.
     */
    public void set(Object result) {
        value.complete(result);
    }

    @Override
    public Object get() {
        return value.join();
    }
}

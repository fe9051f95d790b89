// Stand-in for the ListenableFuture that WorkManager's queries return, which no registry here serves.
package futures;

/**
 * Declares no checked exceptions, unlike Future.get.
 */
public interface PendingResult {
    /** Waits for the result. */
    Object get();
}

// Stand-in for WorkManager's PeriodicWorkRequest, which no registry here serves.
package work;

public final class PeriodicRequest extends WorkRequest {
    PeriodicRequest(RequestBuilder builder) {
        super(builder);
    }
}

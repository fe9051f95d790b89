// Stand-in for WorkManager's OneTimeWorkRequest, which no registry here serves.
package work;

public final class OneTimeRequest extends WorkRequest {
    OneTimeRequest(RequestBuilder builder) {
        super(builder);
    }
}

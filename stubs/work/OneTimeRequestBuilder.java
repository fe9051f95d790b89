// Stand-in for WorkManager's OneTimeWorkRequest.Builder, which no registry here serves.
package work;

public final class OneTimeRequestBuilder extends RequestBuilder {
    public OneTimeRequestBuilder(Class<?> workerClass) {
        super(workerClass);
    }

    @Override
    public WorkRequest build() {
        return new OneTimeRequest(this);
    }
}

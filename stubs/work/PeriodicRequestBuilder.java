// Stand-in for WorkManager's PeriodicWorkRequest.Builder, which no registry here serves; the caller
// sets the spec's interval and flex.
package work;

public final class PeriodicRequestBuilder extends RequestBuilder {
    public PeriodicRequestBuilder(Class<?> workerClass) {
        super(workerClass);
    }

    @Override
    public WorkRequest build() {
        return new PeriodicRequest(this);
    }
}

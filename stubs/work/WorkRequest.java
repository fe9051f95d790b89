// Stand-in for WorkManager's WorkRequest, which no registry here serves: an id, a spec and tags.
package work;

import java.util.Set;
import java.util.UUID;

import plugin.WorkSpec;

public abstract class WorkRequest {
    public final UUID id = UUID.randomUUID();
    public final WorkSpec spec;
    public final Set<String> tags;

    /**
     * Shares the builder's spec and tags, which WorkManager copies.
     */
    protected WorkRequest(RequestBuilder builder) {
        this.spec = builder.spec;
        this.tags = builder.tags;
    }
}

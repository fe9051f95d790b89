package calls;

import plugin.WorkmanagerCall;

/**
 * Asks whether work under the unique name is scheduled.
 */
public final class IsScheduledByUniqueNameCall extends WorkmanagerCall {
    /**
     * The name is stored as given; null or empty names are not checked here.
     */
    public final String uniqueName;

    public IsScheduledByUniqueNameCall(String uniqueName) {
        this.uniqueName = uniqueName;
    }
}

package calls;

/**
 * Cancels work under the unique name. The name is stored as given, null included.
 */
public final class CancelByUniqueNameCall extends CancelCall {
    public final String uniqueName;

    public CancelByUniqueNameCall(String uniqueName) {
        this.uniqueName = uniqueName;
    }
}

package calls;

/**
 * Cancels work under the tag. The tag is stored as given, null included.
 */
public final class CancelByTagCall extends CancelCall {
    public final String tag;

    public CancelByTagCall(String tag) {
        this.tag = tag;
    }
}

package calls;

/**
 * Cancels all work.
 */
public final class RectValue extends CancelCall {
    public static final RectValue INSTANCE = new RectValue();

    private RectValue() {
    }
}

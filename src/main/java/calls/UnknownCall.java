package calls;

import plugin.Key;

/**
 * A method the plugin does not implement.
 */
public final class UnknownCall extends Key {
    public static final UnknownCall INSTANCE = new UnknownCall();

    private UnknownCall() {
    }
}

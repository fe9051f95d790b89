package calls;

import plugin.WorkmanagerCall;

/**
 * A method the plugin does not implement.
 */
public final class UnknownCall extends WorkmanagerCall {
    /**
     * It is stateless, so one instance stands for every unimplemented method.
     */
    public static final UnknownCall INSTANCE = new UnknownCall();

    private UnknownCall() {
    }
}

package calls;

import plugin.WorkmanagerCall;

public final class InitializeCall extends WorkmanagerCall {
    /**
     * This is a long because whole numbers beyond int range arrive as Long.
     */
    public final long callbackHandle;
    public final boolean isInDebugMode;

    public InitializeCall(long callbackHandle, boolean isInDebugMode) {
        this.callbackHandle = callbackHandle;
        this.isInDebugMode = isInDebugMode;
    }
}

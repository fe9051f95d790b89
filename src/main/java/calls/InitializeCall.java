package calls;

import plugin.Key;

public final class InitializeCall extends Key {
    public final long callbackHandle;
    public final boolean isInDebugMode;

    public InitializeCall(long callbackHandle, boolean isInDebugMode) {
        this.callbackHandle = callbackHandle;
        this.isInDebugMode = isInDebugMode;
    }
}

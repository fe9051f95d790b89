package traffic;

import android.net.TrafficStats;

public final class SocketTags {
    /** Counts one network operation under the thread's current tag before its sockets are used. */
    public static void prepare() {
        // Counts under whatever tag is set, so set the tag first.
        TrafficStats.incrementOperationCount(1);
    }
}

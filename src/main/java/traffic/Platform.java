package traffic;

import android.net.TrafficStats;
import android.os.Build;

public final class Platform {
    /** The platform's API level. */
    public static int sdkInt = Build.VERSION.SDK_INT;

    /** Counts the calling thread's network traffic under tag. */
    public static void applyThreadTag(int tag) {
        // The tag stays on this thread until TrafficStats.clearThreadStatsTag is called.
        TrafficStats.setThreadStatsTag(tag);
    }
}

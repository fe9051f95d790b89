package platform;

import android.os.Build;

public final class Versions {
    /** Instant apps exist from API 26. */
    public static boolean supportsInstantApps() {
        // O is API 26.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}

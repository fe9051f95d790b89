package app.workmanager;

import android.content.Context;

import platform.Versions;

public final class InstantApps {
    /** Whether this app runs as an instant app; never before API 26. */
    public static boolean isInstantApp(Context context) {
        // The version check comes first, so isInstantApp is never called below API 26.
        return Versions.supportsInstantApps() && context.getPackageManager().isInstantApp();
    }
}

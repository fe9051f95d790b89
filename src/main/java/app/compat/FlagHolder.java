package app.compat;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.View;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * The `FlagHolder` class wraps platform calls: it queries the device's Sdk Extension
 * versions, reads historical process exit reasons, builds accessibility collection
 * info and sets window insets.
 */

public abstract class FlagHolder {

    /**
     * Reads the extension version the device reports for the S release.
     */
    public static int getSExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }

    /**
     * Passes the AdServices extension id, so the value depends on which extensions the device has.
     */
    public static int getAdServicesVersion() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }

    /**
     * A null package, pid 0 and max 0 ask for all recorded exits of the calling package.
     */
    public static List getProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    /**
     * A single column with count rows, not hierarchical.
     */
    public static AccessibilityNodeInfo.CollectionInfo createRowCollectionInfo(int count) {
        return new AccessibilityNodeInfo.CollectionInfo(count, 1, false);
    }


    public static AccessibilityNodeInfo.CollectionInfo createColumnCollectionInfo(int count) {
        return new AccessibilityNodeInfo.CollectionInfo(1, count, false);
    }

    /**
     * The item sits at the given row and spans one row and one column in column 0.
     */
    public static AccessibilityNodeInfo.CollectionItemInfo createRowCollectionItemInfo(int row, boolean heading) {
        return new AccessibilityNodeInfo.CollectionItemInfo(row, 1, 0, 1, heading);
    }

    public static AccessibilityNodeInfo.CollectionItemInfo createColumnCollectionItemInfo(int column, boolean heading) {
        return new AccessibilityNodeInfo.CollectionItemInfo(0, 1, column, 1, heading);
    }

    /**
     * Passing null removes any callback already set on the view.
     */
    public static void clearWindowInsetsAnimationCallback(View view) {
        view.setWindowInsetsAnimationCallback(null);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int mask, Insets insets) {
        builder.setInsets(mask, insets);
    }


}

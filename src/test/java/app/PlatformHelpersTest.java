package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.view.accessibility.AccessibilityNodeInfo;
import app.compat.AdServicesVersion;
import app.compat.FlagHolder;
import app.compat.SExtensionVersion;
import app.workmanager.NotificationHelper;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric so framework classes such as NotificationChannel and
 * AccessibilityNodeInfo work on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformHelpersTest {
    @Test
    public void notificationChannelsAreBuilt() {
        NotificationChannel background = NotificationHelper.createBackgroundChannel("bg");
        // The description is asserted only after this call sets it.
        NotificationHelper.setBackgroundDescription(background);
        assertEquals("bg", background.getId());
        assertEquals("Background Service", background.getName());
        assertEquals(NotificationManager.IMPORTANCE_LOW, background.getImportance());
        assertEquals("Executing process in background", background.getDescription());

        NotificationChannel debug = NotificationHelper.createDebugChannel();
        // The debug channel uses a fixed id, not one passed in.
        assertEquals("WorkmanagerDebugChannelId", debug.getId());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, debug.getImportance());
    }

    @Test
    public void dateAndFileHelpers() throws Exception {
        // Parsed with Z, so the result must keep both the UTC offset and the same instant.
        Instant instant = Instant.parse("2024-03-01T10:15:30Z");
        assertEquals(ZoneOffset.UTC, NotificationHelper.toOffsetUtc(instant).getOffset());
        assertEquals(instant, NotificationHelper.toOffsetUtc(instant).toInstant());
        // The time of day is dropped: 23:59 still gives the same date.
        assertEquals("2024-03-01", NotificationHelper.formatIsoDate(LocalDateTime.of(2024, 3, 1, 23, 59)));

        // The target is nested two levels, so missing parents must be created too.
        Path dir = Files.createTempDirectory("helpers").resolve("a/b");
        NotificationHelper.createDirectories(dir, new FileAttribute<?>[0]);
        // A second call on an existing directory must not throw, as with Files.createDirectories.
        NotificationHelper.createDirectories(dir, new FileAttribute<?>[0]);
        assertTrue(Files.isDirectory(dir));
    }

    @Test
    public void platformQueries() {
        // The host reports no SDK extensions.
        assertEquals(0, SExtensionVersion.instance.getSExtensionVersion());
        assertEquals(0, AdServicesVersion.instance.getAdServicesVersion());

        // A row collection: 4 rows in one column, not hierarchical.
        AccessibilityNodeInfo.CollectionInfo rows = FlagHolder.createRowCollectionInfo(4);
        assertEquals(4, rows.getRowCount());
        assertEquals(1, rows.getColumnCount());
        assertFalse(rows.isHierarchical());
        assertEquals(4, FlagHolder.createColumnCollectionInfo(4).getColumnCount());
        // A row item at index 2 and column 0, marked as a heading.
        AccessibilityNodeInfo.CollectionItemInfo item = FlagHolder.createRowCollectionItemInfo(2, true);
        assertEquals(2, item.getRowIndex());
        assertEquals(0, item.getColumnIndex());
        assertTrue(item.isHeading());
        // The column variant puts the index in the column slot.
        assertEquals(3, FlagHolder.createColumnCollectionItemInfo(3, false).getColumnIndex());
    }
}

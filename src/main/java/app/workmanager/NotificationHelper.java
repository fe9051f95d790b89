/*
 * Static helpers that create and describe notification channels, plus thin wrappers over java.nio
 * directory creation and java.time conversion and formatting.
 */
package app.workmanager;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class NotificationHelper {

    public static void setBackgroundDescription(NotificationChannel background) {
        background.setDescription("Executing process in background");
    }

    public static NotificationChannel createBackgroundChannel(String channelId) {
        // Low importance, so this channel's notifications are less intrusive than the debug
        // channel's. The caller chooses the id, so several background channels can coexist.
        return new NotificationChannel(channelId, "Background Service", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel createDebugChannel() {
        // Uses a fixed id and default importance, so every call returns a channel with the same
        // id.
        return new NotificationChannel("WorkmanagerDebugChannelId", "A helper channel to debug your background tasks.", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void doNothing() {
    }

    public static void createDirectories(Path directory, FileAttribute<?>[] fileAttributes) throws IOException {
        // Creates any missing parent directories as well and does not fail if the directory
        // already exists.
        Files.createDirectories(directory, fileAttributes);
    }

    public static OffsetDateTime toOffsetUtc(Instant instant) {
        // The instant is unchanged; only its offset view is fixed at +00:00.
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static String formatIsoDate(LocalDateTime dateTime) {
        // Keeps only the year-month-day part, so the time of day is dropped from the result.
        return dateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

}

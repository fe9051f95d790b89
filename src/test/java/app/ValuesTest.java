package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.analytics2.AnalyticsEvent;
import app.analytics2.TaggedException;
import app.quavilio.SourceOrdinalMap;
import app.versions.LibraryVersion;
import id.flutter.sdk.model.ProxyUsageMode;
import java.util.Collections;
import org.junit.Test;

public class ValuesTest {
    @Test
    public void libraryVersionComparesNameAndVersion() {
        LibraryVersion version = new LibraryVersion("moshi", "1.15");
        assertEquals(new LibraryVersion("moshi", "1.15"), version);
        assertEquals(new LibraryVersion("moshi", "1.15").hashCode(), version.hashCode());
        assertNotEquals(new LibraryVersion("moshi", "1.16"), version);
        assertNotEquals(new LibraryVersion("okhttp", "1.15"), version);
        // The toString format is pinned exactly; any change to it fails here.
        assertEquals("LibraryVersion{libraryName=moshi, version=1.15}", version.toString());
        // A null version is refused when the object is built.
        assertThrows(NullPointerException.class, () -> new LibraryVersion("moshi", null));
    }

    @Test
    public void analyticsEventComparesNameAndParameters() {
        AnalyticsEvent event = new AnalyticsEvent("open", Collections.singletonMap("screen", "home"));
        AnalyticsEvent same = new AnalyticsEvent("open", Collections.singletonMap("screen", "home"));
        assertEquals(same, event);
        assertEquals(same.hashCode(), event.hashCode());
        assertNotEquals(new AnalyticsEvent("open", Collections.singletonMap("screen", "menu")), event);
        assertNotEquals(new AnalyticsEvent("close", Collections.singletonMap("screen", "home")), event);
        // equals against null gives false rather than throwing.
        assertNotEquals(event, null);
        // Null parameters are allowed, and two of them are equal.
        assertEquals(new AnalyticsEvent("open", null), new AnalyticsEvent("open", null));
        assertEquals("AnalyticsEvent(name=open, parameters={screen=home})", event.toString());
    }

    @Test
    public void taggedExceptionReportsItsOwnMessage() {
        TaggedException exception = new TaggedException("net", "timed out");
        // getMessage returns only the message, without the tag.
        assertEquals("timed out", exception.getMessage());
        assertEquals("net", exception.tag);
        // This constructor sets no cause.
        assertNull(exception.getCause());
    }

    @Test
    public void sourceOrdinalMapNumbersEachUsageMode() {
        // There is one entry per mode, so adding a mode without a number fails here.
        assertEquals(ProxyUsageMode.values().length, SourceOrdinalMap.modeOrdinals.length);
        // The array is indexed by ordinal, so reordering ProxyUsageMode changes which entry each
        // mode reads.
        assertEquals(1, SourceOrdinalMap.modeOrdinals[ProxyUsageMode.FULL.ordinal()]);
        assertEquals(2, SourceOrdinalMap.modeOrdinals[ProxyUsageMode.WEBSOCKET.ordinal()]);
        assertEquals(3, SourceOrdinalMap.modeOrdinals[ProxyUsageMode.HOSTS.ordinal()]);
    }
}

package solar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import org.junit.Test;

public class SunTimesTest {
    private static long at(String iso) {
        return Instant.parse(iso).toEpochMilli();
    }

    @Test
    public void londonMidsummerHasDayBetweenSunriseAndSunset() {
        SunTimes sun = new SunTimes();
        // Arguments are the moment in epoch milliseconds, then latitude and longitude, with west
        // negative.
        sun.compute(at("2024-06-21T12:00:00Z"), 51.5, -0.12);
        // state is 0 while the sun is up and 1 while it is down, as these asserts show.
        assertEquals(0, sun.state);
        // Civil twilight: dawn about 02:57 UTC, dusk about 21:11 UTC.
        assertTrue(Math.abs(sun.sunrise - at("2024-06-21T02:57:00Z")) < 10 * 60_000);
        // Each bound allows 10 minutes (600_000 ms) either way.
        assertTrue(Math.abs(sun.sunset - at("2024-06-21T21:11:00Z")) < 10 * 60_000);

        sun.compute(at("2024-06-21T23:30:00Z"), 51.5, -0.12);
        assertEquals(1, sun.state);
        // 01:00 falls before that date's dawn, so it is night too.
        sun.compute(at("2024-06-21T01:00:00Z"), 51.5, -0.12);
        assertEquals(1, sun.state);
    }

    @Test
    public void longitudeShiftsTheDay() {
        SunTimes sun = new SunTimes();
        // Tokyo on the same date: the sun is up at 03:00 UTC and down at 12:00 UTC.
        sun.compute(at("2024-06-21T03:00:00Z"), 35.68, 139.69);
        assertEquals(0, sun.state);
        assertTrue(sun.sunrise < at("2024-06-21T03:00:00Z") && sun.sunset > at("2024-06-21T03:00:00Z"));
        sun.compute(at("2024-06-21T12:00:00Z"), 35.68, 139.69);
        assertEquals(1, sun.state);
    }

    @Test
    public void polarNightAndMidnightSunHaveNoCrossings() {
        SunTimes sun = new SunTimes();
        // At 78.2 degrees north there is no crossing that day, so sunrise and sunset are -1 and
        // state alone tells night from day.
        sun.compute(at("2024-12-21T12:00:00Z"), 78.2, 15.6);
        assertEquals(1, sun.state);
        assertEquals(-1, sun.sunrise);
        assertEquals(-1, sun.sunset);

        sun.compute(at("2024-06-21T00:00:00Z"), 78.2, 15.6);
        assertEquals(0, sun.state);
        assertEquals(-1, sun.sunrise);
        assertEquals(-1, sun.sunset);
    }
}

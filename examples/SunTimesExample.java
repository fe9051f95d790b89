import java.time.Instant;
import org.junit.Test;
import solar.SunTimes;

/**
 * Prints sunrise, sunset and day/night state for a time and place.
 * mvn -q test -Dtest=SunTimesExample -Dtime=1718971200000 -Dlat=51.5 -Dlng=-0.12
 */
public class SunTimesExample {
    @Test
    public void run() {
        // The time is in epoch milliseconds and defaults to now. A non-numeric value throws
        // NumberFormatException.
        long time = Long.parseLong(System.getProperty("time", String.valueOf(System.currentTimeMillis())));
        SunTimes sun = new SunTimes();
        // Latitude and longitude default to 0.
        sun.compute(time, Double.parseDouble(System.getProperty("lat", "0")), Double.parseDouble(System.getProperty("lng", "0")));
        System.out.println("time:    " + Instant.ofEpochMilli(time));
        // -1 means no sunrise on that day.
        System.out.println("sunrise: " + (sun.sunrise == -1 ? "none" : Instant.ofEpochMilli(sun.sunrise)));
        System.out.println("sunset:  " + (sun.sunset == -1 ? "none" : Instant.ofEpochMilli(sun.sunset)));
        // Only 0 means day; every other state prints as night.
        System.out.println("state:   " + (sun.state == 0 ? "day" : "night"));
    }
}

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import id.flutter.sdk.model.RemoteConfig;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

/**
 * Reads a remote-config JSON file into RemoteConfig and writes it back.
 * mvn -q test -Dtest=RemoteConfigExample -Dconfig=examples/remote-config.json
 */
public class RemoteConfigExample {
    @Test
    public void run() throws Exception {
        // The path comes from the config property and defaults to the sample file. The bytes are
        // decoded as UTF-8.
        String text = new String(Files.readAllBytes(Paths.get(System.getProperty("config", "examples/remote-config.json"))), "UTF-8");
        JsonAdapter<RemoteConfig> adapter = new Moshi.Builder().build().adapter(RemoteConfig.class);
        try {
            // Malformed JSON throws here; the catch prints it instead of failing the test.
            RemoteConfig config = adapter.fromJson(text);
            System.out.println("read:    " + config);
            // The value is written back as JSON to show what a round trip keeps.
            System.out.println("written: " + adapter.toJson(config));
        } catch (Exception e) {
            System.out.println("refused: " + e);
        }
    }
}

import app.workmanager.PluginHolder;
import app.workmanager.WorkmanagerPlugin;
import channel.ChannelReply;
import channel.MethodCall;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the Flutter engine's part: sends each method call of a file (one JSON object a line,
 * {"method": ..., "arguments": {...}}) to the plugin and prints the reply.
 * mvn -q test -Dtest=WorkmanagerChannelExample -Dcalls=examples/workmanager-calls.jsonl
 */
@RunWith(RobolectricTestRunner.class)
public class WorkmanagerChannelExample {
    /** Whole numbers arrive from the channel as Integer, or Long when they do not fit. */
    private static Object decode(Object value) {
        // Moshi reads every JSON number in an untyped map as Double, so whole numbers are narrowed
        // back.
        if (value instanceof Double) {
            double number = (Double) value;
            // 15.0 gives Integer 15. 4e9 does not fit in an int, so it gives Long 4000000000. 1.5
            // gives Long 1.
            return number == (int) number ? (Object) (int) number : (Object) (long) number;
        }
        // Strings, booleans, lists and null pass through unchanged.
        return value;
    }

    @Test
    public void run() throws Exception {
        // The plugin is built with Robolectric's application context.
        WorkmanagerPlugin plugin = PluginHolder.getPlugin(RuntimeEnvironment.getApplication());
        List<String> lines = Files.readAllLines(Paths.get(System.getProperty("calls", "examples/workmanager-calls.jsonl")));
        for (String line : lines) {
            // Moshi throws on an empty line, so blank lines are skipped.
            if (line.trim().isEmpty()) {
                continue;
            }
            Map<String, Object> message = new Moshi.Builder().build()
                    .<Map<String, Object>>adapter(Types.newParameterizedType(Map.class, String.class, Object.class)).fromJson(line);
            // A missing or non-object "arguments" leaves this map empty.
            Map<String, Object> arguments = new LinkedHashMap<>();
            Object given = message.get("arguments");
            if (given instanceof Map) {
                ((Map<?, ?>) given).forEach((key, value) -> arguments.put((String) key, decode(value)));
            }
            // This reply only prints; nothing is returned to a caller.
            ChannelReply reply = new ChannelReply() {
                public void success(Object result) {
                    System.out.println("  -> success " + result);
                }

                public void error(String code, String message, Object details) {
                    // Only the first line of a multi-line message is printed. A null message
                    // prints the code alone.
                    System.out.println("  -> error " + code + (message == null ? "" : ": " + message.split("\n")[0]));
                }

                public void notImplemented() {
                    System.out.println("  -> not implemented");
                }
            };
            System.out.println(message.get("method") + " " + arguments);
            try {
                // A missing "method" is passed on as null.
                plugin.onMethodCall(new MethodCall((String) message.get("method"), arguments), reply);
            } catch (RuntimeException e) {
                // The engine answers a handler's exception with an error reply.
                reply.error("error", String.valueOf(e), null);
            }
        }
    }
}

package id.flutter.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.util.Collections;
import org.junit.Test;

public class RemoteConfigTest {
    private final JsonAdapter<RemoteConfig> adapter = new Moshi.Builder().build().adapter(RemoteConfig.class);

    /**
     * Swaps single quotes for double so the JSON reads without escapes; no value here may contain
     * an apostrophe.
     */
    private static String json(String s) {
        return s.replace('\'', '"');
    }

    @Test
    public void readsFullConfigAndWritesItBack() throws IOException {
        String text = json("{'description':'d','productId':'p','distId':'s','logoUrl':'l','clientId':'c',"
                + "'workers':{'proxy':{'name':'main','data':{'endpoints':{'eu':'https://eu'},'pingInterval':15,"
                + "'origin':'o','usage':'hosts','session':{'connectTimeout':1,'readTimeout':2,'writeTimeout':3,"
                + "'monitorInterval':4,'activityTimeout':5}}}},"
                + "'throttling':{'NW':{'maxConnections':1,'maxParallelConnections':2,'resetInterval':3}},"
                + "'telemetry':{'minReconnectInterval':7,'maxReconnectInterval':8},"
                + "'featureFlags':{'fullReset':true,'detailedTelemetry':true}}");
        RemoteConfig config = adapter.fromJson(text);

        ProxyData data = config.getWorkers().getProxy().getData();
        assertEquals("main", config.getWorkers().getProxy().getName());
        assertEquals(Collections.singletonMap("eu", "https://eu"), data.getEndpoints());
        assertEquals(15, data.getPingInterval());
        assertEquals(ProxyUsageMode.HOSTS, data.getUsage());
        assertEquals(new ProxySessionConfig(1, 2, 3, 4, 5), data.getSession());
        assertEquals(new NwThrottling(1, 2, 3), config.getThrottling().getNw());
        assertEquals(new Telemetry(7, 8), config.getTelemetry());
        assertEquals(new FeatureFlags(true, true), config.getFeatureFlags());

        String written = adapter.toJson(config);
        // The written JSON keeps the uppercase NW key and the lowercase usage name.
        assertTrue(written, written.contains(json("'NW':{'maxConnections':1")));
        assertTrue(written, written.contains(json("'usage':'hosts'")));
        // Reading the written text back gives an equal config.
        assertEquals(config, adapter.fromJson(written));
    }

    @Test
    public void absentKeysTakeTheirDefaults() throws IOException {
        // Only productId and distId are needed. The unknown extra key is skipped, nested arrays
        // and objects included.
        RemoteConfig config = adapter.fromJson(json("{'productId':'p','distId':'s','extra':[1,{'x':2}]}"));
        assertNull(config.getDescription());
        assertNull(config.getWorkers());
        // Absent blocks take defaults: throttling 100, 50, 60; telemetry 5, 300; both flags false.
        assertEquals(new NwThrottling(100, 50, 60), config.getThrottling().getNw());
        assertEquals(new Telemetry(5, 300), config.getTelemetry());
        assertEquals(new FeatureFlags(false, false), config.getFeatureFlags());

        // Defaults fill in field by field, inside nested objects too.
        config = adapter.fromJson(json("{'productId':'p','distId':'s','throttling':{'NW':{'resetInterval':9}},"
                + "'telemetry':{'maxReconnectInterval':90},'featureFlags':{'detailedTelemetry':true},"
                + "'workers':{'proxy':{'name':'n','data':{'endpoints':{},'origin':null,'usage':null,"
                + "'session':{'readTimeout':11}}}}}"));
        assertEquals(new NwThrottling(100, 50, 9), config.getThrottling().getNw());
        assertEquals(new Telemetry(5, 90), config.getTelemetry());
        assertEquals(new FeatureFlags(false, true), config.getFeatureFlags());
        ProxyData data = config.getWorkers().getProxy().getData();
        // An absent pingInterval is 30. Each absent session field takes its default (2, 10, 600
        // and 60) around the given 11, and origin and usage may be null.
        assertEquals(30, data.getPingInterval());
        assertEquals(new ProxySessionConfig(2, 11, 10, 600, 60), data.getSession());

        // An empty throttling object still yields the full NW default.
        assertEquals(new NwThrottling(100, 50, 60),
                adapter.fromJson(json("{'productId':'p','distId':'s','throttling':{}}")).getThrottling().getNw());
    }

    @Test
    public void missingOrNullRequiredKeysAreRefused() {
        // A key that may be absent still may not be null. A proxy needs a name, and its data needs
        // endpoints.
        String[] bad = {
                "{'distId':'s'}",
                "{'productId':'p'}",
                "{'productId':null,'distId':'s'}",
                "{'productId':'p','distId':'s','throttling':null}",
                "{'productId':'p','distId':'s','throttling':{'NW':null}}",
                "{'productId':'p','distId':'s','telemetry':{'minReconnectInterval':null}}",
                "{'productId':'p','distId':'s','featureFlags':{'fullReset':null}}",
                "{'productId':'p','distId':'s','workers':{'proxy':{'data':{'endpoints':{}}}}}",
                "{'productId':'p','distId':'s','workers':{'proxy':{'name':'n','data':{'pingInterval':1}}}}",
                "{'productId':'p','distId':'s','workers':{'proxy':{'name':'n','data':{'endpoints':{},"
                        + "'session':{'activityTimeout':null}}}}}",
        };
        for (String text : bad) {
            assertThrows(text, JsonDataException.class, () -> adapter.fromJson(json(text)));
        }
    }

    @Test
    public void usageModeTakesOnlyItsLowercaseNames() throws IOException {
        JsonAdapter<ProxyUsageMode> modes = new Moshi.Builder().build().adapter(ProxyUsageMode.class);
        // Names are read and written in lowercase only, so "FULL" is refused.
        assertEquals(ProxyUsageMode.FULL, modes.fromJson("\"full\""));
        assertEquals(ProxyUsageMode.WEBSOCKET, modes.fromJson("\"websocket\""));
        assertEquals("\"hosts\"", modes.toJson(ProxyUsageMode.HOSTS));
        assertThrows(JsonDataException.class, () -> modes.fromJson("\"FULL\""));
    }

    @Test
    public void nullProxyIsKeptAndWrittenAsNull() throws IOException {
        JsonAdapter<Workers> workers = new Moshi.Builder().build().adapter(Workers.class);
        Workers value = workers.fromJson("{\"proxy\":null}");
        assertNull(value.getProxy());
        // By default a null proxy is left out of the output; serializeNulls writes it as null.
        assertFalse(workers.toJson(value).contains("name"));
        assertEquals("{\"proxy\":null}", workers.serializeNulls().toJson(value));
    }
}

package id.flutter.sdk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.util.Collections;
import org.junit.Test;

public class TelemetryModelsTest {
    private final Moshi moshi = new Moshi.Builder().build();
    /**
     * The five fields every info object needs; none may be null.
     */
    private static final String INFO = "{\"anonId\":\"a\",\"productId\":\"p\",\"version\":\"1\",\"variant\":\"v\",\"sessionId\":\"s\"}";

    @Test
    public void payloadsReadAndWriteTheirTimestampKey() throws IOException {
        // The timestamp sits under "@timestamp" and is past the int range; the unknown key is
        // skipped.
        String text = "{\"@timestamp\":1700000000000,\"info\":" + INFO + ",\"data\":{\"k\":\"v\"},\"unknown\":true}";
        TelemetryInputModel input = moshi.adapter(TelemetryInputModel.class).fromJson(text);
        assertEquals(1700000000000L, input.getTimestamp());
        assertEquals(new TelemetryPingInfo("a", "p", "1", "v", "s"), input.getInfo());
        assertEquals(Collections.singletonMap("k", "v"), input.getData());
        String written = moshi.adapter(TelemetryInputModel.class).toJson(input);
        // The written JSON puts "@timestamp" first, then info.
        assertTrue(written, written.startsWith("{\"@timestamp\":1700000000000,\"info\":{\"anonId\":\"a\""));

        // The ping model reads the same text to the same data.
        TelemetryPingInputModel ping = moshi.adapter(TelemetryPingInputModel.class).fromJson(text);
        assertEquals(input.getData(), ping.getData());
        assertEquals(ping, moshi.adapter(TelemetryPingInputModel.class).fromJson(
                moshi.adapter(TelemetryPingInputModel.class).toJson(ping)));

        TelemetryPingData data = moshi.adapter(TelemetryPingData.class).fromJson("{\"interval\":60}");
        assertEquals(60L, data.getInterval());
        // interval is required, and it is the only key written.
        assertEquals("{\"interval\":60}", moshi.adapter(TelemetryPingData.class).toJson(data));
    }

    @Test
    public void dataMayBeAbsentOrNull() throws IOException {
        // data is optional: absent and null both give null.
        assertNull(moshi.adapter(TelemetryPingInputModel.class)
                .fromJson("{\"@timestamp\":1,\"info\":" + INFO + "}").getData());
        assertNull(moshi.adapter(TelemetryInputModel.class)
                .fromJson("{\"@timestamp\":1,\"info\":" + INFO + ",\"data\":null}").getData());
    }

    @Test
    public void requiredFieldsAreRefusedWhenMissingOrNull() throws IOException {
        // Timestamp and info are required, and a null counts as missing.
        assertThrows(JsonDataException.class, () -> moshi.adapter(TelemetryInputModel.class).fromJson("{\"info\":" + INFO + "}"));
        assertThrows(JsonDataException.class, () -> moshi.adapter(TelemetryPingInputModel.class).fromJson("{\"@timestamp\":null,\"info\":" + INFO + "}"));
        assertThrows(JsonDataException.class, () -> moshi.adapter(TelemetryPingInputModel.class).fromJson("{\"@timestamp\":1}"));
        assertThrows(JsonDataException.class, () -> moshi.adapter(TelemetryPingData.class).fromJson("{}"));
        assertThrows(JsonDataException.class, () -> moshi.adapter(TelemetryPingInfo.class).fromJson(INFO.replace("\"s\"", "null")));
        assertThrows(JsonDataException.class, () -> moshi.adapter(TelemetryPingInfo.class).fromJson("{\"anonId\":\"a\"}"));
        // Only null is refused: an empty string is a value.
        assertEquals("", moshi.adapter(TelemetryPingInfo.class).fromJson(INFO.replace("\"a\"", "\"\"")).getAnonId());
    }
}

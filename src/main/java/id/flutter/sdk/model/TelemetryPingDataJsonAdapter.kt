/*
 * Converts TelemetryPingData to and from a JSON object holding one required interval number.
 * Reading skips unknown keys and fails if interval is null or absent. Writing always emits exactly
 * that one key.
 */
package id.flutter.sdk.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TelemetryPingDataJsonAdapter(moshi: Moshi) : JsonAdapter<TelemetryPingData>() {
    private val options = JsonReader.Options.of("interval")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "interval")

    override fun toString(): String = "GeneratedJsonAdapter(TelemetryPingData)"

    override fun fromJson(reader: JsonReader): TelemetryPingData {
        var interval: Long? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for interval fails here with unexpectedNull, and a repeated key
                // keeps the last value.
                0 -> interval = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "interval",
                    "interval",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without interval, such as {}, ends with missingProperty rather than a default.
        return TelemetryPingData(
            interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TelemetryPingData?) {
        // Null input is rejected here, so callers that need null support wrap the adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("interval")
        longAdapter.toJson(writer, value_.interval)
        writer.endObject()
    }
}

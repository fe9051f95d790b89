/*
 * Converts TelemetryInputModel to and from a JSON object keyed "@timestamp", "info" and "data".
 * Reading walks the object once, storing each recognised value and skipping the others, then
 * builds the model and fails if a required key never appeared. Nested info and data values go
 * through adapters obtained from the Moshi instance, so those adapters' own rules apply inside
 * them.
 */
package id.flutter.sdk.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TelemetryInputModelJsonAdapter(moshi: Moshi) : JsonAdapter<TelemetryInputModel>() {
    /**
     * selectName returns 0, 1 or 2 for these names in this order, so reordering them would send
     * values to the wrong branch in fromJson.
     */
    private val options = JsonReader.Options.of("@timestamp", "info", "data")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "timestamp")

    private val telemetryInfoAdapter: JsonAdapter<TelemetryPingInfo> = moshi.adapter(TelemetryPingInfo::class.java, emptySet(), "info")

    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any?>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, 
            String::class.java, Any::class.java),
        emptySet(),
        "data",
    )

    override fun toString(): String = "GeneratedJsonAdapter(TelemetryInputModel)"

    override fun fromJson(reader: JsonReader): TelemetryInputModel {
        var timestamp: Long? = null
        var info: TelemetryPingInfo? = null
        var data: Map<String, Any?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here is rejected at once with unexpectedNull, and a repeated key
                // overwrites the earlier value.
                0 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timestamp",
                    "@timestamp",
                    reader,
                )

                1 -> info = telemetryInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "info",
                    "info",
                    reader,
                )

                // data is optional: a JSON null or a missing key both leave it null without an
                // error.
                2 -> data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any required key that never appeared raises missingProperty, naming both the Kotlin
        // property and the JSON key.
        return TelemetryInputModel(
            timestamp = timestamp ?: throw Util.missingProperty("timestamp", "@timestamp", reader),
            info = info ?: throw Util.missingProperty("info", "info", reader),
            data = data,
        )
    }

    override fun toJson(writer: JsonWriter, value_: TelemetryInputModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("@timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.name("info")
        telemetryInfoAdapter.toJson(writer, value_.info)
        writer.name("data")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}

/*
 * Converts TelemetryPingInfo to and from a JSON object of five string fields, all of them
 * required. Reading fills a nullable local for each field and skips unknown keys. It then builds
 * the object, raising an error for the first required field that is still unset. Writing emits the
 * five fields in declaration order, and one string adapter serves all five.
 */
package id.flutter.sdk.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TelemetryPingInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TelemetryPingInfo>() {
    /**
     * selectName returns the index in this list, so positions 0 to 4 must match the branches in
     * fromJson.
     */
    private val options = JsonReader.Options.of(
        "anonId", "productId", "version", "variant", "sessionId",
    )

    /**
     * One adapter handles all five fields because each of them is a plain String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "anonId")

    override fun toString(): String = "GeneratedJsonAdapter(TelemetryPingInfo)"

    override fun fromJson(reader: JsonReader): TelemetryPingInfo {
        var anonId: String? = null
        var productId: String? = null
        var version: String? = null
        var variant: String? = null
        var sessionId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected immediately rather than left to the missing-field check,
                // so an explicit null and an absent key give different errors.
                0 -> anonId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "anonId",
                    "anonId",
                    reader,
                )

                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "productId",
                    "productId",
                    reader,
                )

                2 -> version = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version",
                    "version",
                    reader,
                )

                3 -> variant = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "variant",
                    "variant",
                    reader,
                )

                4 -> sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "sessionId",
                    "sessionId",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value keeps the reader on the next key, so
                    // extra keys, even ones with nested objects as values, do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order: if both anonId and version are missing, the error
        // names anonId.
        return TelemetryPingInfo(
            anonId = anonId ?: throw Util.missingProperty("anonId", "anonId", reader),
            productId = productId ?: throw Util.missingProperty("productId", "productId", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            variant = variant ?: throw Util.missingProperty("variant", "variant", reader),
            sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: TelemetryPingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("anonId")
        stringAdapter.toJson(writer, value_.anonId)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("variant")
        stringAdapter.toJson(writer, value_.variant)
        writer.name("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.endObject()
    }
}

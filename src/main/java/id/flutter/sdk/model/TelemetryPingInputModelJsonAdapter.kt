/*
 * Converts TelemetryPingInputModel to and from a JSON object with the keys "@timestamp", "info"
 * and "data", using one adapter per field taken from the Moshi instance at construction. Reading
 * matches each name against the options table and skips unknown names. Each decoded value is held
 * in a local until the object ends, and only then are the required timestamp and info checked and
 * the model built. Writing emits the three names in a fixed order through the same field adapters.
 */
package id.flutter.sdk.model


import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

// GENERATED CODE - DO NOT MODIFY BY HAND

class TelemetryPingInputModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TelemetryPingInputModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("@timestamp", "info", "data")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "timestamp")

    private val telemetryPingInfoAdapter: JsonAdapter<TelemetryPingInfo> =
        moshi.adapter(TelemetryPingInfo::class.java, emptySet(), "info")

    /**
     * The Map is requested as a parameterized type, String to Any, so the nested adapter decodes
     * an arbitrary JSON object for data.
     */
    private val nullableMapOfStringNullableAnyAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
            emptySet(),
            "data",
        )

    override fun fromJson(reader: JsonReader): TelemetryPingInputModel {
        reader.beginObject()

        var timestamp: Long? = null
        var info: TelemetryPingInfo? = null
        var data: Map<String, Any>? = null

        while (reader.hasNext()) {
            // If a key appears twice it is read twice, and the later value replaces the earlier
            // one.
            when (reader.selectName(options)) {

                -1 -> {
                    // An unknown name yields -1. Both the name and its whole value, however
                    // nested, are consumed so that the reader stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for "@timestamp" fails here with unexpectedNull, which
                    // names both the Kotlin property and the JSON key.
                    timestamp =
                        longAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "timestamp",
                                "@timestamp",
                                reader,
                            )
                }

                1 -> {
                    info =
                        telemetryPingInfoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("info", "info", reader)
                }

                // No null check here: a null or absent "data" leaves data null without an error.
                2 -> data =
                    nullableMapOfStringNullableAnyAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // Absence can only be detected after the loop. A timestamp or info still null here means
        // its key never appeared, so missingProperty is thrown rather than unexpectedNull.
        return TelemetryPingInputModel(
            timestamp =
                timestamp
                    ?: throw Util.missingProperty(
                        "timestamp",
                        "@timestamp",
                        reader,
                    ),

            info = info
                ?: throw Util.missingProperty(
                    "info",
                    "info",
                    reader,
                ),

            data = data,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: TelemetryPingInputModel?,
    ) {
        // Only a null top-level value is rejected. The data field may still be null and goes
        // through the nullable adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("@timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.name("info")
        telemetryPingInfoAdapter.toJson(writer, value_.info)

        writer.name("data")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.data)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(TelemetryPingInputModel)"
}

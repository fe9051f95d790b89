/*
 * Converts FeatureFlags to and from a JSON object for Moshi. fromJson matches names against the
 * options table and records in a bit mask which properties appeared. It then calls the plain
 * constructor if both appeared. Otherwise it calls the Kotlin defaults constructor, found by
 * reflection and cached in constructorRef. toJson writes both properties every time.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FeatureFlagsJsonAdapter(moshi: Moshi) : JsonAdapter<FeatureFlags>() {
    /**
     * Filled lazily on the first parse that lacks a property; threads that race each look up and
     * store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<FeatureFlags>? = null

    /**
     * selectName returns a name's index in this list, or -1 if it is not listed, so the order here
     * must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fullReset", "detailedTelemetry")

    /**
     * One adapter serves both properties because they share the Boolean type with no qualifiers.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "fullReset")

    public override fun toString(): String = "GeneratedJsonAdapter(FeatureFlags)"

    public override fun fromJson(reader: JsonReader): FeatureFlags {
        var fullReset: Boolean = false
        var detailedTelemetry: Boolean = false
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated name simply overwrites the earlier value and clears the same bit again.
            when (reader.selectName(options)) {
                0 -> {
                    fullReset = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("fullReset", "fullReset", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    detailedTelemetry = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("detailedTelemetry", "detailedTelemetry",
                            reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 has bits 0 and 1 cleared, meaning both properties were read; with only fullReset
        // present, mask0 is -2 and the defaults path runs instead.
        if (mask0 == -4) {
            return FeatureFlags(
                fullReset = fullReset,
                detailedTelemetry = detailedTelemetry,
            )
        }
        // Some properties are missing: let the synthetic defaults constructor fill them in.
        val localConstructor: Constructor<FeatureFlags> = this.constructorRef ?:
            FeatureFlags::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Each bit still set in mask0 makes the defaults constructor drop the placeholder argument
        // and use the declared default, so a missing detailedTelemetry becomes false.
        return localConstructor.newInstance(fullReset, detailedTelemetry, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: FeatureFlags?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullReset")
        booleanAdapter.toJson(writer, value_.fullReset)
        writer.name("detailedTelemetry")
        booleanAdapter.toJson(writer, value_.detailedTelemetry)
        writer.endObject()
    }
}

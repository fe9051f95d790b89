/*
 * Converts Telemetry to and from a JSON object holding two integer intervals. Reading records in a
 * bit mask which keys were seen. When both keys appear it calls the normal constructor. Otherwise
 * it calls Telemetry's defaults constructor through reflection, passing the mask so that missing
 * values fall back to Telemetry's own defaults. That constructor is looked up once and then
 * cached.
 */
package id.flutter.sdk.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class TelemetryJsonAdapter(moshi: Moshi) : JsonAdapter<Telemetry>() {
    /**
     * Volatile, so a constructor cached by one thread is seen by the others; two threads may still
     * both look it up, and either result works the same.
     */
    @Volatile
    private var constructorRef: Constructor<Telemetry>? = null

    private val options = JsonReader.Options.of("minReconnectInterval", "maxReconnectInterval")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "minReconnectInterval",
    )

    override fun toString(): String = "GeneratedJsonAdapter(Telemetry)"

    override fun fromJson(reader: JsonReader): Telemetry {
        // These start at 0, not null, because the defaults constructor takes primitive ints; a 0
        // passed for a missing key is ignored while its mask bit is set.
        var minReconnectInterval: Int? = 0
        var maxReconnectInterval: Int? = 0
        // Bit 0 stands for minReconnectInterval and bit 1 for maxReconnectInterval; a set bit
        // means that key was not read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    minReconnectInterval = intAdapter.fromJson(reader)
                    if (minReconnectInterval == null) {
                        throw Util.unexpectedNull(
                            "minReconnectInterval",
                            "minReconnectInterval",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    maxReconnectInterval = intAdapter.fromJson(reader)
                    if (maxReconnectInterval == null) {
                        throw Util.unexpectedNull(
                            "maxReconnectInterval",
                            "maxReconnectInterval",
                            reader,
                        )
                    }
                    mask0 = mask0 and 0x02.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing both bits leaves 0xfffffffc, which is -4. For example, if only
        // minReconnectInterval is present, the mask is -1 and not 1 = -2, and bit 1 tells the
        // constructor to default maxReconnectInterval.
        if (mask0 == 0xfffffffc.toInt()) {
            // Non-null value `minReconnectInterval` is already checked in loop.
            // Non-null value `maxReconnectInterval` is already checked in loop.
            return Telemetry(
                minReconnectInterval = minReconnectInterval!!,
                maxReconnectInterval = maxReconnectInterval!!,
            )
        } else {
            // Some values are missing: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<Telemetry> = this.constructorRef
                ?: Telemetry::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, which only keeps this constructor's
            // signature distinct.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(
                minReconnectInterval,
                maxReconnectInterval,
                mask0,
                null,
            ) as Telemetry
        }
    }

    override fun toJson(writer: JsonWriter, value_: Telemetry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("minReconnectInterval")
        intAdapter.toJson(writer, value_.minReconnectInterval)
        writer.name("maxReconnectInterval")
        intAdapter.toJson(writer, value_.maxReconnectInterval)
        writer.endObject()
    }
}

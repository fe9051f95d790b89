/*
 * Converts NwThrottling to and from a JSON object for Moshi. fromJson reads the three Int
 * properties through one shared adapter and clears a bit in mask0 for each property it finds. If
 * all three were found, it builds the object directly. Otherwise it passes the mask to the
 * reflective Kotlin defaults constructor, which fills in the missing values, and caches that
 * constructor in constructorRef. toJson writes all three values unconditionally.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NwThrottlingJsonAdapter(moshi: Moshi) : JsonAdapter<NwThrottling>() {
    /**
     * Looked up only the first time a parse lacks some property, then reused by later parses.
     */
    @Volatile
    private var constructorRef: Constructor<NwThrottling>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("maxConnections", "maxParallelConnections",
            "resetInterval")

    /**
     * An explicit JSON null for any property throws instead of falling back to the default value.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "maxConnections")

    public override fun toString(): String = "GeneratedJsonAdapter(NwThrottling)"

    public override fun fromJson(reader: JsonReader): NwThrottling {
        var maxConnections: Int = 0
        var maxParallelConnections: Int = 0
        var resetInterval: Int = 0
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes 0, 1 and 2 follow the options order; bits 0, 1 and 2 in mask0 stand for
            // maxConnections, maxParallelConnections and resetInterval.
            when (reader.selectName(options)) {
                0 -> {
                    maxConnections = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("maxConnections", "maxConnections", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    maxParallelConnections = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("maxParallelConnections",
                            "maxParallelConnections", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    resetInterval = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("resetInterval", "resetInterval", reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 has the low three bits cleared. Example: {"maxConnections": 10} leaves mask0 at -2,
        // so the defaults path builds NwThrottling(10, 50, 60).
        if (mask0 == -8) {
            return NwThrottling(
                maxConnections = maxConnections,
                maxParallelConnections = maxParallelConnections,
                resetInterval = resetInterval,
            )
        }
        // Some properties are missing: let the synthetic defaults constructor fill them in.
        val localConstructor: Constructor<NwThrottling> = this.constructorRef ?:
            NwThrottling::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The zero placeholders are replaced by the declared defaults wherever the matching mask
        // bit is still set.
        return localConstructor.newInstance(maxConnections, maxParallelConnections, resetInterval, mask0, null)
    }

    public override fun toJson(writer: JsonWriter, value_: NwThrottling?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Omitted defaults come back as explicit fields after a round trip, because every value is
        // written.
        writer.beginObject()
        writer.name("maxConnections")
        intAdapter.toJson(writer, value_.maxConnections)
        writer.name("maxParallelConnections")
        intAdapter.toJson(writer, value_.maxParallelConnections)
        writer.name("resetInterval")
        intAdapter.toJson(writer, value_.resetInterval)
        writer.endObject()
    }
}

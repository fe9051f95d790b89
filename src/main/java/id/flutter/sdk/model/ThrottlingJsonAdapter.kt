/*
 * Reads and writes Throttling as a JSON object with the single key "NW", handing the nested value
 * to an NwThrottling adapter from Moshi. A bitmask records which constructor parameters were read.
 * An absent "NW" then falls back to the data class default through Kotlin's synthetic defaults
 * constructor, which is looked up by reflection and cached.
 */
package id.flutter.sdk.model


import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ThrottlingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Throttling>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("NW")

    private val nwThrottlingAdapter: JsonAdapter<NwThrottling> =
        moshi.adapter(NwThrottling::class.java, emptySet(), "nw")

    override fun fromJson(reader: JsonReader): Throttling {
        var nw: NwThrottling? = null
        // Each set bit marks a parameter that should take its default. Starting at -1 sets every
        // bit, meaning nothing has been read yet.
        var mask0 = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    nw = nwThrottlingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nw",
                            "NW",
                            reader,
                        )
                    // Clearing bit 0 marks nw as supplied: -1 and 0xFFFFFFFE gives -2, the value
                    // the check below compares against.
                    mask0 = mask0 and 0xFFFFFFFEu.toInt()
                }
            }
        }

        reader.endObject()

        // All fields present: use the primary constructor, otherwise the defaults constructor
        return if (mask0 == 0xFFFFFFFEu.toInt()) {
            Throttling(nw = nw as NwThrottling)
        } else {
            // After the first lookup the constructor is kept in constructorRef, so later reads
            // skip reflection.
            val constructor = constructorRef ?: run {
                Throttling::class.java.getDeclaredConstructor(
                    NwThrottling::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }

            // With the mask still at -1, bit 0 tells the constructor to ignore the null nw and use
            // NwThrottling() instead.
            constructor.newInstance(nw, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Throttling?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("NW")

        nwThrottlingAdapter.toJson(writer, value_.nw)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(Throttling)"

    /**
     * Volatile so that a constructor stored by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef:
            Constructor<Throttling>? = null
}

/*
 * Reads and writes ProxySessionConfig as a JSON object, using one Int adapter shared by all five
 * fields. fromJson clears one mask bit per key it reads and rejects explicit nulls. When all five
 * keys are seen, it calls the primary constructor. Otherwise it passes the mask to a reflectively
 * found constructor that fills in defaults for the bits still set, and caches that constructor for
 * later calls. toJson writes all five keys every time.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see ProxySessionConfig for [fromJson] / [toJson] adapter
 */
class ProxySessionConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProxySessionConfig>() {
    /**
     * selectName returns positions in this list, which must stay aligned with the when branches
     * and with mask bits 0 to 4.
     */
    @Suppress("ArrayInDataClass")
    private val options = JsonReader.Options.of("connectTimeout", "readTimeout", "writeTimeout", "monitorInterval",
            "activityTimeout")

    /**
     * One adapter serves all five fields because each is a non-null Int.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "connectTimeout")

    @Volatile
    private var constructorRef: Constructor<ProxySessionConfig>? = null

    override fun fromJson(reader: JsonReader): ProxySessionConfig {
        // These zeros are placeholders: an unread field keeps its mask bit set, so the synthetic
        // constructor ignores the zero and uses the declared default.
        var connectTimeout: Int? = 0
        var readTimeout: Int? = 0
        var writeTimeout: Int? = 0
        var monitorInterval: Int? = 0
        var activityTimeout: Int? = 0
        // Bit n stands for parameter n, and each of the low five bits is cleared when its key is
        // read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    connectTimeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectTimeout",
                            "connectTimeout", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    readTimeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("readTimeout",
                            "readTimeout", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    writeTimeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("writeTimeout",
                            "writeTimeout", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    monitorInterval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("monitorInterval",
                            "monitorInterval", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    activityTimeout = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("activityTimeout",
                            "activityTimeout", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with bits 0 to 4 cleared, meaning every key was present. For example,
        // JSON with only readTimeout leaves the mask at 0xfffffffd, so the constructor below
        // applies 2, 10, 600 and 60 to the other four fields.
        if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are present, we can call the primary constructor directly.
            return ProxySessionConfig(
                connectTimeout!!,
                readTimeout!!,
                writeTimeout!!,
                monitorInterval!!,
                activityTimeout!!
            )
        }
        // The signature is six primitive ints (five fields plus the mask) and the marker; it is
        // found on the first partial input and reused after that.
        val localConstructor: Constructor<ProxySessionConfig> = this.constructorRef ?:
            ProxySessionConfig::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The synthetic constructor fills in defaults for the parameters flagged in the mask
        return localConstructor.newInstance(
                connectTimeout,
                readTimeout,
                writeTimeout,
                monitorInterval,
                activityTimeout,
                mask,
                /*DefaultConstructorMarker*/null
        )
    }

    /**
     * A null value throws here, and wrapping the adapter with nullSafe() lets it write JSON null
     * instead.
     */
    override fun toJson(writer: JsonWriter, value_: ProxySessionConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connectTimeout")
        intAdapter.toJson(writer, value_.connectTimeout)
        writer.name("readTimeout")
        intAdapter.toJson(writer, value_.readTimeout)
        writer.name("writeTimeout")
        intAdapter.toJson(writer, value_.writeTimeout)
        writer.name("monitorInterval")
        intAdapter.toJson(writer, value_.monitorInterval)
        writer.name("activityTimeout")
        intAdapter.toJson(writer, value_.activityTimeout)
        writer.endObject()
    }

    /**
     * 40 equals the length of GeneratedJsonAdapter(ProxySessionConfig): 20 + 1 + 18 + 1.
     */
    override fun toString(): String = StringBuilder(40)
            .append("GeneratedJsonAdapter").append('(').append("ProxySessionConfig").append(')')
            .toString()
}

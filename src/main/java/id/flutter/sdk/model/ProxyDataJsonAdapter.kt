/*
 * Converts ProxyData to and from JSON objects with Moshi, delegating each field to an adapter
 * taken from the Moshi instance at construction. fromJson reads keys in any order and rejects a
 * null or absent endpoints map. It also records in a bitmask whether pingInterval appeared. That
 * mask picks either the primary constructor or a reflectively found default-filling constructor,
 * which is cached for later calls. toJson writes the five keys in a fixed order.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see ProxyData for [fromJson] / [toJson] adapter
 */
class ProxyDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProxyData>() {
    /**
     * selectName returns indices into this list, so the order must match the when branches in
     * fromJson, with 0 for endpoints through 4 for session.
     */
    @Suppress("ArrayInDataClass")
    private val options = JsonReader.Options.of("endpoints", "pingInterval", "origin", "usage", "session")

    /**
     * The map adapter is built for MutableMap<String, String> and serves both reading and writing
     * of endpoints.
     */
    private val mapOfStringStringAdapter = moshi.adapter<Map<String, String>>(
                    Types.newParameterizedType(MutableMap::class.java, String::class.java, String::class.java),
            emptySet(), "endpoints")

    private val intAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(), "pingInterval")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "origin")

    private val nullableProxyUsageModeAdapter = moshi.adapter<ProxyUsageMode?>(ProxyUsageMode::class.java, emptySet(), "usage")

    private val nullableProxySessionConfigAdapter = moshi.adapter<ProxySessionConfig?>(ProxySessionConfig::class.java, emptySet(), "session")

    /**
     * This holds the default-filling constructor once it is first looked up, and volatile makes a
     * reference stored by one thread visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<ProxyData>? = null

    override fun fromJson(reader: JsonReader): ProxyData {
        var endpoints: Map<String, String>? = null
        // 0 is only a placeholder: when pingInterval is absent, its mask bit stays set and the
        // synthetic constructor substitutes the default.
        var pingInterval: Int? = 0
        var origin: String? = null
        var usage: ProxyUsageMode? = null
        var session: ProxySessionConfig? = null
        // Every bit starts set, and bit 1 (value 2) matches the second constructor parameter,
        // pingInterval, which is the only bit this adapter clears.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    endpoints = mapOfStringStringAdapter.fromJson(reader)
                    // This catches an explicit JSON null, while an absent key is caught after the
                    // loop.
                    if (endpoints == null) {
                        throw Util.unexpectedNull("endpoints", "endpoints", reader)
                    }
                }
                1 -> {
                    pingInterval = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pingInterval",
                            "pingInterval", reader)
                    // This clears bit 1, so -1 (0xffffffff) becomes 0xfffffffd.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> origin = nullableStringAdapter.fromJson(reader)
                3 -> usage = nullableProxyUsageModeAdapter.fromJson(reader)
                4 -> session = nullableProxySessionConfigAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equality means pingInterval was read, so no default is needed and no reflection happens.
        if (mask == 0xfffffffd.toInt()) {
            // All parameters with defaults are present, we can call the primary constructor directly.
            if (endpoints == null) {
                throw Util.missingProperty("endpoints", "endpoints", reader)
            }
            return ProxyData(
                    endpoints,
                    pingInterval!!,
                    origin,
                    usage,
                    session
            )
        }
        // The signature is the five properties plus the int mask and the marker type, found only
        // when a default is needed.
        val localConstructor: Constructor<ProxyData> = this.constructorRef ?:
            ProxyData::class.java.getDeclaredConstructor(
                    Map::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    ProxyUsageMode::class.java,
                    ProxySessionConfig::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        if (endpoints == null) {
            throw Util.missingProperty("endpoints", "endpoints", reader)
        }
        // The synthetic constructor fills in defaults for the parameters flagged in the mask
        return localConstructor.newInstance(
                endpoints,
                pingInterval,
                origin,
                usage,
                session,
                mask,
                /*DefaultConstructorMarker*/null
        )
    }

    /**
     * Keys are written in the same order as options, and a null value is rejected rather than
     * written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ProxyData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("endpoints")
        mapOfStringStringAdapter.toJson(writer, value_.endpoints)
        writer.name("pingInterval")
        intAdapter.toJson(writer, value_.pingInterval)
        writer.name("origin")
        nullableStringAdapter.toJson(writer, value_.origin)
        writer.name("usage")
        nullableProxyUsageModeAdapter.toJson(writer, value_.usage)
        writer.name("session")
        nullableProxySessionConfigAdapter.toJson(writer, value_.session)
        writer.endObject()
    }

    /**
     * The capacity of 31 is exactly the length of GeneratedJsonAdapter(ProxyData): 20 + 1 + 9 + 1.
     */
    override fun toString(): String = StringBuilder(31)
            .append("GeneratedJsonAdapter").append('(').append("ProxyData").append(')')
            .toString()
}

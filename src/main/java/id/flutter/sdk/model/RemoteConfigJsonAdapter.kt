package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * productId and distId are required; absent throttling, telemetry and featureFlags take their
 * defaults through the defaults constructor.
 */
internal class RemoteConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RemoteConfig>() {
    /**
     * The position of each name here is the index selectName returns below. Reordering the names
     * means changing the when branches and the mask bits with them.
     */
    private val options = JsonReader.Options.of("description", "productId", "distId", "logoUrl",
            "clientId", "workers", "throttling", "telemetry", "featureFlags")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "description")

    /**
     * A JSON null for productId or distId is refused by the ?: throw where it is read.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "productId")

    private val nullableWorkersAdapter = moshi.adapter<Workers?>(Workers::class.java, emptySet(), "workers")

    private val throttlingAdapter = moshi.adapter<Throttling>(Throttling::class.java, emptySet(), "throttling")

    private val telemetryAdapter = moshi.adapter<Telemetry>(Telemetry::class.java, emptySet(), "telemetry")

    private val featureFlagsAdapter = moshi.adapter<FeatureFlags>(FeatureFlags::class.java, emptySet(), "featureFlags")

    @Volatile
    private var constructorRef: Constructor<RemoteConfig>? = null

    override fun fromJson(reader: JsonReader): RemoteConfig {
        var description: String? = null
        var productId: String? = null
        var distId: String? = null
        var logoUrl: String? = null
        var clientId: String? = null
        var workers: Workers? = null
        var throttling: Throttling? = null
        var telemetry: Telemetry? = null
        var featureFlags: FeatureFlags? = null
        // Bits 6, 7 and 8 mark throttling, telemetry and featureFlags as missing until read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = nullableStringAdapter.fromJson(reader)
                1 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                        "productId", reader)
                2 -> distId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distId",
                        "distId", reader)
                3 -> logoUrl = nullableStringAdapter.fromJson(reader)
                4 -> clientId = nullableStringAdapter.fromJson(reader)
                5 -> workers = nullableWorkersAdapter.fromJson(reader)
                6 -> {
                    throttling = throttlingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("throttling",
                            "throttling", reader)
                    // 0xffffffbf is -1 with bit 6 (0x40) cleared.
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    telemetry = telemetryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("telemetry",
                            "telemetry", reader)
                    // 0xffffff7f is -1 with bit 7 (0x80) cleared.
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    featureFlags = featureFlagsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("featureFlags",
                            "featureFlags", reader)
                    // 0xfffffe ff is -1 with bit 8 (0x100) cleared.
                    mask = mask and 0xfffffeff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped too, or it would be read as the next name.
                    reader.skipValue()
                }
            }
        }
        // Required fields are checked only after the whole object is consumed, so a missing one is
        // reported at the object's end.
        reader.endObject()
        if (productId == null) {
            throw Util.missingProperty("productId", "productId", reader)
        }
        if (distId == null) {
            throw Util.missingProperty("distId", "distId", reader)
        }
        // 0xfffffe3f is -1 with bits 6, 7 and 8 cleared (0x40 + 0x80 + 0x100 = 0x1c0). It is
        // reached only when all three defaulted fields were read.
        if (mask == 0xfffffe3f.toInt()) {
            // All parameters with defaults are present, we can call the primary constructor directly.
            return RemoteConfig(description, productId, distId, logoUrl, clientId, workers,
                    throttling!!, telemetry!!, featureFlags!!)
        }
        // The defaults constructor takes the nine fields, then the mask as an int, then a marker.
        // It is looked up once and kept in constructorRef.
        val localConstructor: Constructor<RemoteConfig> = this.constructorRef ?:
            RemoteConfig::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Workers::class.java,
                    Throttling::class.java,
                    Telemetry::class.java,
                    FeatureFlags::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The synthetic constructor fills in defaults for the parameters flagged in the mask
        return localConstructor.newInstance(description, productId, distId, logoUrl, clientId, workers,
                throttling, telemetry, featureFlags, mask, /*DefaultConstructorMarker*/null)
    }

    /**
     * Every property is written by name. Null ones go through nullValue, which Moshi's writer
     * drops unless serializeNulls is set.
     */
    override fun toJson(writer: JsonWriter, value_: RemoteConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.name("distId")
        stringAdapter.toJson(writer, value_.distId)
        writer.name("logoUrl")
        nullableStringAdapter.toJson(writer, value_.logoUrl)
        writer.name("clientId")
        nullableStringAdapter.toJson(writer, value_.clientId)
        writer.name("workers")
        nullableWorkersAdapter.toJson(writer, value_.workers)
        writer.name("throttling")
        throttlingAdapter.toJson(writer, value_.throttling)
        writer.name("telemetry")
        telemetryAdapter.toJson(writer, value_.telemetry)
        writer.name("featureFlags")
        featureFlagsAdapter.toJson(writer, value_.featureFlags)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig)"
}

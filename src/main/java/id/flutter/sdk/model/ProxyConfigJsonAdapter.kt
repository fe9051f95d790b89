/*
 * Reads and writes ProxyConfig as a JSON object with required data and name keys. Nested data is
 * handed to the ProxyData adapter obtained from Moshi. Neither property has a default, so no bit
 * mask or reflective constructor is needed.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProxyConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ProxyConfig>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "name")

    private val proxyDataAdapter: JsonAdapter<ProxyData> = moshi.adapter(ProxyData::class.java,
        emptySet(), "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    public override fun toString(): String = "GeneratedJsonAdapter(ProxyConfig)"

    public override fun fromJson(reader: JsonReader): ProxyConfig {
        var data_: ProxyData? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws here, while a key that never appears is caught
                // after the loop instead.
                0 -> data_ = proxyDataAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                1 -> name = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("name", "name", reader)
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing data or name key throws through missingProperty; for a duplicated key, the
        // last value read is kept.
        return ProxyConfig(
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ProxyConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes data before name, though fromJson accepts the keys in either order.
        writer.beginObject()
        writer.name("data")
        proxyDataAdapter.toJson(writer, value_.data)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}

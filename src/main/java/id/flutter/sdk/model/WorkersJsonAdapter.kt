/*
 * Reads and writes Workers as a JSON object with the single key "proxy", whose value goes through
 * a nullable ProxyConfig adapter from Moshi. Unknown keys are skipped when reading. Because proxy
 * is nullable, a missing key, a JSON null and a present object are all accepted.
 */
package id.flutter.sdk.model


import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// GENERATED CODE - DO NOT MODIFY BY HAND
class WorkersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Workers>() {

    private val options: JsonReader.Options = JsonReader.Options.of("proxy")

    private val nullableProxyConfigAdapter: JsonAdapter<ProxyConfig?> = moshi.adapter(ProxyConfig::class.java, emptySet(), "proxy")

    override fun fromJson(reader: JsonReader): Workers {
        reader.beginObject()

        var proxy: ProxyConfig? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                -1 -> {
                    reader.skipName()
                    // Skipping both the name and its value keeps the reader positioned on the next
                    // key.
                    reader.skipValue()
                }

                // proxy
                0 -> {
                    // A repeated "proxy" key overwrites the earlier value.
                    proxy = nullableProxyConfigAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        return Workers(proxy = proxy)
    }

    override fun toJson(writer: JsonWriter, value_: Workers?) {
        // Only the top-level Workers must be non-null. Its proxy may be null and is passed to the
        // nullable adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("proxy")
        nullableProxyConfigAdapter.toJson(writer, value_.proxy)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(Workers)"
}

package id.flutter.sdk.model

import I3.E_2
import I3.J_2
import I3.k_2
import I3.n_2
import I3.p_2
import I3.v_2
import J3.f_2

/**
 * Requires a non-null timestamp and info in the input; data may be absent or null.
 */
class TelemetryInputModelJsonAdapter(moshi: E_2) : k_2<TelemetryInputModel>() {
    /**
     * Option indexes 0, 1, 2 match the when branches in fromJson, so reordering these names breaks
     * the mapping.
     */
    private val options = n_2.a("@timestamp", "info", "data")

    private val longAdapter: k_2<Long> = moshi.c(Long::class.javaPrimitiveType, emptySet(), "timestamp")

    private val telemetryInfoAdapter: k_2<TelemetryInfo> = moshi.c(TelemetryInfo::class.java, emptySet(), "info")

    private val nullableMapOfStringNullableAnyAdapter: k_2<Map<String, Any?>?> = moshi.c(
        J_2.f(
            String::class.java, Any::class.java),
        emptySet(),
        "data",
    )

    override fun toString(): String = "GeneratedJsonAdapter(TelemetryInputModel)"

    override fun fromJson(reader: p_2): TelemetryInputModel {
        var timestamp: Long? = null
        var info: TelemetryInfo? = null
        var data: Map<String, Any?>? = null

        reader.c()
        while (reader.r()) {
            when (reader.H(options)) {
                // An explicit JSON null for a non-null field fails here, before the missing-field
                // check below.
                0 -> timestamp = longAdapter.fromJson(reader) ?: throw f_2.j(
                    "timestamp",
                    "@timestamp",
                    reader,
                )

                1 -> info = telemetryInfoAdapter.fromJson(reader) ?: throw f_2.j(
                    "info",
                    "info",
                    reader,
                )

                // Null is accepted, so an explicit null and a missing key both leave data null.
                2 -> data = nullableMapOfStringNullableAnyAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.J()
                    reader.K()
                }
            }
        }
        // The object must be closed before construction so a missing-field error reports the
        // reader past the whole object.
        reader.k()
        return TelemetryInputModel(
            timestamp = timestamp ?: throw f_2.e("timestamp", "@timestamp", reader),
            info = info ?: throw f_2.e("info", "info", reader),
            data = data,
        )
    }

    /**
     * Always writes all three keys, including "data" when it is null.
     */
    override fun toJson(writer: v_2, value_: TelemetryInputModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.t("@timestamp")
        longAdapter.toJson(writer, value_.timestamp)
        writer.t("info")
        telemetryInfoAdapter.toJson(writer, value_.info)
        writer.t("data")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.data)
        writer.q()
    }
}

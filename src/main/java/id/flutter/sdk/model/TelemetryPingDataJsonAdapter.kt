package id.flutter.sdk.model

import I3.E_2
import I3.k_2
import I3.n_2
import I3.p_2
import I3.v_2
import J3.f_2

/**
 * interval is required; a missing key or explicit null throws.
 */
class TelemetryPingDataJsonAdapter(moshi: E_2) : k_2<TelemetryPingData>() {
    private val options = n_2.a("interval")

    private val longAdapter: k_2<Long> = moshi.c(Long::class.javaPrimitiveType, emptySet(), "interval")

    override fun toString(): String = "GeneratedJsonAdapter(TelemetryPingData)"

    override fun fromJson(reader: p_2): TelemetryPingData {
        var interval: Long? = null

        reader.c()
        while (reader.r()) {
            when (reader.H(options)) {
                // Reading a JSON null throws immediately instead of waiting for the missing-field
                // check.
                0 -> interval = longAdapter.fromJson(reader) ?: throw f_2.j(
                    "interval",
                    "interval",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.J()
                    reader.K()
                }
            }
        }
        // A missing interval is reported only after the whole object has been consumed.
        reader.k()
        return TelemetryPingData(
            interval = interval ?: throw f_2.e("interval", "interval", reader),
        )
    }

    override fun toJson(writer: v_2, value_: TelemetryPingData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.t("interval")
        longAdapter.toJson(writer, value_.interval)
        writer.q()
    }
}

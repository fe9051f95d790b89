package id.flutter.sdk.model

import I3.E_2
import I3.k_2
import I3.n_2
import I3.p_2
import I3.v_2
import J3.f_2

/**
 * All fields share one String adapter, which works because every field is a non-null String.
 */
class TelemetryPingInfoJsonAdapter(moshi: E_2) : k_2<TelemetryPingInfo>() {
    /**
     * Names are in the same order as the when indexes 0 to 4 in fromJson.
     */
    private val options = n_2.a(
        "anonId", "productId", "version", "variant", "sessionId",
    )

    private val stringAdapter: k_2<String> = moshi.c(String::class.java, emptySet(), "anonId")

    override fun toString(): String = "GeneratedJsonAdapter(TelemetryPingInfo)"

    override fun fromJson(reader: p_2): TelemetryPingInfo {
        var anonId: String? = null
        var productId: String? = null
        var version: String? = null
        var variant: String? = null
        var sessionId: String? = null

        reader.c()
        while (reader.r()) {
            when (reader.H(options)) {
                // Each branch rejects an explicit null at once. A repeated key overwrites the
                // earlier value.
                0 -> anonId = stringAdapter.fromJson(reader) ?: throw f_2.j(
                    "anonId",
                    "anonId",
                    reader,
                )

                1 -> productId = stringAdapter.fromJson(reader) ?: throw f_2.j(
                    "productId",
                    "productId",
                    reader,
                )

                2 -> version = stringAdapter.fromJson(reader) ?: throw f_2.j(
                    "version",
                    "version",
                    reader,
                )

                3 -> variant = stringAdapter.fromJson(reader) ?: throw f_2.j(
                    "variant",
                    "variant",
                    reader,
                )

                4 -> sessionId = stringAdapter.fromJson(reader) ?: throw f_2.j(
                    "sessionId",
                    "sessionId",
                    reader,
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.J()
                    reader.K()
                }
            }
        }
        // After the object closes, each absent field throws in declaration order, so only the
        // first missing one is reported.
        reader.k()
        return TelemetryPingInfo(
            anonId = anonId ?: throw f_2.e("anonId", "anonId", reader),
            productId = productId ?: throw f_2.e("productId", "productId", reader),
            version = version ?: throw f_2.e("version", "version", reader),
            variant = variant ?: throw f_2.e("variant", "variant", reader),
            sessionId = sessionId ?: throw f_2.e("sessionId", "sessionId", reader),
        )
    }

    /**
     * Writes every field in declaration order; passing null throws unless the adapter is wrapped
     * with nullSafe.
     */
    override fun toJson(writer: v_2, value_: TelemetryPingInfo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.t("anonId")
        stringAdapter.toJson(writer, value_.anonId)
        writer.t("productId")
        stringAdapter.toJson(writer, value_.productId)
        writer.t("version")
        stringAdapter.toJson(writer, value_.version)
        writer.t("variant")
        stringAdapter.toJson(writer, value_.variant)
        writer.t("sessionId")
        stringAdapter.toJson(writer, value_.sessionId)
        writer.q()
    }
}

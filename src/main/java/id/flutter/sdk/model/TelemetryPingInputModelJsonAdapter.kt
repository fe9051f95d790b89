package id.flutter.sdk.model

import B4.w_2

import I3.E_2
import I3.J_2
import I3.k_2
import I3.n_2
import I3.p_2
import I3.v_2

import J3.f_2

// GENERATED CODE - DO NOT MODIFY BY HAND

class TelemetryPingInputModelJsonAdapter(
    moshi: E_2
) : k_2<TelemetryPingInputModel>() {

    private val options: n_2 =
        n_2.a("@timestamp", "info", "data")

    private val longAdapter: k_2<Long> =
        moshi.c(Long::class.javaPrimitiveType!!, w_2.r, "timestamp")

    private val telemetryPingInfoAdapter: k_2<TelemetryPingInfo> =
        moshi.c(TelemetryPingInfo::class.java, w_2.r, "info")

    private val nullableMapOfStringNullableAnyAdapter: k_2<Map<String, Any?>?> =
        moshi.c(
            J_2.f(String::class.java, Any::class.java),
            w_2.r,
            "data",
        )

    override fun fromJson(reader: p_2): TelemetryPingInputModel {
        reader.c()

        var timestamp: Long? = null
        var info: TelemetryPingInfo? = null
        var data: Map<String, Any?>? = null

        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.r()) {
            when (reader.H(options)) {

                -1 -> {
                    reader.J()
                    reader.K()
                }

                0 -> {
                    timestamp =
                        longAdapter.fromJson(reader)
                            ?: throw f_2.j(
                                "timestamp",
                                "@timestamp",
                                reader,
                            )
                }

                1 -> {
                    info =
                        telemetryPingInfoAdapter.fromJson(reader)
                            ?: throw f_2.j("info", "info", reader)
                }

                // No null check here: "data" may be absent or null and stays null.
                2 -> data =
                    nullableMapOfStringNullableAnyAdapter.fromJson(reader)
            }
        }

        reader.k()

        // Required fields are checked only after the whole object is read.
        return TelemetryPingInputModel(
            timestamp =
                timestamp
                    ?: throw f_2.e(
                        "timestamp",
                        "@timestamp",
                        reader,
                    ),

            info = info
                ?: throw f_2.e(
                    "info",
                    "info",
                    reader,
                ),

            data = data,
        )
    }

    override fun toJson(
        writer: v_2,
        value_: TelemetryPingInputModel?,
    ) {
        // Null models cannot be written directly; wrap this adapter with nullSafe() to allow them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()

        writer.t("@timestamp")
        longAdapter.toJson(writer, value_.timestamp)

        writer.t("info")
        telemetryPingInfoAdapter.toJson(writer, value_.info)

        writer.t("data")
        nullableMapOfStringNullableAnyAdapter.toJson(writer, value_.data)

        writer.q()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(TelemetryPingInputModel)"
}

package id.flutter.sdk.model

import B4.w_2

import I3.E_2
import I3.k_2
import I3.n_2
import I3.p_2
import I3.v_2

// GENERATED CODE - DO NOT MODIFY BY HAND
class WorkersJsonAdapter(
    moshi: E_2
) : k_2<Workers>() {

    private val options: n_2 = n_2.a("proxy")

    /**
     * Nullable adapter, so a JSON null for "proxy" is accepted.
     */
    private val nullableProxyConfigAdapter: k_2<ProxyConfig?> = moshi.c(ProxyConfig::class.java, w_2.r, "proxy")

    override fun fromJson(reader: p_2): Workers {
        reader.c()

        var proxy: ProxyConfig? = null

        // Unknown keys are skipped, and a missing "proxy" leaves it null.
        while (reader.r()) {
            when (reader.H(options)) {

                -1 -> {
                    reader.J()
                    reader.K()
                }

                // proxy
                0 -> {
                    proxy = nullableProxyConfigAdapter.fromJson(reader)
                }
            }
        }

        reader.k()

        return Workers(proxy = proxy)
    }

    override fun toJson(writer: v_2, value_: Workers?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        // "proxy" is always written, as an explicit null when unset.
        writer.t("proxy")
        nullableProxyConfigAdapter.toJson(writer, value_.proxy)
        writer.q()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(Workers)"
}

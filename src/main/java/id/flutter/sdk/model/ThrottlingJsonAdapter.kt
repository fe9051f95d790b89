package id.flutter.sdk.model

import B4.w_2

import I3.E_2
import I3.k_2
import I3.n_2
import I3.p_2
import I3.v_2

import J3.f_2

import java.lang.reflect.Constructor

class ThrottlingJsonAdapter(
    moshi: E_2,
) : k_2<Throttling>() {

    private val options: n_2 =
        n_2.a("NW")

    private val nwThrottlingAdapter: k_2<NwThrottling> =
        moshi.c(NwThrottling::class.java, w_2.r, "nw")

    override fun fromJson(reader: p_2): Throttling {
        var nw: NwThrottling? = null
        // Bit 0 set means "nw" was not read, so its default must be used; -1 starts every bit as
        // missing.
        var mask0 = -1

        reader.c()

        while (reader.r()) {
            when (reader.H(options)) {

                -1 -> {
                    reader.J()
                    reader.K()
                }

                0 -> {
                    nw = nwThrottlingAdapter.fromJson(reader)
                        ?: throw f_2.j(
                            "nw",
                            "NW",
                            reader,
                        )
                    // Clearing bit 0 marks "nw" as supplied, giving 0xFFFFFFFE, which the check
                    // below compares against.
                    mask0 = mask0 and 0xFFFFFFFEu.toInt()
                }
            }
        }

        reader.k()

        // All fields present: use the primary constructor, otherwise the defaults constructor
        return if (mask0 == 0xFFFFFFFEu.toInt()) {
            Throttling(nw = nw as NwThrottling)
        } else {
            // Only used when "NW" was absent: this constructor takes the mask and fills the
            // default for each set bit.
            val constructor = constructorRef ?: run {
                Throttling::class.java.getDeclaredConstructor(
                    NwThrottling::class.java,
                    Int::class.javaPrimitiveType,
                    f_2.c,
                ).also { constructorRef = it }
            }

            // With bit 0 set, nw is null here and gets replaced by NwThrottling().
            constructor.newInstance(nw, mask0, null)
        }
    }

    override fun toJson(writer: v_2, value_: Throttling?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.c()
        writer.t("NW")

        nwThrottlingAdapter.toJson(writer, value_.nw)

        writer.q()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(Throttling)"

    /**
     * Lookup is cached on first use; two threads racing may both look it up, which only repeats
     * work.
     */
    @Volatile
    private var constructorRef:
            Constructor<Throttling>? = null
}

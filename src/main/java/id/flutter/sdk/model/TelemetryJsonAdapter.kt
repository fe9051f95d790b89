package id.flutter.sdk.model

import I3.E_2
import I3.k_2
import I3.n_2
import I3.p_2
import I3.v_2
import J3.f_2
import java.lang.reflect.Constructor

/**
 * Fields missing from the JSON fall back to the Telemetry constructor defaults via a bitmask.
 */
@OptIn(ExperimentalStdlibApi::class)
class TelemetryJsonAdapter(moshi: E_2) : k_2<Telemetry>() {
    /**
     * Cached reflective constructor; volatile so a lookup on one thread is seen by others, and a
     * duplicate lookup is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<Telemetry>? = null

    private val options = n_2.a("minReconnectInterval", "maxReconnectInterval")

    private val intAdapter: k_2<Int> = moshi.c(
        Int::class.javaPrimitiveType,
        emptySet(), "minReconnectInterval",
    )

    override fun toString(): String = "GeneratedJsonAdapter(Telemetry)"

    override fun fromJson(reader: p_2): Telemetry {
        // Zero is only a placeholder for the primitive slot; the real default comes from the
        // constructor when the mask bit stays set.
        var minReconnectInterval: Int? = 0
        var maxReconnectInterval: Int? = 0
        // Every bit set means every parameter uses its default; a read clears that parameter's
        // bit.
        var mask0 = -1
        reader.c()
        while (reader.r()) {
            when (reader.H(options)) {
                0 -> {
                    minReconnectInterval = intAdapter.fromJson(reader)
                    if (minReconnectInterval == null) {
                        throw f_2.j(
                            "minReconnectInterval",
                            "minReconnectInterval",
                            reader,
                        )
                    }
                    // Clearing bit 0 tells the defaults constructor that minReconnectInterval was
                    // supplied.
                    mask0 = mask0 and 0x01.inv()
                }

                1 -> {
                    maxReconnectInterval = intAdapter.fromJson(reader)
                    if (maxReconnectInterval == null) {
                        throw f_2.j(
                            "maxReconnectInterval",
                            "maxReconnectInterval",
                            reader,
                        )
                    }
                    // Clearing bit 1 marks maxReconnectInterval as supplied.
                    mask0 = mask0 and 0x02.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.J()
                    reader.K()
                }
            }
        }
        reader.k()
        // 0xfffffffc means bits 0 and 1 are both cleared, so both fields were present and the
        // plain constructor applies.
        if (mask0 == 0xfffffffc.toInt()) {
            // Non-null value `minReconnectInterval` is already checked in loop.
            // Non-null value `maxReconnectInterval` is already checked in loop.
            return Telemetry(
                minReconnectInterval = minReconnectInterval!!,
                maxReconnectInterval = maxReconnectInterval!!,
            )
        } else {
            // Some values are missing: use the synthetic defaults constructor with the mask.
            val localConstructor: Constructor<Telemetry> = this.constructorRef
                ?: Telemetry::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    f_2.c,
                ).also { this.constructorRef = it }
            // The synthetic constructor takes the two values, the mask and a trailing marker
            // passed as null.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(
                minReconnectInterval,
                maxReconnectInterval,
                mask0,
                null,
            ) as Telemetry
        }
    }

    override fun toJson(writer: v_2, value_: Telemetry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.t("minReconnectInterval")
        intAdapter.toJson(writer, value_.minReconnectInterval)
        writer.t("maxReconnectInterval")
        intAdapter.toJson(writer, value_.maxReconnectInterval)
        writer.q()
    }
}

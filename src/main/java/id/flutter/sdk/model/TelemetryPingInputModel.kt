package id.flutter.sdk.model

import I3.i_2
import I3.l_2

/**
 * Unlike TelemetryInputModel, map values here are declared non-null, while the map itself may be
 * null.
 */
@l_2(generateAdapter = true)
data class TelemetryPingInputModel(
    @i_2(name = "@timestamp")
    val timestamp: Long,
    val info: TelemetryPingInfo,
    val data: Map<String, Any>?,
)

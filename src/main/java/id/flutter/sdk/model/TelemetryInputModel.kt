package id.flutter.sdk.model

import I3.i_2
import I3.l_2

@l_2(generateAdapter = true)
data class TelemetryInputModel(
    @i_2(name = "@timestamp")
    val timestamp: Long,
    val info: TelemetryInfo,
    val data: Map<String, Any?>?,
)

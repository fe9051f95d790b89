package id.flutter.sdk.model

import I3.l_2

/**
 * Has a single required field and no default.
 */
@l_2(generateAdapter = true)
data class TelemetryPingData(
    val interval: Long,
)

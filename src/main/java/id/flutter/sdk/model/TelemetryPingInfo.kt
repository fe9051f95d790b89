package id.flutter.sdk.model

import I3.l_2

/**
 * All five strings are required; the empty string is accepted because only null is rejected.
 */
@l_2(generateAdapter = true)
data class TelemetryPingInfo(
    val anonId: String,
    val productId: String,
    val version: String,
    val variant: String,
    val sessionId: String,
)

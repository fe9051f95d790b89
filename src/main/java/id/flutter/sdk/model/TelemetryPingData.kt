/*
 * Carries a single required ping interval as a Long value.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryPingData(
    val interval: Long,
)

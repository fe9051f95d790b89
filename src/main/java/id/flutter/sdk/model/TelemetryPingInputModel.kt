/*
 * Holds a timestamped ping record whose optional data map allows only non-null values.
 */
package id.flutter.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryPingInputModel(
    @Json(name = "@timestamp")
    val timestamp: Long,
    val info: TelemetryPingInfo,
    val data: Map<String, Any>?,
)

/*
 * Telemetry record: a timestamp serialized as "@timestamp", ping info, and optional free-form
 * data.
 */
package id.flutter.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryInputModel(
    @Json(name = "@timestamp")
    val timestamp: Long,
    val info: TelemetryPingInfo,
    val data: Map<String, Any?>?,
)

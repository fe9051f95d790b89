package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

/**
 * Reconnect bounds in seconds; an absent key takes its default.
 */
@JsonClass(generateAdapter = true)
data class Telemetry(
    val minReconnectInterval: Int = 5,
    val maxReconnectInterval: Int = 300,
)

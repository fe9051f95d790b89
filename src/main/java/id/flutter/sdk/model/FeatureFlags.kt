/*
 * Two boolean switches, both false unless the JSON sets them.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeatureFlags(
    val fullReset: Boolean = false,
    val detailedTelemetry: Boolean = false
)

/*
 * Models remote configuration decoded by a Moshi-generated adapter. productId and distId are
 * required strings, while the other strings and workers may be null. throttling, telemetry and
 * featureFlags fall back to new default instances when absent.
 */
package id.flutter.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class RemoteConfig(
    @Json(name = "description")
    val description: String?,
    @Json(name = "productId")
    val productId: String,
    @Json(name = "distId")
    val distId: String,
    @Json(name = "logoUrl")
    val logoUrl: String?,
    @Json(name = "clientId")
    val clientId: String?,
    @Json(name = "workers")
    val workers: Workers?,
    @Json(name = "throttling")
    val throttling: Throttling = Throttling(),
    @Json(name = "telemetry")
    val telemetry: Telemetry = Telemetry(),
    @Json(name = "featureFlags")
    val featureFlags: FeatureFlags = FeatureFlags(),
)

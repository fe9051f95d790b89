/*
 * Holds five integer timing settings with defaults, serialized by a Moshi-generated adapter.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProxySessionConfig(
    val connectTimeout: Int = 2,
    val readTimeout: Int = 10,
    val writeTimeout: Int = 10,
    val monitorInterval: Int = 600,
    val activityTimeout: Int = 60,
)

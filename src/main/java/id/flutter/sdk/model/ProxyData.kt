/*
 * Holds proxy endpoints by key, a ping interval defaulting to 30, and three nullable settings.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProxyData(
    val endpoints: Map<String, String>,
    val pingInterval: Int = 30,
    val origin: String?,
    val usage: ProxyUsageMode?,
    val session: ProxySessionConfig?
)

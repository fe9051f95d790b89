/*
 * A name paired with its ProxyData; both are required when parsed.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProxyConfig(
    val data: ProxyData,
    val name: String
)

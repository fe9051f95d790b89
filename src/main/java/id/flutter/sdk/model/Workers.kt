/*
 * Wraps an optional proxy configuration, read and written by a generated Moshi adapter.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Workers(val proxy: ProxyConfig?)

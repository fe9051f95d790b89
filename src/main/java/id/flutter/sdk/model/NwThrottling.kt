/*
 * Network throttling limits, each an Int with a default when omitted.
 */
package id.flutter.sdk.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NwThrottling(
    val maxConnections: Int = 100,
    val maxParallelConnections: Int = 50,
    val resetInterval: Int = 60
)

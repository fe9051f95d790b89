/*
 * Lists the proxy usage modes, each mapped to a lowercase JSON name.
 */
package id.flutter.sdk.model

import com.squareup.moshi.Json

enum class ProxyUsageMode {
    @Json(name = "full")
    FULL,
    @Json(name = "websocket")
    WEBSOCKET,
    @Json(name = "hosts")
    HOSTS
}

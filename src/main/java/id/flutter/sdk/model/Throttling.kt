/*
 * Holds throttling settings under the JSON key "NW", defaulting to an empty NwThrottling.
 */
package id.flutter.sdk.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Throttling(
    @Json(name = "NW")
    val nw: NwThrottling = NwThrottling()
)

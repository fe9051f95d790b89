package id.flutter.sdk.model

import I3.i_2
import I3.l_2

/**
 * "NW" may be absent from JSON; the default NwThrottling() then applies.
 */
@l_2(generateAdapter = true)
data class Throttling(
    @i_2(name = "NW")
    val nw: NwThrottling = NwThrottling()
)

package id.flutter.sdk.model

import I3.l_2

/**
 * No default for proxy, but being nullable it may be absent.
 */
@l_2(generateAdapter = true)
data class Workers(val proxy: ProxyConfig?)

/*
 * Writes a Long by wrapping the hfz.pp key and the value in a LongWriteRequest and passing it to
 * wmk.twa.
 */
package app.store

import com.google.android.gms.internal.measurement.hfz
import com.google.android.gms.internal.measurement.wmk

internal suspend fun saveLong(
    key: String,
    store: PreferenceStore,
    value: Long,
) {
    val storeKey = hfz.pp(key)
    val dataStore = DataStores.of(store.context)
    val request = LongWriteRequest(storeKey, value, null)
    wmk.twa(dataStore, request)
}

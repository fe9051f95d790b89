/*
 * Writes a Double under a PrefKey by passing a DoubleEdit request and the context's data store to
 * wmk.twa.
 */
package app.store

import com.google.android.gms.internal.measurement.wmk
import prefs.PrefKey

internal suspend fun saveDouble(
    key: String,
    store: PreferenceStore,
    value: Double,
) {
    val storeKey = PrefKey(key)
    val dataStore = DataStores.of(store.context)
    val request = DoubleEdit(storeKey, value, null)
    wmk.twa(dataStore, request)
}

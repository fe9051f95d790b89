/*
 * Builds a key with hfz.bhs, waits through Await.awaitFirst on a mode-0 KeyedFlow over the store's
 * data, and puts the result into resultHolder.
 */
package app.store

import com.google.android.gms.internal.measurement.hfz
import flows.Await
import prefs.StoreHolder
import refs.ResultBox

internal suspend fun readString(
    name: String,
    store: PreferenceStore,
    resultHolder: ResultBox,
) {
    val key = hfz.bhs(name)
    val data = (DataStores.of(store.context) as StoreHolder).dataStore.data
    resultHolder.value = Await.awaitFirst(KeyedFlow(data, key, 0))
}

/*
 * Reads like readStringWithContext with an hfz.phf key, but awaits a KeyedFlow with mode 2 and
 * stores the result in resultHolder.
 */
package app.store

import com.google.android.gms.internal.measurement.hfz
import flows.Await
import prefs.StoreHolder
import refs.ResultBox

internal suspend fun readStringWithFlag(
    name: String,
    store: PreferenceStore,
    resultHolder: ResultBox,
) {
    val key = hfz.phf(name)
    val data = (DataStores.of(store.context) as StoreHolder).dataStore.data
    resultHolder.value = Await.awaitFirst(KeyedFlow(data, key, 2))
}

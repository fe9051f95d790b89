package app.store

import com.google.android.gms.internal.measurement.wmk

/** Runs the given edits against the store's data store and returns the result. */
internal suspend fun applyEdits(store: PreferenceStore, edits: List<*>): Any? {
    val dataStore = DataStores.of(store.context)
    // All the edits travel in one request, and whatever wmk.twa returns is passed back.
    val request = EditListRequest(edits, null)
    return wmk.twa(dataStore, request)
}

package app.store

import com.google.android.gms.internal.measurement.wmk
import prefs.PrefKey

internal suspend fun saveDouble(
    key: String,
    store: PreferenceStore,
    value: Double,
) {
    val scrambled = PrefKey(key)
    val clq = DataStores.of(store.context)
    // The final argument of DoubleEdit is passed as null.
    val req = DoubleEdit(scrambled, value, null)
    wmk.twa(clq, req)
}

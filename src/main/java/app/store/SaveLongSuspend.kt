package app.store

import com.google.android.gms.internal.measurement.hfz
import com.google.android.gms.internal.measurement.wmk

internal suspend fun saveLong(
    key: String,
    store: PreferenceStore,
    value: Long,
) {
    // The plain string key is turned into a store key by hfz.pp before the write.
    val prot = hfz.pp(key)
    val clq = DataStores.of(store.context)
    // The final argument of LongWriteRequest is passed as null.
    val req = LongWriteRequest(prot, value, null)
    wmk.twa(clq, req)
}

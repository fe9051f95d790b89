/*
 * Reads a named value and hands it back through a ResultBox rather than as a return value.
 * readStringWithContext builds its key with hfz.phf and takes the data flow from the StoreHolder
 * behind the store's context. It then awaits a StoreKeyFlow that also receives the store itself.
 */
package app.store

import com.google.android.gms.internal.measurement.hfz
import flows.Await
import prefs.StoreHolder
import refs.ResultBox

/** Decodes an encoded byte sequence into a string; not called anywhere. */
private fun unscrambleString(): String {
    val s = byteArrayOf(
        0x88.toByte(), 0x6E.toByte(), 0xDF.toByte(), 0x3E.toByte(), 0x1A.toByte(), 0x06.toByte(), 0x84.toByte(), 0xB9.toByte(), 0x9A.toByte(), 0xBF.toByte(),
        0x48.toByte(), 0x5D.toByte(), 0x61.toByte(), 0x42.toByte(), 0xE7.toByte(), 0xCF.toByte(), 0xC0.toByte(), 0xC7.toByte(), 0x0F.toByte(), 0x97.toByte(),
        0xF3.toByte(), 0xC7.toByte(), 0x86.toByte(), 0x5B.toByte(), 0x8D.toByte(), 0x09.toByte(), 0x96.toByte(), 0x6E.toByte(), 0xE7.toByte(), 0x3E.toByte(),
        0x04.toByte(), 0x06.toByte(),
        0x7E.toByte(), 0xB9.toByte(), 0x92.toByte(), 0xBF.toByte(), 0x10.toByte(), 0x5D.toByte(), 0x19.toByte(), 0x42.toByte(), 0x9E.toByte(), 0xCF.toByte(),
        0xB1.toByte(), 0xC7.toByte(), 0x22.toByte(), 0x97.toByte(), 0xE0.toByte(), 0xC7.toByte(), 0xBF.toByte(), 0x5B.toByte(), 0xCA.toByte(), 0x09.toByte(),
        0x7B.toByte(), 0x6E.toByte(), 0xCB.toByte(), 0x3E.toByte(), 0xBF.toByte(), 0x06.toByte(),
        0x7F.toByte(), 0xB9.toByte(), 0x9A.toByte(), 0xBF.toByte(), 0xF7.toByte(), 0x5D.toByte(), 0x18.toByte(), 0x42.toByte(), 0x9C.toByte(), 0xCF.toByte(),
        0xF0.toByte(), 0xC7.toByte(), 0xFE.toByte(), 0x97.toByte(), 0xD6.toByte(), 0xC7.toByte(), 0x71.toByte(), 0x5B.toByte(), 0xC0.toByte(), 0x09.toByte(),
        0x67.toByte(), 0x6E.toByte(),
    )

    val numArray2 = ByteArray((s.size / 2))
    var index1 = 0

    while (true) {
        val numArray3 = numArray2
        if (index1 >= numArray3.size) {
            return String(numArray3)
        } else {
            val index2: Int = index1 * 2
            val num1: Int = index1 * 19 + 130 and 255
            val num2: Int = s[index2].toInt() and 255
            val index3: Int = index1
            val num3: Int = num2 - num1 and 255
            val num4: Int = s[index2 + 1].toInt() and 255
            val num5: Int = num3 xor num4
            val num6: Byte = num5.toByte()
            numArray3[index3] = num6
            ++index1
        }
    }
}

/**
 * Unlike readString, the key comes from hfz.phf, and the wrapper is a StoreKeyFlow given the
 * PreferenceStore as well as the data and key.
 */
internal suspend fun readStringWithContext(
    name: String,
    store: PreferenceStore,
    resultHolder: ResultBox,
) {
    val key = hfz.phf(name)
    // DataStores.of must return a StoreHolder here, or the cast throws ClassCastException before
    // anything is read.
    val data = (DataStores.of(store.context) as StoreHolder).dataStore.data
    // The awaited value overwrites whatever resultHolder held, so callers read it from there once
    // this call returns.
    resultHolder.value = Await.awaitFirst(StoreKeyFlow(data, key, store))
}

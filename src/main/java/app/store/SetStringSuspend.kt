/*
 * A suspending wrapper that passes the key and value straight to store.putString.
 */
package app.store

internal suspend fun setString(
    store: PreferenceStore,
    key: String,
    value: String,
) {
    store.putString(key, value)
}

package app.store

import flows.Step
import prefs.Mutator
import prefs.PrefKey

/** Passes the value stored under [key] on to [next]; every [kind] does the same. */
class SuspendDispatcher(val next: Step<Any?>, val key: PrefKey, val kind: Int) : Step<Any?> {
    /**
     * Every branch of this when does the same work, so any value of kind, including ones above 2,
     * gives the same result.
     */
    override suspend fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A value that is not a Mutator throws ClassCastException here, before next is
                // called.
                next.invoke((value as Mutator).edit(key))
            }
            1 -> {
                next.invoke((value as Mutator).edit(key))
            }
            2 -> {
                next.invoke((value as Mutator).edit(key))
            }
            else -> {
                next.invoke((value as Mutator).edit(key))
            }
        }
    }
}

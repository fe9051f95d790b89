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
                val ref = next
                // A value that is not a Mutator throws ClassCastException here, before next is
                // called.
                val force = value as Mutator
                val stored = force.edit(key)
                ref.invoke(stored)
            }
            1 -> {
                val ref2 = next
                val force2 = value as Mutator
                val stored2 = force2.edit(key)
                ref2.invoke(stored2)
            }
            2 -> {
                val ref3 = next
                val force3 = value as Mutator
                val stored3 = force3.edit(key)
                ref3.invoke(stored3)
            }
            else -> {
                val ref4 = next
                val force4 = value as Mutator
                val stored4 = force4.edit(key)
                ref4.invoke(stored4)
            }
        }
    }
}

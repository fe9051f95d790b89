/*
 * Holds an event name and a raw parameter map in final fields, and derives equality, hashing and
 * text from those two values.
 */
package app.analytics2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

/**
 * Analytics event, to store an event name and the parameters related to it
 *
 * @property name       Event name
 * @property parameters Parameters associated to the event
 *
 */
public final class AnalyticsEvent {
    public final String name;
    public final Map parameters;


    public AnalyticsEvent(final String name, final Map parameters) {
        this.name = name;
        this.parameters = parameters;
    }


    @Override
    public boolean equals(Object other) {
        // The type check comes first, so null and other types return false; after that the two
        // [name, parameters] lists are compared element by element, null names included.
        if (!(other instanceof AnalyticsEvent)) {
            return false;
        }
        if (this == other) {
            return true;
        }
        final List namePairs = CollectionsKt.listOf(this.name, this.parameters);
        final List otherPairs = CollectionsKt.listOf(
                ((AnalyticsEvent) other).name,
                ((AnalyticsEvent) other).parameters
        );
        return Intrinsics.areEqual(namePairs, otherPairs);
    }

    @Override
    public int hashCode() {
        // Hashes the same two-element list that equals compares, so equal events hash alike;
        // changing the map later changes this value.
        return CollectionsKt.listOf(
                this.name,
                this.parameters
        ).hashCode();
    }

    @Override
    public String toString() {
        return "AnalyticsEvent(name=" + this.name + ", parameters=" + this.parameters + ')';
    }
}

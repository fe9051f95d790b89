/*
 * Exposes AbsentCompanion.INSTANCE as the shared constant Absent.ABSENT.
 */
package app.analytics2;

public interface Absent {
    AbsentCompanion ABSENT = AbsentCompanion.INSTANCE;
}

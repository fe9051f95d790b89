// Stand-in for WorkManager's Operation handle, which no registry here serves.
package app.plugin;

public final class FieldNames {
    public final int kind;
    /** Set once the operation has run. */
    public volatile boolean done;

    public FieldNames(int kind) {
        this.kind = kind;
    }
}

// Stand-in for WorkManager's Operation handle, which no registry here serves; the plugin only checks
// that an operation gave one.
package app.plugin;

public final class Operation {
    public Operation(int kind) {
    }
}

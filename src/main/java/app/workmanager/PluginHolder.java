/*
 * Lazily creates one shared WorkmanagerPlugin and hands it out, building it on the first call
 * under a lock on INSTANCE so concurrent first calls cannot create two.
 */
package app.workmanager;

import android.content.Context;

public final class PluginHolder {

    public static final PluginHolder INSTANCE = new PluginHolder();
    public WorkmanagerPlugin plugin;

    public static WorkmanagerPlugin getPlugin(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.plugin == null) {
                // Uses the application context when there is one, because the shared plugin
                // outlives any single Activity context passed in.
                if (context.getApplicationContext() != null) {
                    context = context.getApplicationContext();
                }

                INSTANCE.plugin = new WorkmanagerPlugin(context, false);
            }
            return INSTANCE.plugin;
        }
    }

}

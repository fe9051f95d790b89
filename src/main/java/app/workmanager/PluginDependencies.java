package app.workmanager;

import android.content.Context;

import app.analytics.FeatureFlags;
import app.media.bridge.RequestState;
import app.media.bridge.TaggedWrapper;
import app.plugin.FieldNames;
import app.plugin.Option;

import bridge.RuntimeComponent;
import factory.ContextFactory;
import holder.InstanceHolder;
import inject.Providers;
import plugin.RegistryFactory;
import plugin.RuntimeFactory;
import plugin.SchedulerFactory;
import store.SchemaFactory;
import upload.UploaderFactory;

/**
 * Moved aside from WorkmanagerPlugin, unchanged: a merged piece of another library's runtime graph.
 * Nothing calls it, and it needs TaggedWrapper and FeatureFlags, so it is kept out of the build.
 */
final class PluginDependencies {
    /**
     * This must be set before buildDependencies; it is the only outside input.
     */
    public Context context;

    /**
     * Each field is read back from builder after it is assigned. So contextFactory must come
     * before the registry, schemaManager before eventStore, and all of them before runtime; moving
     * a line earlier passes null. Throws when no context was given, as happens with the
     * no-argument constructor.
     */
    public RuntimeComponent buildDependencies() {
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        // Each field is assigned before the factories after it read it back.
        RuntimeComponent builder = new RuntimeComponent();
        // RequestState, UploaderFactory and Option all receive this executor.
        builder.executor = Providers.cached(TaggedWrapper.INSTANCE);
        // Every factory below reads contextFactory, so it must come first.
        builder.contextFactory = new InstanceHolder(2, context);
        // The registry gets its own ContextFactory over the same holder.
        builder.backendRegistry = Providers.cached(new RegistryFactory(builder.contextFactory, 20, new ContextFactory(builder.contextFactory, 1)));
        builder.schemaManager = new SchemaFactory(20, builder.contextFactory);
        // This reads schemaManager, which is assigned on the line above.
        builder.eventStore = Providers.cached(new FieldNames(builder.schemaManager, 12, Providers.cached(new ContextFactory(builder.contextFactory, 0))));
        // One scheduler factory is shared by all three runtime parts
        SchedulerFactory schedulerFactory = new SchedulerFactory(
                builder.contextFactory,
                builder.eventStore,
                new FeatureFlags(29),
                17
        );
        // The same eventStore instance fills several parameter slots in each runtime part.
        builder.runtime = Providers.cached(new RuntimeFactory(
                new RequestState(
                        builder.executor,
                        builder.backendRegistry,
                        schedulerFactory,
                        builder.eventStore,
                        builder.eventStore,
                        6
                ),
                new UploaderFactory(
                        builder.contextFactory,
                        builder.backendRegistry,
                        builder.eventStore,
                        schedulerFactory,
                        builder.executor,
                        builder.eventStore,
                        builder.eventStore
                ),
                new Option(
                        builder.executor,
                        builder.eventStore,
                        schedulerFactory,
                        builder.eventStore,
                        9
                )
        ));
        // All runtime parts share the same eventStore and schedulerFactory instances.
        return builder;
    }
}

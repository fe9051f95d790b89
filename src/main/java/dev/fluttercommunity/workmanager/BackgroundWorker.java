package dev.fluttercommunity.workmanager;

/**
 * The worker class that the plugin's work requests name. Running it starts the app's Dart
 * callback, which needs the Flutter engine; nothing in this build runs work.
 */
public final class BackgroundWorker {
}

/*
 * Singleton reporting the device's Android S SDK extension version, reading it through FlagHolder
 * on each call.
 */
package app.compat;

public final class SExtensionVersion {

    public static final SExtensionVersion instance = new SExtensionVersion();


    public final int getSExtensionVersion() {
       return FlagHolder.getSExtensionVersion();
    }

}

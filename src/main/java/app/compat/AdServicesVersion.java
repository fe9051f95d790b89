/*
 * Singleton reporting the device's AdServices SDK extension version, reading it through FlagHolder
 * on each call.
 */
package app.compat;

public final class AdServicesVersion {

    public static final AdServicesVersion instance = new AdServicesVersion();


    public final int getAdServicesVersion() {
        return FlagHolder.getAdServicesVersion();
    }

}

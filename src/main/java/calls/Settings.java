package calls;

import plugin.Key;

/**
 * Asks whether work under the unique name is scheduled.
 */
public final class Settings extends Key {
    public final String uniqueName;

    public Settings(String uniqueName) {
        this.uniqueName = uniqueName;
    }
}

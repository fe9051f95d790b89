package calls;

import plugin.Key;

/**
 * A call whose required arguments are missing.
 */
public final class InvalidCall extends Key {
}

package calls;

import plugin.WorkmanagerCall;

/**
 * A call whose required arguments are missing.
 */
public final class InvalidCall extends WorkmanagerCall {
}

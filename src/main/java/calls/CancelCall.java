package calls;

import plugin.WorkmanagerCall;

/**
 * The common parent of the three cancel requests, so they can be handled as one kind.
 */
public abstract class CancelCall extends WorkmanagerCall {
}

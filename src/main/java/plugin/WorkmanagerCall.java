package plugin;

/**
 * A method-channel call decoded into the work it asks for; the calls.* values extend it.
 */
public abstract class WorkmanagerCall {
}

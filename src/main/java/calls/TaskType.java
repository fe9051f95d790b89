package calls;

/**
 * Both kinds get the same backoff handling in CallArguments.backoffPolicy.
 */
public enum TaskType {
    ONE_OFF,
    PERIODIC
}

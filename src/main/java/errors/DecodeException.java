package errors;

/**
 * A value that no branch handles.
 */
public final class DecodeException extends RuntimeException {
}

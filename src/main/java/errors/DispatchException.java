package errors;

/**
 * Thrown when the dispatch handler cannot post its message.
 */
public class DispatchException extends RuntimeException {
    public DispatchException(String message) {
        super(message);
    }
}

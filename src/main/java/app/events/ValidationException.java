/*
 * An exception that carries only a message, passed unchanged to BaseException.
 */
package app.events;

public class ValidationException extends BaseException {
    public ValidationException(String message) {
        super(message);
    }
}

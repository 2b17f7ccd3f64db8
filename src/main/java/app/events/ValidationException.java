/*
 * An exception that carries only a message, passed unchanged to DependencyException.
 */
package app.events;

import com.google.firebase.components.DependencyException;

public class ValidationException extends DependencyException {
    public ValidationException(String message) {
        super(message);
    }
}

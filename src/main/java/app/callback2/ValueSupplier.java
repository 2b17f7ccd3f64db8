/*
 * Declares one method that returns a value as a plain Object.
 */
package app.callback2;

public interface ValueSupplier {
    Object get();
}

/*
 * Declares a source that hands a consumer a supplier for reading its value.
 */
package app.callback2;

public interface ValueSource {

    void observe(ValueSource.ValueConsumer consumer);

    interface ValueConsumer {
        void onValueReady(ValueSupplier supplier);
    }
}

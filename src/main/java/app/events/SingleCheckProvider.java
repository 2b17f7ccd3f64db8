/*
 * Memoizes another supplier by calling it at most once, under a lock, and caching its result for
 * every later get. After a successful call the delegate reference is dropped.
 */
package app.events;

import app.callback2.ValueSupplier;

public class SingleCheckProvider implements ValueSupplier {
    /**
     * A private sentinel rather than null, so a null result is cached too instead of re-running
     * the delegate.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile ValueSupplier provider;
    private volatile Object instance = UNINITIALIZED;

    public SingleCheckProvider(ValueSupplier provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = this.instance;
        if (result == UNINITIALIZED) {
            synchronized(this) {
                result = this.instance;
                if (result == UNINITIALIZED) {
                    // If the delegate throws, instance stays UNINITIALIZED and the next get tries
                    // again.
                    result = this.provider.get();
                    this.instance = result;
                    this.provider = null;
                }
            }
        }
        return result;
    }
}

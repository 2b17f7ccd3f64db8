/*
 * Builds a set lazily from a group of suppliers. Suppliers gathered before the first get are all
 * called on that call. Ones added afterwards are called at once, and their values join the same
 * set.
 */
package app.events;

import app.callback2.ValueSupplier;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class SetProvider implements ValueSupplier {
    private volatile Set resolvedSet = null;
    private volatile Set contributors = Collections.newSetFromMap(new ConcurrentHashMap());

    SetProvider(Collection values) {
        this.contributors.addAll(values);
    }

    static SetProvider of(Collection values) {
        // The argument must really be a Set, since the cast is checked at runtime.
        return new SetProvider((Set) values);
    }

    private synchronized void resolveContributors() {
        Iterator iterator = this.contributors.iterator();

        while(iterator.hasNext()) {
            ValueSupplier supplier = (ValueSupplier)iterator.next();
            // Values must be non-null, because a set backed by ConcurrentHashMap rejects null;
            // equal values collapse into one element.
            this.resolvedSet.add(supplier.get());
        }

        // After resolution the contributor set is gone, so addContributor relies on resolvedSet
        // being non-null from here on.
        this.contributors = null;
    }

    synchronized void addContributor(ValueSupplier collectionEntryProvider) {
        if (this.resolvedSet == null) {
            this.contributors.add(collectionEntryProvider);
        } else {
            this.resolvedSet.add(collectionEntryProvider.get());
        }
    }

    @Override
    public Set get() {
        // contributors is nulled only once resolveContributors has filled the set, so a second
        // thread never returns a set that is still being filled
        if (this.contributors != null) {
            synchronized(this) {
                if (this.resolvedSet == null) {
                    this.resolvedSet = Collections.newSetFromMap(new ConcurrentHashMap());
                    this.resolveContributors();
                }
            }
        }

        // Callers receive a read-only view of the live set, so values added later by
        // addContributor also show through earlier returned views.
        return Collections.unmodifiableSet(this.resolvedSet);
    }
}

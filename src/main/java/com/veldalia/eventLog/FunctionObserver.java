/*
 * Adapts a Kotlin Function1 into a LiveData Observer by forwarding each onChanged value to the
 * function. Equality and hash code come from the wrapped function, so two wrappers around the same
 * function count as the same observer in any lookup keyed by observer.
 */
package com.veldalia.eventLog;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    FunctionObserver(final Function1 function) {
        // Rejects a null function at construction, so every later call can invoke it directly.
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    public final Function getFunctionDelegate() {
        return this.function;
    }

    public final boolean equals(final Object other) {
        return other instanceof Observer && other instanceof FunctionAdapter && Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    public final void onChanged(final Object value) {
        this.function.invoke(value);
    }
}

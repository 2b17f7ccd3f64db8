/*
 * Singleton Function1 that handles a no-data message delivered through FunctionObserver by writing
 * a fixed debug log line. The message string is cast but otherwise unused.
 */
package com.veldalia.eventLog;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoDataObserver extends Lambda implements Function1 {
    public static final NoDataObserver INSTANCE = new NoDataObserver();

    NoDataObserver() {
        super(1);
    }

    public Object invoke(final Object value) {
        this.onNoData((String) value);
        return Unit.INSTANCE;
    }

    public final void onNoData(String message) {
        Log.d("TAG", "onCreate: NO Data");
    }
}

/*
 * Declares a Future that can also run a given task on a given executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface ExecutableFuture extends Future {
   void execute(Runnable r, Executor e);
}

/*
 * Couples an executor, a Continuation and a ResultSink; enqueue hands each task to the executor
 * inside a TaskExecutionRunnable, which runs the continuation there and reports into the sink.
 */
package tasks;

import java.util.concurrent.Executor;

final class CallableTask implements TaskEnqueuer {
    private final Executor executor;
    private final Continuation callable;
    private final ResultSink listener;

    public CallableTask(Executor executor, Continuation callable, ResultSink listener) {
        this.executor = executor;
        this.callable = callable;
        this.listener = listener;
    }

    /**
     * Package-level accessors let TaskExecutionRunnable read the private continuation and sink.
     */
    static Continuation getCallable(CallableTask instance) {
        return instance.callable;
    }

    static ResultSink getListener(CallableTask instance) {
        return instance.listener;
    }

    public final void enqueue(Task task) {
        this.executor.execute(new TaskExecutionRunnable(this, task));
    }
}

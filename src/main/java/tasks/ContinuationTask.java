/*
 * Serves as the enqueuer for a task-returning continuation and also as the listener on the task
 * that continuation returns. Its three listener callbacks forward unchanged to the ResultSink, so
 * the inner task decides the final outcome.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationTask implements SuccessListener, FailureListener, CancelListener, TaskEnqueuer {
    private final Executor executor;
    private final Continuation callable;
    private final ResultSink listener;

    @Override
    public void setResult(Object result) {
        this.listener.setResult(result);
    }

    @Override
    public void setCanceled() {
        this.listener.setCanceled();
    }

    @Override
    public void setException(Exception e) {
        this.listener.setException(e);
    }

    public ContinuationTask(Executor executor, Continuation callable, ResultSink listener) {
        this.executor = executor;
        this.callable = callable;
        this.listener = listener;
    }

    static Continuation getCallable(ContinuationTask instance) {
        return instance.callable;
    }

    static ResultSink getListener(ContinuationTask instance) {
        return instance.listener;
    }

    /**
     * Each call schedules a fresh ContinuationRunnable on the stored executor, so the continuation
     * runs there rather than on the calling thread.
     */
    public final void enqueue(Task task) {
        this.executor.execute(new ContinuationRunnable(this, task));
    }
}

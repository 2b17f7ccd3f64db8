/*
 * Runs a Continuation against a finished task on the owner's executor and reports exactly one
 * outcome to the owner's ResultSink: canceled, an exception, or the continuation's result.
 */
package tasks;

final class TaskExecutionRunnable implements Runnable {
    final CallableTask owner;
    final Task task;

    TaskExecutionRunnable(CallableTask owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    /**
     * Only Exception subclasses are caught, so an Error thrown by the continuation escapes to the
     * executor and no outcome is reported.
     */
    public final void run() {
        if (this.task.isCanceled()) {
            CallableTask.getListener(this.owner).setCanceled();
            return;
        }
        Object result;
        try {
            result = CallableTask.getCallable(this.owner).then(this.task);
        } catch (WrappedTaskException e) {
            // A WrappedTaskException is reported as its cause when that cause is an Exception, so
            // the sink sees the underlying failure; otherwise the wrapper itself is reported.
            if (e.getCause() instanceof Exception) {
                CallableTask.getListener(this.owner).setException((Exception) e.getCause());
            } else {
                CallableTask.getListener(this.owner).setException(e);
            }
            return;
        } catch (Exception e2) {
            CallableTask.getListener(this.owner).setException(e2);
            return;
        }
        CallableTask.getListener(this.owner).setResult(result);
    }
}

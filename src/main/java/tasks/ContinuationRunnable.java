/*
 * Runs a continuation that returns a Task, then chains that task's eventual outcome back into the
 * owner. A failure of the continuation itself goes straight to the owner's ResultSink. A returned
 * task gets the owner registered as its failure, cancel and success listener, so however it
 * finishes is forwarded to the same sink.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationRunnable implements Runnable {
    final ContinuationTask owner;
    final Task task;

    ContinuationRunnable(ContinuationTask owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    /**
     * Unlike TaskExecutionRunnable, the source task's cancel state is not checked here; the
     * continuation runs regardless.
     */
    public final void run() {
        Task next;
        try {
            next = (Task) ContinuationTask.getCallable(this.owner).then(this.task);
        } catch (WrappedTaskException e) {
            if (e.getCause() instanceof Exception) {
                ContinuationTask.getListener(this.owner).setException((Exception) e.getCause());
            } else {
                ContinuationTask.getListener(this.owner).setException(e);
            }
            return;
        } catch (Exception e2) {
            ContinuationTask.getListener(this.owner).setException(e2);
            return;
        }
        // A null Task cannot be listened to, so it is reported as a NullPointerException instead.
        if (next == null) {
            this.owner.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        // The forwarding listeners run on TaskExecutors.DEFAULT, not on the owner's executor.
        Executor executor = TaskExecutors.DEFAULT;
        next.addOnFailureListener(executor, this.owner);
        next.addOnCanceledListener(executor, this.owner);
        next.addOnSuccessListener(executor, this.owner);
    }
}

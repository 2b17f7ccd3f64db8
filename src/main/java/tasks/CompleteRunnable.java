/*
 * Notifies a CancellableTask's cancel listener, if one is set, while holding that task's lock.
 */
package tasks;

final class CompleteRunnable implements Runnable {
    final CancellableTask task;

    CompleteRunnable(CancellableTask task) {
        this.task = task;
    }

    public final void run() {
        synchronized (CancellableTask.getLock(this.task)) {
            // With no cancel listener set, the run does nothing.
            if (CancellableTask.getCancelListener(this.task) != null) {
                CancellableTask.getCancelListener(this.task).setCanceled();
            }
        }
    }
}

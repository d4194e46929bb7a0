package billing;

import java.util.concurrent.Future;

import logging.LogUtil;

/** Cancels a future that has not finished yet and then runs an optional task. */
public final class CancelTask implements Runnable {
  public final Future future;
  public final Runnable task;

  public CancelTask(Future future, Runnable task) {
    this.future = future;
    this.task = task;
  }

  @Override
  public final void run() {
    // Does nothing once the future has finished or been cancelled.
    if (!future.isDone() && !future.isCancelled()) {
      future.cancel(true);
      LogUtil.warn("BillingClient", "Async task is taking too long, cancel it!");
      // The follow-up task runs only when this call found the future unfinished.
      if (task != null) {
        task.run();
      }

    }
  }
}

package ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Work on the ads worker pool that knows its thread while it runs, so cancel() can interrupt it. */
public abstract class TrackedTask {
  private static final ExecutorService POOL = Executors.newCachedThreadPool();
  private final Runnable starter = new ThreadStarter(this);
  volatile Thread thread;

  /** The work. */
  public abstract void execute();

  public final Future<?> start() {
    return POOL.submit(starter);
  }

  public final void cancel() {
    Thread running = thread;
    if (running != null) {
      running.interrupt();
    }
  }
}

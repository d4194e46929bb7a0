/*
 * Stores the running thread on the TrackedTask before calling execute, so its thread field is
 * already set when execute starts.
 */
package ads;

final class ThreadStarter implements Runnable {
  final TrackedTask start;

  @Override
  public final void run() {
    this.start.thread = Thread.currentThread();
    this.start.execute();
  }

  ThreadStarter(TrackedTask start) {
    this.start = start;
  }
}

/*
 * thread is volatile, so the starter's write is seen by other threads.
 */
package ads;

/** Work that knows the thread running it, set by ThreadStarter before execute. */
public abstract class TrackedTask {
  volatile Thread thread;

  /** The work. */
  public abstract void execute();
}

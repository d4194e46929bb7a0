package billing;

/** Callback invoked on completion. */
public interface CompletionCallback {
  /**
   * Carries no result; callers learn only that the work ended.
   */
  void onComplete();
}

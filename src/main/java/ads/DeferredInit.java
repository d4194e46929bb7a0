package ads;

import android.content.Context;

/**
 * Holds the arguments until run() calls initializer.initialize.
 */
final class DeferredInit implements Runnable {
  private final AdapterInitializer initializer;
  private final Context context;
  private final String adapter;

  DeferredInit(AdapterInitializer initializer, Context context, String adapter) {
    this.initializer = initializer;
    this.context = context;
    // The passed adapter name is ignored; the AdMob adapter is always used.
    this.adapter = "admob";
  }

  @Override
  public final void run() {
    this.initializer.initialize(this.context, this.adapter);
  }
}

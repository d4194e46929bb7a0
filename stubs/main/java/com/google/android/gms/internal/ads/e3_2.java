// Stands in for the ads SDK's flags: no server here, so their defaults unless c_2 is told.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class e3_2 {
  /** Whether AdsClient builds its queue with RequestQueueFactory (else Volley's default queue). */
  public static final w2_2<Boolean> n2 = new w2_2<>("gads:request_queue_factory:enabled", true);
  /** Whether CutoutInsetsHandler records the display cutout. */
  public static final w2_2<Boolean> H0 = new w2_2<>("gads:display_cutout:enabled", true);

  private e3_2() {}

  /** Loads the flags: nothing to load here. */
  public static void a(Context context) {}
}

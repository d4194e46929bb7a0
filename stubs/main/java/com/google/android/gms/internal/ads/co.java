// Stands in for the ads SDK's logger.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class co {
  static final String TAG = "Ads";

  private co() {}

  /** Logs a warning. */
  public static void f(String message) {
    Log.w(TAG, message);
  }
}

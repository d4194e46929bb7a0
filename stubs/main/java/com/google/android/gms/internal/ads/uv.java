// Stands in for the ads SDK's default queue factory (its copy of Volley.newRequestQueue).
package com.google.android.gms.internal.ads;

import android.content.Context;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.Volley;

public final class uv {
  private uv() {}

  /** A started queue over the given HTTP stack, or HttpURLConnection when null. */
  public static o3_2 a(Context context, BaseHttpStack stack) {
    return new o3_2(Volley.newRequestQueue(context, stack));
  }
}

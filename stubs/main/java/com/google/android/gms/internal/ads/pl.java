// Stands in for the ads SDK's header parser (its copy of Volley's HttpHeaderParser).
package com.google.android.gms.internal.ads;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

public final class pl {
  private pl() {}

  /** The cache entry the response's headers allow (parseCacheHeaders). */
  public static Cache.Entry a(b33 response) {
    return HttpHeaderParser.parseCacheHeaders(response);
  }
}

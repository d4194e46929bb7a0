// Stands in for the ads SDK's network logger: logs requests and responses verbosely.
package com.google.android.gms.internal.ads;

import android.util.Log;
import java.util.Map;

public final class bo {
  private final String id;

  public bo(String id) {
    this.id = id == null ? "" : id + " ";
  }

  /** Whether verbose network logging is on. */
  public static boolean j() {
    return Log.isLoggable(co.TAG, Log.VERBOSE);
  }

  public void b(String url, String method, Map<String, String> headers, byte[] body) {
    Log.v(co.TAG, id + "request " + method + " " + url + " " + headers);
  }

  public void d(Map<String, String> headers, int status) {
    Log.v(co.TAG, id + "response " + status + " " + headers);
  }

  public void f(byte[] body) {
    Log.v(co.TAG, id + "response body " + body.length + " bytes");
  }
}

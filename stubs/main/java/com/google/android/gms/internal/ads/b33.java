// Stands in for the ads SDK's network response (its copy of Volley's NetworkResponse).
package com.google.android.gms.internal.ads;

import com.android.volley.NetworkResponse;
import java.util.Map;

public final class b33 extends NetworkResponse {
  /** The status code. */
  public final int a;
  /** The body, or null. */
  public final byte[] b;
  /** The headers. */
  public final Map<String, String> c;

  public b33(NetworkResponse response) {
    super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
    a = statusCode;
    b = data;
    c = headers;
  }
}

// Stands in for the ads SDK's request base (its copy of Volley's Request): a Volley request.
package com.google.android.gms.internal.ads;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import java.util.Collections;
import java.util.Map;

public abstract class b1_2<T> extends Request<T> {
  protected b1_2(int method, String url, p4_2 errorListener) {
    super(method, url, error -> errorListener.a(zzal.of(error)));
  }

  /** Parses the network response (parseNetworkResponse). */
  protected abstract l6_2<T> w(b33 response);

  /** Delivers the parsed response on the main thread (deliverResponse). */
  protected abstract void x(T response);

  /** The request's headers (getHeaders). */
  public Map<String, String> r() throws zzk {
    return Collections.emptyMap();
  }

  /** The request's body, or null (getBody). */
  public byte[] s() throws zzk {
    return null;
  }

  @Override
  protected final Response<T> parseNetworkResponse(NetworkResponse response) {
    return w(new b33(response)).response;
  }

  @Override
  protected final void deliverResponse(T response) {
    x(response);
  }

  @Override
  public final Map<String, String> getHeaders() throws AuthFailureError {
    return r();
  }

  @Override
  public final byte[] getBody() throws AuthFailureError {
    return s();
  }
}

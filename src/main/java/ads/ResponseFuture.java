/*
 * onResponse passes each Volley result, including null from RequestErrorListener, straight to the
 * inherited d.
 */
package ads;

import com.android.volley.Response;
import com.google.android.gms.internal.ads.so;

/** A request's result, completed by the request as its listener. */
final class ResponseFuture<T> extends so<T> implements Response.Listener<T> {
  /** The SDK's constructor marker: null. */
  ResponseFuture(Void marker) {}

  @Override
  public void onResponse(T response) {
    d(response);
  }
}

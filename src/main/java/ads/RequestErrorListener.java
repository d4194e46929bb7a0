/*
 * Volley calls onErrorResponse for a failed request. It hands co.f a message built from the URL
 * and the error, then completes the future with null, so waiting callers receive null rather than
 * an exception.
 */
package ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.internal.ads.co;

/** A failed AdsClient.sendRequest: logs the error and completes the future with null. */
final class RequestErrorListener implements Response.ErrorListener {
  private final String url;
  private final ResponseFuture<String> future;

  /** The client is the caller's; it is not kept. */
  RequestErrorListener(AdsClient client, String url, ResponseFuture<String> future) {
    this.url = url;
    this.future = future;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    co.f("Failed to load URL: " + url + "\n" + error);
    future.onResponse(null);
  }
}

/*
 * Passes Volley request errors to the callback's f method; AdRequest builds it around the same
 * callback that gets successful responses.
 */
package ads;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.internal.ads.so;

final class AdResponseForwarder implements Response.ErrorListener {
  final so callback;

  @Override
  public final void onErrorResponse(VolleyError response) {
    this.callback.f(response);
  }

  AdResponseForwarder(so callback) {
    this.callback = callback;
  }
}

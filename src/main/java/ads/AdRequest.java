/*
 * Sends a Volley GET for a URL and passes the raw NetworkResponse to a callback. Errors reach the
 * same callback through AdResponseForwarder.
 */
package ads;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.so;

import java.util.Map;

public final class AdRequest extends Request<NetworkResponse> {
  private final bo requestHelper;
  private final so<NetworkResponse> callback;

  @Override
  protected final Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
    return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
  }

  @Override
  protected final void deliverResponse(NetworkResponse ad) {
    // Headers and status go to the helper first. The body is passed only when bo.j() is true and
    // the data is non-null. The callback is invoked last in every case.
    requestHelper.d(ad.headers, ad.statusCode);
    if (bo.j()) {
      byte[] respData = ad.data;
      bo helper = requestHelper;
      if (respData != null) {
        helper.f(respData);
      }
    }

    this.callback.d(ad);
  }

  public AdRequest(String url, Map<String, String> nullMap, so<NetworkResponse> callback) {
    super(0, url, new AdResponseForwarder(callback));
    this.callback = callback;
    this.requestHelper = new bo(null);
    // The helper is given the URL and "GET" here, matching method 0 (Volley's GET) passed to
    // super.
    this.requestHelper.b(url, "GET", null, null);
  }
}

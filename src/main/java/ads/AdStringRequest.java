/*
 * A Volley request that sends a fixed byte body and header map and hands the reply back as a
 * string. On the network thread, parseNetworkResponse gives helper.d the response headers and
 * status. When bo.j() is true it also gives the raw bytes to helper.f. It then decodes the bytes
 * and attaches cache headers. Volley later passes the string to deliverResponse, which completes
 * the listener future.
 */
package ads;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.android.gms.internal.ads.bo;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/** AdsClient.sendRequest's request: its headers and body; the response body as text. */
final class AdStringRequest extends Request<String> {
  private final ResponseFuture<String> listener;
  private final byte[] body;
  private final Map<String, String> headers;
  private final bo helper;

  AdStringRequest(AdsClient client, int method, String url, ResponseFuture<String> listener,
      RequestErrorListener errorListener, byte[] body, Map<String, String> headers, bo helper) {
    super(method, url, errorListener);
    this.listener = listener;
    this.body = body;
    this.headers = headers;
    this.helper = helper;
  }

  @Override
  protected Response<String> parseNetworkResponse(NetworkResponse response) {
    helper.d(response.headers, response.statusCode);
    if (bo.j()) {
      helper.f(response.data);
    }
    // parseCharset reads the charset parameter of Content-Type. When there is none, Volley falls
    // back to ISO-8859-1.
    String text = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)));
    return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
  }

  @Override
  protected void deliverResponse(String text) {
    listener.onResponse(text);
  }

  @Override
  public Map<String, String> getHeaders() {
    // A null map is answered with an empty one, so Volley always gets a map to copy onto the
    // connection.
    return headers == null ? Collections.emptyMap() : headers;
  }

  @Override
  public byte[] getBody() {
    return body;
  }
}

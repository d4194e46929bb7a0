package ads;

import com.android.volley.toolbox.HttpHeaderParser;
import com.google.android.gms.internal.ads.b1_2;
import com.google.android.gms.internal.ads.b33;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.l6_2;
import com.google.android.gms.internal.ads.pl;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/** AdsClient.sendRequest's request: its headers and body; the response body as text. */
final class AdStringRequest extends b1_2<String> {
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
  protected l6_2<String> w(b33 response) {
    helper.d(response.c, response.a);
    if (bo.j()) {
      helper.f(response.b);
    }
    String text = new String(response.b, Charset.forName(HttpHeaderParser.parseCharset(response.c)));
    return l6_2.a(text, pl.a(response));
  }

  @Override
  protected void x(String text) {
    listener.onResponse(text);
  }

  @Override
  public Map<String, String> r() {
    return headers == null ? Collections.emptyMap() : headers;
  }

  @Override
  public byte[] s() {
    return body;
  }
}

package ads;

import com.google.android.gms.internal.ads.b33;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.l6_2;
import com.google.android.gms.internal.ads.pl;
import com.google.android.gms.internal.ads.so;

import java.util.Map;

public final class AdRequest extends com.google.android.gms.internal.ads.b1_2 {
  private final bo requestHelper;
  private final so<b33> callback;

  @Override
  protected final l6_2<b33> w(b33 response) {
    return l6_2.a(response, pl.a(response));
  }

  @Override
  protected final void x(Object data) {
    b33 ad = (b33) data;
    requestHelper.d(ad.c, ad.a);
    // Response bytes reach the helper only when bo.j() is true and a body exists.
    if (bo.j()) {
      byte[] respData = ad.b;
      bo helper = requestHelper;
      if (respData != null) {
        helper.f(respData);
      }
    }

    this.callback.d(ad);
  }

  /**
   * nullMap is never read. The helper records the URL as a GET when the request is constructed.
   */
  public AdRequest(String url, Map<String, String> nullMap, so<b33> callback) {
    super(0, url, new AdResponseForwarder(callback));
    this.callback = callback;
    this.requestHelper = new bo(null);
    this.requestHelper.b(url, "GET", null, null);
  }
}

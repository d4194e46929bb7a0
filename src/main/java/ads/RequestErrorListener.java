package ads;

import com.google.android.gms.internal.ads.co;
import com.google.android.gms.internal.ads.p4_2;
import com.google.android.gms.internal.ads.zzal;

/** A failed AdsClient.sendRequest: logs the error and completes the future with null. */
final class RequestErrorListener implements p4_2 {
  private final String url;
  private final ResponseFuture<String> future;

  /** The client is the caller's; it is not kept. */
  RequestErrorListener(AdsClient client, String url, ResponseFuture<String> future) {
    this.url = url;
    this.future = future;
  }

  @Override
  public void a(zzal error) {
    co.f("Failed to load URL: " + url + "\n" + error);
    future.onResponse(null);
  }
}

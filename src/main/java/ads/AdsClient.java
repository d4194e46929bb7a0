package ads;

import android.content.Context;

import com.google.android.gms.internal.ads.b33;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.co;
import com.google.android.gms.internal.ads.e3_2;
import com.google.android.gms.internal.ads.l12;
import com.google.android.gms.internal.ads.o3_2;
import com.google.android.gms.internal.ads.so;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.w2_2;
import com.google.android.gms.internal.ads.zzk;

import java.util.Map;

import platform.PlatformChecks;

public final class AdsClient {
  private static final Object lock = new Object();
  private static o3_2 service;

  static {
    // The instance is discarded; only its construction matters.
    new ClientInitializer();
  }

  public AdsClient(Context context) {
    // Uses the application context when there is one, so the shared service does not hold an
    // Activity.
    if (context.getApplicationContext() != null) {
      context = context.getApplicationContext();
    }

    // service is created once and shared by every AdsClient. The lock stops two constructors from
    // creating it twice.
    synchronized(lock) {
      if (service == null) {
        e3_2.a(context);
        // Restricted platforms always use uv.a; otherwise the n2 flag chooses RequestQueueFactory
        // or uv.a.
        boolean restricted = PlatformChecks.isRestricted();
        o3_2 localService;
        if (!restricted) {
          w2_2<Boolean>
              flag = e3_2.n2;
          if (com.google.android.gms.internal.ads.c_2.c().b(flag)) {
            localService = RequestQueueFactory.create(context);
          } else {
            localService = uv.a(context, null);
          }
        } else {
          localService = uv.a(context, null);
        }

        service = localService;
      }

    }
  }

  public final l12<b33> fetchAd(String url) {
    so<b33> callback = new so<>();
    // service is set only by a constructor, so at least one AdsClient must exist before this call.
    service.b(new AdRequest(url, null, callback));
    return callback;
  }

  public final l12<String> sendRequest(int method, String url, Map<String, String> headers, byte[] body) {
    ResponseFuture<String> requestCallback = new ResponseFuture<>(null);
    RequestErrorListener errorCallback = new RequestErrorListener(this, url, requestCallback);
    bo helper = new bo(null);
    com.google.android.gms.internal.ads.b1_2<String> request =
        new AdStringRequest(this, method, url, requestCallback, errorCallback, body, headers, helper);
    if (bo.j()) {
      try {
        helper.b(url, "GET", request.r(), request.s());
      } catch (zzk e) {
        co.f(e.getMessage());
      }
    }

    service.b(request);
    return requestCallback;
  }
}

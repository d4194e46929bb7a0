/*
 * Shares one Volley RequestQueue across all AdsClient instances and sends ad fetches and string
 * requests through it, returning futures at once. The first constructor builds the queue under a
 * static lock and later instances reuse it, so an instance method can only run after a queue
 * exists.
 */
package ads;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.internal.ads.bo;
import com.google.android.gms.internal.ads.co;
import com.google.android.gms.internal.ads.e3_2;
import com.google.android.gms.internal.ads.so;
import com.google.android.gms.internal.ads.w2_2;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Map;

import platform.PlatformChecks;

public final class AdsClient {
  private static final Object lock = new Object();
  private static RequestQueue service;

  static {
    new ClientInitializer();
  }

  public AdsClient(Context context) {
    // The static queue outlives this object, so it is given the application context rather than
    // the caller's. When getApplicationContext returns null, the given context is used instead.
    if (context.getApplicationContext() != null) {
      context = context.getApplicationContext();
    }

    synchronized(lock) {
      // Only the first constructor builds the queue, and e3_2.a(context) runs before any flag is
      // read.
      if (service == null) {
        e3_2.a(context);
        // Restricted platforms always use Volley's default queue; otherwise the n2 flag chooses
        // RequestQueueFactory or the default queue.
        boolean restricted = PlatformChecks.isRestricted();
        RequestQueue localService;
        if (!restricted) {
          w2_2<Boolean>
              flag = e3_2.n2;
          if (com.google.android.gms.internal.ads.c_2.c().b(flag)) {
            localService = RequestQueueFactory.create(context);
          } else {
            localService = Volley.newRequestQueue(context);
          }
        } else {
          localService = Volley.newRequestQueue(context);
        }

        service = localService;
      }

    }
  }

  public final ListenableFuture<NetworkResponse> fetchAd(String url) {
    // The same so object is the request's callback and the returned future, so the caller sees
    // whatever AdRequest hands to it.
    so<NetworkResponse> callback = new so<>();
    service.add(new AdRequest(url, null, callback));
    return callback;
  }

  public final ListenableFuture<String> sendRequest(int method, String url, Map<String, String> headers, byte[] body) {
    ResponseFuture<String> requestCallback = new ResponseFuture<>(null);
    RequestErrorListener errorCallback = new RequestErrorListener(this, url, requestCallback);
    bo helper = new bo(null);
    Request<String> request =
        new AdStringRequest(this, method, url, requestCallback, errorCallback, body, headers, helper);
    // The helper gets the request's headers and body only when bo.j() is true. An AuthFailureError
    // from getHeaders or getBody is passed by message to co.f, and the request is still queued.
    if (bo.j()) {
      try {
        helper.b(url, "GET", request.getHeaders(), request.getBody());
      } catch (AuthFailureError e) {
        co.f(e.getMessage());
      }
    }

    service.add(request);
    return requestCallback;
  }
}

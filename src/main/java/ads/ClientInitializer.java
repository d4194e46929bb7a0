/*
 * Construction sets Volley's process-wide log tag, shared by every queue.
 */
package ads;

import com.android.volley.VolleyLog;

/** Made once when AdsClient loads: the queues' logs go under the ads tag. */
final class ClientInitializer {
  ClientInitializer() {
    VolleyLog.setTag("Ads");
  }
}

/*
 * create builds a Volley queue whose disk cache has its own folder under the app's cache
 * directory. The cache is capped at 20 << 20 = 20,971,520 bytes, with four network dispatchers
 * over HttpURLConnection.
 */
package ads;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/** The ads queue: a 20 MB disk cache of its own and four network threads. */
final class RequestQueueFactory {
  private RequestQueueFactory() {}

  static RequestQueue create(Context context) {
    RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "admob_volley"), 20 << 20),
        new BasicNetwork(new HurlStack()), 4);
    // start launches the cache and network threads; queued requests never run without it.
    queue.start();
    return queue;
  }
}

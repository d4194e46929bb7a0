// Stands in for the ads SDK's request queue: a started Volley queue.
package com.google.android.gms.internal.ads;

import com.android.volley.RequestQueue;

public final class o3_2 {
  private final RequestQueue queue;

  public o3_2(RequestQueue queue) {
    this.queue = queue;
  }

  /** Adds the request; the queue performs it on its own threads (add). */
  public void b(b1_2<?> request) {
    queue.add(request);
  }
}

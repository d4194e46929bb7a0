// Stands in for the ads SDK's parsed response (its copy of Volley's Response).
package com.google.android.gms.internal.ads;

import com.android.volley.Cache;
import com.android.volley.Response;

public final class l6_2<T> {
  final Response<T> response;

  private l6_2(Response<T> response) {
    this.response = response;
  }

  /** A successful response with its cache entry (Response.success). */
  public static <T> l6_2<T> a(T result, Cache.Entry entry) {
    return new l6_2<>(Response.success(result, entry));
  }
}

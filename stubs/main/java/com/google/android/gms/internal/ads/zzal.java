// Stands in for the ads SDK's request error (its copy of VolleyError): wraps Volley's error.
package com.google.android.gms.internal.ads;

import com.android.volley.VolleyError;

public class zzal extends VolleyError {
  public zzal(VolleyError cause) {
    super(cause.networkResponse);
    initCause(cause);
  }

  @Override
  public String getMessage() {
    return String.valueOf(getCause());
  }

  static zzal of(VolleyError error) {
    return error instanceof zzal ? (zzal) error : new zzal(error);
  }
}

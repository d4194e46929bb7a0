// Stands in for the ads SDK's auth failure (its copy of Volley's AuthFailureError).
package com.google.android.gms.internal.ads;

import com.android.volley.AuthFailureError;

public class zzk extends AuthFailureError {
  public zzk(String message) {
    super(message);
  }
}

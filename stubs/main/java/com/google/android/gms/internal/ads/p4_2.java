// Stands in for the ads SDK's error listener (its copy of Volley's Response.ErrorListener).
package com.google.android.gms.internal.ads;

public interface p4_2 {
  void a(zzal error);
}

// Stands in for the ads SDK's session info: its id and whether ads are test ads.
package com.google.android.gms.internal.ads;

public final class mx2 {
  public final String a;
  public final boolean b;

  public mx2(String sessionId, boolean test) {
    a = sessionId;
    b = test;
  }
}

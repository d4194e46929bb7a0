// Stands in for the ads SDK's app settings info: the settings JSON last fetched and when.
package com.google.android.gms.internal.ads;

public final class in {
  public final String a;
  public final long b;

  public in(String json, long updatedAt) {
    a = json;
    b = updatedAt;
  }
}

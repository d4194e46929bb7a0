// Stands in for the ads SDK's flag: a key and its default value.
package com.google.android.gms.internal.ads;

public final class w2_2<T> {
  final String key;
  final T defaultValue;

  public w2_2(String key, T defaultValue) {
    this.key = key;
    this.defaultValue = defaultValue;
  }
}

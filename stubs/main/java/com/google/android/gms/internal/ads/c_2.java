// Stands in for the ads SDK's flag reader: a flag's set value, or its default.
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class c_2 {
  private static final c_2 INSTANCE = new c_2();
  private final Map<String, Object> values = new ConcurrentHashMap<>();

  public static c_2 c() {
    return INSTANCE;
  }

  @SuppressWarnings("unchecked")
  public <T> T b(w2_2<T> flag) {
    return (T) values.getOrDefault(flag.key, flag.defaultValue);
  }

  /** Sets the flag's value, as the SDK's server would. */
  public <T> void a(w2_2<T> flag, T value) {
    values.put(flag.key, value);
  }
}

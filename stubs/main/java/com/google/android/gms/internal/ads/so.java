// Stands in for the ads SDK's settable future: Guava's AbstractFuture completed by its holder.
package com.google.android.gms.internal.ads;

import com.google.common.util.concurrent.AbstractFuture;

public class so<V> extends AbstractFuture<V> {
  /** Completes the future with the value (set). */
  public boolean d(V value) {
    return set(value);
  }

  /** Fails the future with the error (setException). */
  public boolean f(Throwable error) {
    return setException(error);
  }
}

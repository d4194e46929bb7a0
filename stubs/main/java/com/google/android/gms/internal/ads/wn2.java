// Stands in for the ads SDK's parcel helpers (Play services' Codecs).
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;

public final class wn2 {
  private wn2() {}

  /** Reads a boolean written as an int. */
  public static boolean a(Parcel parcel) {
    return parcel.readInt() != 0;
  }

  /** Writes the interface's binder, or null. */
  public static void f(Parcel parcel, IInterface value) {
    parcel.writeStrongBinder(value == null ? null : value.asBinder());
  }
}

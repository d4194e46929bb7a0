// Stands in for the ads SDK's Binder proxy base (Play services' BaseProxy).
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class un2 implements IInterface {
  private final IBinder remote;
  private final String descriptor;

  protected un2(IBinder remote, String descriptor) {
    this.remote = remote;
    this.descriptor = descriptor;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  /** A parcel holding the interface token (obtainAndWriteInterfaceToken). */
  protected final Parcel u0() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(descriptor);
    return data;
  }

  /** Transacts and returns the reply (transactAndReadException); a RemoteException goes through unchecked. */
  protected final Parcel A0(int code, Parcel data) {
    Parcel reply = Parcel.obtain();
    try {
      remote.transact(code, data, reply, 0);
      reply.readException();
      return reply;
    } catch (RemoteException | RuntimeException e) {
      reply.recycle();
      throw un2.<RuntimeException>rethrow(e);
    } finally {
      data.recycle();
    }
  }

  /** As A0, with no reply (transactAndReadExceptionReturnVoid). */
  protected final void Y0(int code, Parcel data) {
    A0(code, data).recycle();
  }

  @SuppressWarnings("unchecked")
  private static <E extends Exception> E rethrow(Exception e) throws E {
    throw (E) e;
  }
}

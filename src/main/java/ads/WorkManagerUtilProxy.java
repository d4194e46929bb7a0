/*
 * Binder proxy for the IWorkManagerUtil descriptor that packs each call into a Parcel and sends it
 * as a numbered transaction.
 */
package ads;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.un2;
import com.google.android.gms.internal.ads.wn2;

import wrappers.ObjectWrapper;

public final class WorkManagerUtilProxy extends un2 implements IWorkManagerUtil {
  WorkManagerUtilProxy(IBinder binder) {
    super(binder, "com.google.android.gms.ads.internal.util.IWorkManagerUtil");
  }

  @Override
  public final boolean submitWork(ObjectWrapper wrapper, String first, String second) {
    Parcel data = this.u0();
    wn2.f(data, wrapper);
    data.writeString(first);
    data.writeString(second);
    // Transaction 1 carries the wrapper, then first, then second, in that order. Its reply is read
    // as a boolean through wn2.a and then recycled.
    Parcel reply = this.A0(1, data);
    boolean result = wn2.a(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void prepare(ObjectWrapper wrapper) {
    Parcel data = this.u0();
    wn2.f(data, wrapper);
    // Transaction 2 carries only the wrapper, and no reply is read.
    this.Y0(2, data);
  }
}

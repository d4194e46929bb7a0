package ads;

import com.google.android.gms.internal.ads.p4_2;
import com.google.android.gms.internal.ads.so;
import com.google.android.gms.internal.ads.zzal;

final class AdResponseForwarder implements p4_2 {
  final so callback;

  @Override
  public final void a(zzal response) {
    // Passes the response to callback.f without inspecting it.
    this.callback.f(response);
  }

  AdResponseForwarder(so callback) {
    this.callback = callback;
  }
}

package platform;

import android.app.Application;
import android.os.Build;

/** Facts about the platform the ads SDK runs on. */
public final class PlatformChecks {
  private PlatformChecks() {}

  /** Whether this runs in Play services' own process, where ads keep to the default queue. */
  public static boolean isRestricted() {
    // getProcessName exists only from API 28; older devices get null here, so the check is always
    // false.
    String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
    return process != null && process.startsWith("com.google.android.gms");
  }
}

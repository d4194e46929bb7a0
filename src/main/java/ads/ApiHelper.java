package ads;

import android.app.Activity;
import android.os.Build;

/** What the ads SDK does differently by API level; this base is for levels with nothing to do. */
public class ApiHelper {
  /** The helper for the platform this runs on. */
  public static ApiHelper forPlatform() {
    return Build.VERSION.SDK_INT >= 28 ? new CutoutInsetsHandler() : new ApiHelper();
  }

  /** Prepares an activity that shows ads. */
  public void configureActivity(Activity activity) {}
}

package ads;

import android.app.Activity;

/** What the ads SDK does differently by API level; this base is for levels with nothing to do. */
public class ApiHelper {
  /** Prepares an activity that shows ads. */
  public void configureActivity(Activity activity) {}
}

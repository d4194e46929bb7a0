/*
 * Records the display cutout shape once into the shared settings on API 28. When flag H0 is on,
 * nothing is recorded yet and the activity is not in multi-window mode, configureActivity lets the
 * window lay out into short-edge cutouts and installs an InsetsListener. The next insets pass
 * stores the cutout and sets the window back to never using it.
 */
package ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.google.android.gms.internal.ads.e3_2;
import com.google.android.gms.internal.ads.w2_2;

import java.util.Locale;

import services.AdServices;

@TargetApi(28)
public final class CutoutInsetsHandler extends ApiHelper {
  static final WindowInsets applyInsets(Activity activity, final View view, WindowInsets windowInsets) {
    // Any non-null stored value, even the empty string, means the cutout is already recorded, so
    // measuring is skipped. Example: rects (0,0,100,80) and (980,0,1080,80) give
    // "0,0,100,80|980,0,1080,80", and no cutout gives "".
    if (AdServices.getInstance().getSettings().getDisplayCutout() == null) {
      DisplayCutout cutout = windowInsets.getDisplayCutout();
      String displayCutout = "";
      if (cutout != null) {
        MobileAdsSettings settings = AdServices.getInstance().getSettings();
        // Bounding rects are stored as "left,top,right,bottom" joined by "|".
        for (Rect rect : cutout.getBoundingRects()) {
          String bounds = String.format(Locale.US, "%d,%d,%d,%d", rect.left, rect.top, rect.right, rect.bottom);
          // The separator is added only once the string is non-empty, so the result never starts
          // with a bar.
          if (!TextUtils.isEmpty(displayCutout)) {
            displayCutout += "|";
          }
          displayCutout += bounds;
        }
        settings.setDisplayCutout(displayCutout);
      } else {
        AdServices.getInstance().getSettings().setDisplayCutout("");
      }
    }

    // After insets are read, the window goes back to never laying out into the cutout.
    setCutoutMode(false, activity);
    return view.onApplyWindowInsets(windowInsets);
  }

  private static final void setCutoutMode(boolean mode, Activity activity) {
    Window window = activity.getWindow();
    WindowManager.LayoutParams layoutParams = window.getAttributes();
    int currentMode = layoutParams.layoutInDisplayCutoutMode;
    int cutoutMode = mode ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
    // Window attributes are written only when the mode actually changes.
    if (cutoutMode != currentMode) {
      layoutParams.layoutInDisplayCutoutMode = cutoutMode;
      window.setAttributes(layoutParams);
    }

  }

  @Override
  public final void configureActivity(Activity activity) {
    w2_2<Boolean>
        flag = e3_2.H0;
    if (com.google.android.gms.internal.ads.c_2.c().b(flag) && AdServices.getInstance()
        .getSettings().getDisplayCutout() == null && !activity.isInMultiWindowMode()) {
      setCutoutMode(true, activity);
      activity.getWindow().getDecorView().setOnApplyWindowInsetsListener(new InsetsListener(this, activity));
    }

  }
}

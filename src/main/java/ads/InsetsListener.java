/*
 * Passes each insets pass for the decor view to CutoutInsetsHandler.applyInsets, along with the
 * activity captured at construction.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.WindowInsets;

final class InsetsListener implements View.OnApplyWindowInsetsListener {
  private final Activity activity;

  @Override
  public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
    return CutoutInsetsHandler.applyInsets(this.activity, view, insets);
  }

  InsetsListener(CutoutInsetsHandler handler, Activity activity) {
    // Only the activity is kept, because applyInsets is static.
    this.activity = activity;
  }
}

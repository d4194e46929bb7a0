/*
 * Binds the splash layout, which exposes only its root LinearLayout. inflate builds it from the
 * layout resource and adds it to the parent if asked, while bind wraps an existing view.
 */
package databinding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

public final class ActivitySplashBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivitySplashBinding(LinearLayout root) {
    rootView = root;
  }

  @Override
  public LinearLayout getRoot() { return rootView; }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) { return new ActivitySplashBinding((LinearLayout) rootView); }
}

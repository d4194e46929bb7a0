/*
 * Typed handles for the activity_main views, resolved once when the binding is built. inflate
 * always inflates with attachToRoot false, so the parent only supplies layout params, and it adds
 * the root itself when attach is true. bind wraps an existing view. Every field comes from
 * Views.find, so a layout missing any of these IDs fails at construction rather than at first use.
 */
package app.ui.binding;

import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

import static binding.Views.find;

public final class ActivityMainBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final RecyclerView rvLessons;
  public final TextView tvCoins;
  public final ProgressBar progressLoading;
  public final LinearLayout lnStar;
  public final LinearLayout lnMoreApp;
  public final LinearLayout lnRateApp;
  public final LinearLayout lnContactUs;

  private ActivityMainBinding(LinearLayout root) {
    rootView = root;
    rvLessons = find(root, R.id.rv_lessons);
    tvCoins = find(root, R.id.tv_coins);
    progressLoading = find(root, R.id.progress_loading);
    lnStar = find(root, R.id.ln_star);
    lnMoreApp = find(root, R.id.ln_more_app);
    lnRateApp = find(root, R.id.ln_rate_app);
    lnContactUs = find(root, R.id.ln_contact_us);
  }

  @Override
  public LinearLayout getRoot() { return rootView; }

  public static ActivityMainBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; any other root type fails this cast.
   */
  public static ActivityMainBinding bind(View rootView) { return new ActivityMainBinding((LinearLayout) rootView); }
}

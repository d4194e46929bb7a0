/*
 * A binding for layout_button_ads that holds the reward label. AnswerDialogBinding reaches it
 * through bind on its btn_ads view rather than inflate. The included root must therefore be a
 * LinearLayout.
 */
package binding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

import static binding.Views.find;

public final class LayoutButtonAdsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvReward;

  private LayoutButtonAdsBinding(LinearLayout root) {
    rootView = root;
    tvReward = find(root, R.id.tv_reward);
  }

  @Override
  public LinearLayout getRoot() { return rootView; }

  public static LayoutButtonAdsBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static LayoutButtonAdsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.layout_button_ads, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  /**
   * Throws ClassCastException when rootView is not a LinearLayout.
   */
  public static LayoutButtonAdsBinding bind(View rootView) { return new LayoutButtonAdsBinding((LinearLayout) rootView); }
}

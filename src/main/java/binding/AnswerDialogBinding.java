/*
 * Typed handles for answer_dialog, including a nested binding for the ads button. The nested part
 * resolves btn_ads, then binds that view as a LayoutButtonAdsBinding. That view must therefore be
 * a LinearLayout containing tv_reward, or construction fails.
 */
package binding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

import static binding.Views.find;

public final class AnswerDialogBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView tvNextQuestion;
  public final TextView tvAnswer;
  public final LayoutButtonAdsBinding btnAds;

  private AnswerDialogBinding(FrameLayout root) {
    rootView = root;
    tvNextQuestion = find(root, R.id.tv_next_question);
    tvAnswer = find(root, R.id.tv_answer);
    // The outer find checks btn_ads exists before the inner bind checks tv_reward.
    btnAds = LayoutButtonAdsBinding.bind(find(root, R.id.btn_ads));
  }

  @Override
  public FrameLayout getRoot() { return rootView; }

  public static AnswerDialogBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static AnswerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.answer_dialog, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  public static AnswerDialogBinding bind(View rootView) { return new AnswerDialogBinding((FrameLayout) rootView); }
}

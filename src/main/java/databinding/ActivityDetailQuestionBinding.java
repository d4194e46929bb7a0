/*
 * Binds the question screen's layout. Each control the screen uses is looked up once by id and
 * exposed as a typed final field: the player texts and buttons, the answer field, the seek bar and
 * the ad container. inflate builds the layout without attaching, adds it to the parent if asked,
 * then hands the root to bind. The cast in bind requires the root to be a RelativeLayout.
 */
package databinding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

import static binding.Views.find;

public final class ActivityDetailQuestionBinding implements ViewBinding {
  private final RelativeLayout rootView;
  public final RelativeLayout rootLayout;
  public final TextView tvTitle;
  public final TextView tvStar;
  public final TextView tvTotalTime;
  public final TextView tvCurrentTime;
  public final TextView tvSpeed;
  public final TextView tvHiddenAnswer;
  public final TextView tvResultFullInput;
  public final TextView tvClear;
  public final TextView btnSubmit;
  public final FrameLayout layoutContainAd;
  public final ImageView imvDisk;
  public final ImageView imvPlay;
  public final ImageView imvBack;
  public final ImageView imvRefresh;
  public final ImageView imvSpeed;
  public final SeekBar seekBar;
  public final LinearLayout lnStarAction;
  public final EditText edtAnswer;

  private ActivityDetailQuestionBinding(RelativeLayout root) {
    rootView = root;
    // rootLayout is the same object as rootView, exposing the root as a public field alongside
    // getRoot.
    rootLayout = root;
    tvTitle = find(root, R.id.tv_title);
    tvStar = find(root, R.id.tv_star);
    tvTotalTime = find(root, R.id.tv_total_time);
    tvCurrentTime = find(root, R.id.tv_current_time);
    tvSpeed = find(root, R.id.tv_speed);
    tvHiddenAnswer = find(root, R.id.tv_hidden_answer);
    tvResultFullInput = find(root, R.id.tv_result_full_input);
    tvClear = find(root, R.id.tv_clear);
    // The submit control is a TextView, so callers treat it as one.
    btnSubmit = find(root, R.id.btn_submit);
    layoutContainAd = find(root, R.id.layout_contain_ad);
    imvDisk = find(root, R.id.imv_disk);
    imvPlay = find(root, R.id.imv_play);
    imvBack = find(root, R.id.imv_back);
    imvRefresh = find(root, R.id.imv_refresh);
    imvSpeed = find(root, R.id.imv_speed);
    seekBar = find(root, R.id.seek_bar);
    lnStarAction = find(root, R.id.ln_star_action);
    edtAnswer = find(root, R.id.edt_answer);
  }

  @Override
  public RelativeLayout getRoot() { return rootView; }

  public static ActivityDetailQuestionBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static ActivityDetailQuestionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // Inflating with attachToRoot false applies the parent's layout params but returns the
    // layout's own root; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_detail_question, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  /**
   * The cast throws ClassCastException for a root that is not a RelativeLayout.
   */
  public static ActivityDetailQuestionBinding bind(View rootView) { return new ActivityDetailQuestionBinding((RelativeLayout) rootView); }
}

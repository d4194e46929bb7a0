/*
 * Typed handles for the eight text views of speed_dialog. Each field name mirrors its view ID, so
 * tv_075 becomes tv075. inflate without a parent passes null and false. With attach true, the root
 * is added to the parent after inflation, so a null parent then cannot be used.
 */
package app.ui.binding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

import static binding.Views.find;

public final class SpeedDialogBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView tv025;
  public final TextView tv05;
  public final TextView tv075;
  public final TextView tvNormal;
  public final TextView tv125;
  public final TextView tv15;
  public final TextView tv175;
  public final TextView tv2;

  private SpeedDialogBinding(FrameLayout root) {
    rootView = root;
    tv025 = find(root, R.id.tv_025);
    tv05 = find(root, R.id.tv_05);
    tv075 = find(root, R.id.tv_075);
    tvNormal = find(root, R.id.tv_normal);
    tv125 = find(root, R.id.tv_125);
    tv15 = find(root, R.id.tv_15);
    tv175 = find(root, R.id.tv_175);
    tv2 = find(root, R.id.tv_2);
  }

  @Override
  public FrameLayout getRoot() { return rootView; }

  public static SpeedDialogBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static SpeedDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.speed_dialog, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  /**
   * A root that is not a FrameLayout fails this cast.
   */
  public static SpeedDialogBinding bind(View rootView) { return new SpeedDialogBinding((FrameLayout) rootView); }
}

/*
 * A binding for info_dialog that keeps only its root. The root must be a FrameLayout, and inflate
 * with attach true adds it to the given parent after inflation. No child view is looked up, so
 * layout changes cannot make construction fail on a missing ID.
 */
package binding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

public final class InfoDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  private InfoDialogBinding(FrameLayout root) {
    rootView = root;
  }

  @Override
  public FrameLayout getRoot() { return rootView; }

  public static InfoDialogBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static InfoDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.info_dialog, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  public static InfoDialogBinding bind(View rootView) { return new InfoDialogBinding((FrameLayout) rootView); }
}

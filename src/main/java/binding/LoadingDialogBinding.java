/*
 * A binding for loading_dialog that keeps only its FrameLayout root. With attach true, inflate
 * adds the root to the parent after inflating it with that parent's layout params. No child view
 * is looked up.
 */
package binding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

public final class LoadingDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  private LoadingDialogBinding(FrameLayout root) {
    rootView = root;
  }

  @Override
  public FrameLayout getRoot() { return rootView; }

  public static LoadingDialogBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static LoadingDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  public static LoadingDialogBinding bind(View rootView) { return new LoadingDialogBinding((FrameLayout) rootView); }
}

/*
 * Typed handles for update_app_dialog's message and confirm views. Either inflate path, or bind on
 * an existing view, ends in the constructor, which checks both IDs through Views.find.
 */
package app.ui.binding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

import static binding.Views.find;

public final class UpdateAppDialogBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView tvMessage;
  public final TextView tvOke;

  private UpdateAppDialogBinding(FrameLayout root) {
    rootView = root;
    tvMessage = find(root, R.id.tv_message);
    tvOke = find(root, R.id.tv_oke);
  }

  @Override
  public FrameLayout getRoot() { return rootView; }

  public static UpdateAppDialogBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static UpdateAppDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.update_app_dialog, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or the cast throws.
   */
  public static UpdateAppDialogBinding bind(View rootView) { return new UpdateAppDialogBinding((FrameLayout) rootView); }
}

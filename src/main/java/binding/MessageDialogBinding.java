/*
 * Typed handles for message_dialog's cancel and confirm actions, message and subtitle. Views.find
 * resolves all four in the constructor, so any missing ID stops construction. inflate and bind
 * share that one path.
 */
package binding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

import static binding.Views.find;

public final class MessageDialogBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView tvCancel;
  public final TextView tvOke;
  public final TextView tvMessage;
  public final TextView tvSubtitle;

  private MessageDialogBinding(FrameLayout root) {
    rootView = root;
    tvCancel = find(root, R.id.tv_cancel);
    tvOke = find(root, R.id.tv_oke);
    tvMessage = find(root, R.id.tv_message);
    tvSubtitle = find(root, R.id.tv_subtitle);
  }

  @Override
  public FrameLayout getRoot() { return rootView; }

  public static MessageDialogBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static MessageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.message_dialog, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, or this cast throws.
   */
  public static MessageDialogBinding bind(View rootView) { return new MessageDialogBinding((FrameLayout) rootView); }
}

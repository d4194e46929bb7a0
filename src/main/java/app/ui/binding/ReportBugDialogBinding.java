/*
 * Typed handles for the report_bug_dialog views: two text actions and the feedback field. The
 * inflate overloads and bind all end in the constructor. There, a missing ID throws through
 * Views.find.
 */
package app.ui.binding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

import static binding.Views.find;

public final class ReportBugDialogBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final TextView tvCancel;
  public final TextView tvSend;
  public final EditText edtFeedback;

  private ReportBugDialogBinding(FrameLayout root) {
    rootView = root;
    tvCancel = find(root, R.id.tv_cancel);
    tvSend = find(root, R.id.tv_send);
    edtFeedback = find(root, R.id.edt_feedback);
  }

  @Override
  public FrameLayout getRoot() { return rootView; }

  public static ReportBugDialogBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static ReportBugDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.report_bug_dialog, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  /**
   * The root must be a FrameLayout; another type fails the cast.
   */
  public static ReportBugDialogBinding bind(View rootView) { return new ReportBugDialogBinding((FrameLayout) rootView); }
}

/*
 * The row view for LessonAdapter. The adapter inflates it with the RecyclerView as parent and
 * attach false, so the RecyclerView adds it itself. tvName is looked up once per holder, and a
 * missing tv_name throws at creation.
 */
package binding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

import static binding.Views.find;

public final class ItemLessonBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvName;

  private ItemLessonBinding(LinearLayout root) {
    rootView = root;
    tvName = find(root, R.id.tv_name);
  }

  @Override
  public LinearLayout getRoot() { return rootView; }

  public static ItemLessonBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static ItemLessonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.item_lesson, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  /**
   * The row root must be a LinearLayout, or the cast throws.
   */
  public static ItemLessonBinding bind(View rootView) { return new ItemLessonBinding((LinearLayout) rootView); }
}

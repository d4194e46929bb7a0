/*
 * Typed handles for an item_purchase row: name, star, price and sale text views. All four are
 * found when the binding is built, so a layout lacking any of them throws then, not during bind.
 */
package binding;

import android.view.*;
import android.widget.*;
import androidx.viewbinding.ViewBinding;
import com.ixvolix.listenandwrite.english.R;

import static binding.Views.find;

public final class ItemPurchaseBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvName;
  public final TextView tvStar;
  public final TextView tvPrice;
  public final TextView tvSale;

  private ItemPurchaseBinding(LinearLayout root) {
    rootView = root;
    tvName = find(root, R.id.tv_name);
    tvStar = find(root, R.id.tv_star);
    tvPrice = find(root, R.id.tv_price);
    tvSale = find(root, R.id.tv_sale);
  }

  @Override
  public LinearLayout getRoot() { return rootView; }

  public static ItemPurchaseBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static ItemPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    View root = inflater.inflate(R.layout.item_purchase, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  /**
   * Casts the root to LinearLayout; any other root type throws.
   */
  public static ItemPurchaseBinding bind(View rootView) { return new ItemPurchaseBinding((LinearLayout) rootView); }
}

/*
 * Binds the shop layout so the shop screen reads typed fields instead of calling findViewById.
 * Whether inflated or wrapped, the root LinearLayout's children are looked up once by id. The ads
 * button is an included layout, so its view is handed to LayoutButtonAdsBinding, which binds that
 * layout's own fields.
 */
package com.ixvolix.listenandwriteenglish.app.ui.binding;

import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import binding.LayoutButtonAdsBinding;
import com.ixvolix.listenandwrite.english.R;

import static binding.Views.find;

public final class ActivityShopBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView tvPurchase;
  public final TextView tvCoins;
  public final RecyclerView recyclerView;
  public final ImageView imvBack;
  public final LayoutButtonAdsBinding btnAds;

  private ActivityShopBinding(LinearLayout root) {
    rootView = root;
    tvPurchase = find(root, R.id.tv_purchase);
    tvCoins = find(root, R.id.tv_coins);
    recyclerView = find(root, R.id.recycler_view);
    imvBack = find(root, R.id.imv_back);
    btnAds = LayoutButtonAdsBinding.bind(find(root, R.id.btn_ads));
  }

  @Override
  public LinearLayout getRoot() { return rootView; }

  public static ActivityShopBinding inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

  public static ActivityShopBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
    // Inflating with attachToRoot false still applies the parent's layout params but returns the
    // layout's own root rather than the parent. The view is then added separately only when attach
    // is set.
    View root = inflater.inflate(R.layout.activity_shop, parent, false);
    if (attach) parent.addView(root);
    return bind(root);
  }

  /**
   * The cast throws ClassCastException if the given view is not a LinearLayout.
   */
  public static ActivityShopBinding bind(View rootView) { return new ActivityShopBinding((LinearLayout) rootView); }
}

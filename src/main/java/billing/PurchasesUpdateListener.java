package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.d_2;

import java.util.List;

/** Listener interface for callbacks on purchases updates. */
public interface PurchasesUpdateListener {
  /**
   * Invoked when updated purchases are available.
   *
   * @param billingResult result of the purchases update.
   * @param purchases List of purchases.
   */
  void onPurchasesUpdated(
      d_2 billingResult, List<Purchase> purchases);
}

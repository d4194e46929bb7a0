package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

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
      BillingResult billingResult, List<Purchase> purchases);
}

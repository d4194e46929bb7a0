package billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingResult;

import java.util.List;

/** Listener interface for callbacks on purchases history. */
public interface PurchaseHistoryListener {
  /**
   * Called to notify the result of purchase history request.
   *
   * @param billingResult containing information about the status of the request.
   * @param purchases List of purchases.
   */
  void onPurchaseHistory(
      BillingResult billingResult, List<Purchase> purchases);
}

package billing;

import com.android.billingclient.api.d_2;

import java.util.List;

/** Pairs a billing result with the list that belongs to it. */
public final class PurchaseResult {
  private final List purchases;
  private final d_2 billingResult;

  /**
   * Argument order is result first, list second; neither is null-checked, and the list is not
   * copied.
   */
  public PurchaseResult(d_2 billingResult, List purchases) {
    this.purchases = purchases;
    this.billingResult = billingResult;
  }

  public final d_2 getBillingResult() {
    return this.billingResult;
  }

  public final List getPurchases() {
    return this.purchases;
  }
}

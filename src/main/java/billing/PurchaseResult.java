package billing;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/** Pairs a billing result with the list that belongs to it. */
public final class PurchaseResult {
  private final List purchases;
  private final BillingResult billingResult;

  /**
   * Argument order is result first, list second; neither is null-checked, and the list is not
   * copied.
   */
  public PurchaseResult(BillingResult billingResult, List purchases) {
    this.purchases = purchases;
    this.billingResult = billingResult;
  }

  public final BillingResult getBillingResult() {
    return this.billingResult;
  }

  public final List getPurchases() {
    return this.purchases;
  }
}

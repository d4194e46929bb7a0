package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import java.util.List;

/** Called to notify the result of product details request. */
public interface ProductDetailsListener {
  /**
   * Called to notify the result of product details request.
   *
   * @param billingResult containing information about the status of the request.
   * @param productDetailsList may contain list of product details.
   */
  void onProductDetails(
      BillingResult billingResult, List<ProductDetails> productDetailsList);
}

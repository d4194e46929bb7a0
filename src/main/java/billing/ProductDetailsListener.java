package billing;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.e_2;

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
      d_2 billingResult, List<e_2> productDetailsList);
}

package billing;

import com.android.billingclient.api.BillingResult;

/** Listener for billing connection state changes. */
public interface BillingStateListener {
  /**
   * Invoked when setup has finished.
   *
   * @param startupResult result of the startup setup.
   */
  void onSetupFinished(BillingResult startupResult);

  /** Invoked when the billing service has been disconnected. */
  void onDisconnected();
}

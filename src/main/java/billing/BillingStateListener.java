package billing;

import com.android.billingclient.api.d_2;

/** Listener for billing connection state changes. */
public interface BillingStateListener {
  /**
   * Invoked when setup has finished.
   *
   * @param startupResult result of the startup setup.
   */
  void onSetupFinished(d_2 startupResult);

  /** Invoked when the billing service has been disconnected. */
  void onDisconnected();
}

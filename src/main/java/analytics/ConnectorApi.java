/*
 * Listeners register per origin and get a handle back; events carry an origin, name and Bundle.
 */
package analytics;

import android.os.Bundle;

/** The analytics connector: Firebase SDKs register listeners and log events through it. */
public interface ConnectorApi {
  ConnectorListener registerListener(String origin, EventListener listener);

  void logEvent(String origin, String event, Bundle bundle);
}

/*
 * Injection hook on the root component, called with the App instance.
 */
package app.injection;

import com.ixvolix.listenandwriteenglish.app.App;

public interface AppInjector {
  void inject(App application);
}

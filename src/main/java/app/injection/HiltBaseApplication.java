package app.injection;

import android.app.Application;

import com.ixvolix.listenandwriteenglish.app.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class HiltBaseApplication extends Application implements q7.b_2 {
  /**
   * The supplier builds the root component and wraps this application in l7.a_2.
   * ApplicationComponentManager calls it when generatedComponent() is first needed and returns the
   * same component afterwards.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder().appContextModule(new l7.a_2(HiltBaseApplication.this)).build();
    }
  });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object d() {
    return componentManager().generatedComponent();
  }

  /**
   * Injection runs before super.onCreate so the component exists first. The cast to AppInjector
   * holds because build() returns a DaggerAppComponent.
   */
  @Override
  public void onCreate() {
    ((AppInjector) d()).inject((App) q7.c_2.a(this));
    super.onCreate();
  }
}

package app.injection;

import android.app.Application;

import com.ixvolix.listenandwriteenglish.app.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseApplication extends Application implements GeneratedComponentManager<Object> {
  /**
   * The supplier builds the root component and wraps this application in ApplicationContextModule.
   * ApplicationComponentManager calls it when generatedComponent() is first needed and returns the
   * same component afterwards.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerAppComponent.builder().appContextModule(new ApplicationContextModule(HiltBaseApplication.this)).build();
    }
  });

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Injection runs before super.onCreate so the component exists first. The cast to AppInjector
   * holds because build() returns a DaggerAppComponent.
   */
  @Override
  public void onCreate() {
    ((AppInjector) generatedComponent()).inject((App) UnsafeCasts.unsafeCast(this));
    super.onCreate();
  }
}

package app.injection;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Root component type returned by DaggerAppComponent.Builder.build. It is cast to AppInjector in
 * HiltBaseApplication.
 */
public abstract class AppComponent implements AppInjector,
    ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, q7.a_2 {
}

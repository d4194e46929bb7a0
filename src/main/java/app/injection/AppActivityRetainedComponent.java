package app.injection;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

/**
 * Base of ActivityRetainedCImpl. It supplies the activity component builder and the retained
 * lifecycle.
 */
public abstract class AppActivityRetainedComponent implements h7.b_2,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint, q7.a_2 {
}

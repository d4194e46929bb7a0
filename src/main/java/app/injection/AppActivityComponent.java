package app.injection;

import com.ixvolix.listenandwriteenglish.app.injection.generated.detailquestion.DetailQuestionGeneratedInjector;
import com.ixvolix.listenandwriteenglish.app.injection.generated.main.MainGeneratedInjector;
import com.ixvolix.listenandwriteenglish.app.injection.generated.shop.ShopGeneratedInjector;
import com.ixvolix.listenandwriteenglish.app.injection.generated.splash.SplashGeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Activity-level component type. ActivityCImpl supplies the four activity inject methods and
 * getHiltInternalFactoryFactory(),
 * which returns the view model factory inputs.
 */
public abstract class AppActivityComponent implements SplashGeneratedInjector,
    DetailQuestionGeneratedInjector, ShopGeneratedInjector, MainGeneratedInjector,
    ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
}

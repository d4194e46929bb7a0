package app.injection;

import com.ixvolix.listenandwriteenglish.app.injection.generated.detailquestion.DetailQuestionGeneratedInjector;
import com.ixvolix.listenandwriteenglish.app.injection.generated.main.MainGeneratedInjector;
import com.ixvolix.listenandwriteenglish.app.injection.generated.shop.ShopGeneratedInjector;
import com.ixvolix.listenandwriteenglish.app.injection.generated.splash.SplashGeneratedInjector;

/**
 * Activity-level component type. ActivityCImpl supplies the four activity inject methods and b(),
 * which returns the view model factory inputs.
 */
public abstract class AppActivityComponent implements SplashGeneratedInjector,
    DetailQuestionGeneratedInjector, ShopGeneratedInjector, MainGeneratedInjector,
    h7.a_2, k7.a_2.a_3, q7.a_2 {
}

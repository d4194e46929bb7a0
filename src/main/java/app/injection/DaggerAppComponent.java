/*
 * Wires the app's object graph for Dagger Hilt. The root component keeps fourteen singleton
 * providers for JSON, networking, storage and repositories, each a DoubleCheck around a
 * SwitchingProvider whose integer id picks which provide method runs. The retained, activity and
 * view model components are nested classes made through their builders, and each keeps a reference
 * to the root so it can reach those shared providers. Control flows from the root's retained
 * builder to a retained component, then through its activity builder to an activity component,
 * whose factory passes a ViewModelCBuilder to the view model machinery; every view model component
 * then builds fresh view models from the root's singletons.
 */
package app.injection;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixvolix.listenandwriteenglish.app.App;
import com.ixvolix.listenandwriteenglish.app.di.ConverterFactoryModule_ProvideConverterFactoryFactory;
import com.ixvolix.listenandwriteenglish.app.di.AppRepositoryModule_ProvideAppRepositoryFactory;
import com.ixvolix.listenandwriteenglish.app.di.ApplicationModule;
import com.ixvolix.listenandwriteenglish.app.di.DataSourceModule_ProvideDataSourceFactory;
import com.ixvolix.listenandwriteenglish.app.di.DatabaseConfigModule_ProvideDatabaseConfigFactory;
import com.ixvolix.listenandwriteenglish.app.di.DatabaseModule_ProvideDatabaseFactory;
import com.ixvolix.listenandwriteenglish.app.di.GsonModule_ProvideGsonFactory;
import com.ixvolix.listenandwriteenglish.app.di.ListenRepositoryModule_ProvideListenRepositoryFactory;
import com.ixvolix.listenandwriteenglish.app.di.LocalDataModule_ProvideLocalDataFactory;
import com.ixvolix.listenandwriteenglish.app.di.LocalSourceModule_ProvideLocalSourceFactory;
import com.ixvolix.listenandwriteenglish.app.di.NetworkInterceptorModule_ProvideNetworkInterceptorFactory;
import com.ixvolix.listenandwriteenglish.app.di.RemoteDataSourceModule_ProvideRemoteDataSourceFactory;
import com.ixvolix.listenandwriteenglish.app.di.RetrofitModule_ProvideRetrofitFactory;
import com.ixvolix.listenandwriteenglish.app.di.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import com.ixvolix.listenandwriteenglish.app.di.SocketFactoryModule_ProvideSocketFactoryFactory;
import com.ixvolix.listenandwriteenglish.app.di.TrustManagerModule_ProvideTrustManagerFactory;
import com.ixvolix.listenandwriteenglish.app.injection.generated.detailquestion.DetailQuestionViewModelKeys;
import com.ixvolix.listenandwriteenglish.app.injection.generated.main.MainViewModelKeys;
import com.ixvolix.listenandwriteenglish.app.injection.generated.shop.ShopViewModelKeys;
import com.ixvolix.listenandwriteenglish.app.injection.generated.splash.SplashViewModelKeys;
import app.repository.AppRepository;
import app.repository.ListenRepository;
import app.repository.QuestionAndLessonDao;
import com.ixvolix.listenandwriteenglish.data.datasource.DataSource;
import com.ixvolix.listenandwriteenglish.data.local.LocalData;
import com.ixvolix.listenandwriteenglish.data.local.LocalSource;
import com.ixvolix.listenandwriteenglish.data.local.db.AppDatabase;
import com.ixvolix.listenandwriteenglish.data.remote.NetworkInterceptor;
import com.ixvolix.listenandwriteenglish.ui.detail_question.DetailQuestionActivity;
import com.ixvolix.listenandwriteenglish.ui.detail_question.DetailQuestionViewModel;
import com.ixvolix.listenandwriteenglish.ui.main.MainActivity;
import com.ixvolix.listenandwriteenglish.ui.main.MainViewModel;
import com.ixvolix.listenandwriteenglish.ui.shop.ShopActivity;
import com.ixvolix.listenandwriteenglish.ui.shop.ShopViewModel;
import com.ixvolix.listenandwriteenglish.ui.splash.SplashActivity;
import com.ixvolix.listenandwriteenglish.ui.splash.SplashViewModel;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

import app.api.ApiService;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class DaggerAppComponent extends AppComponent {
  /**
   * Kept so that provide methods needing the Context or Application can read it when they run, not
   * only at construction.
   */
  private final ApplicationContextModule appContextModule;

  /**
   * Used by the database factories twice: once as the module itself and once as the source of the
   * database config.
   */
  private final ApplicationModule applicationModule;

  /**
   * Self reference handed to every SwitchingProvider and child component so they can call this
   * component's private provide methods and read its provider fields.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Each provider field below is assigned once in initialize and caches its first result, so every
   * consumer of the same type shares one instance for this root component's lifetime.
   */
  private Provider<Gson> gsonProvider;

  private Provider<Retrofit.Builder> retrofitProvider;

  private Provider<Converter.Factory> converterFactoryProvider;

  private Provider<X509TrustManager> trustManagerProvider;

  private Provider<SSLSocketFactory> socketFactoryProvider;

  private Provider<NetworkInterceptor> networkInterceptorProvider;

  private Provider<ApiService> remoteDataSourceProvider;

  private Provider<DataSource> dataSourceProvider;

  private Provider<ListenRepository> repositoryProvider;

  private Provider<AppDatabase> databaseProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<LocalData> localDataProvider;

  private Provider<LocalSource> localSourceProvider;

  private Provider<AppRepository> appRepositoryProvider;

  /**
   * Modules are stored before initialize runs; initialize only wraps providers, so no dependency
   * is actually built until the first get().
   */
  private DaggerAppComponent(ApplicationContextModule appContextModuleParam,
      ApplicationModule applicationModuleParam) {
    this.appContextModule = appContextModuleParam;
    this.applicationModule = applicationModuleParam;
    initialize(appContextModuleParam, applicationModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Provide methods read their inputs through the cached provider fields rather than calling
   * sibling provide methods, so a shared input such as DataSource is built once even though both
   * repositories need it.
   */
  private ListenRepository provideRepository() {
    return ListenRepositoryModule_ProvideListenRepositoryFactory.provideListenRepository(dataSourceProvider.get());
  }

  private DataSource provideDataSource() {
    return DataSourceModule_ProvideDataSourceFactory.provideDataSource(gsonProvider.get(), remoteDataSourceProvider.get());
  }

  /**
   * Java evaluates these arguments left to right: Retrofit builder (id 4), converter factory (id
   * 5), socket factory (id 6, which first pulls the trust manager, id 7), the already cached trust
   * manager, then the interceptor (id 8).
   */
  private ApiService provideRemoteDataSource() {
    return RemoteDataSourceModule_ProvideRemoteDataSourceFactory.provideRemoteDataSource(retrofitProvider.get(), converterFactoryProvider.get(), socketFactoryProvider.get(), trustManagerProvider.get(), networkInterceptorProvider.get());
  }

  private Retrofit.Builder provideRetrofit() {
    // The Context is taken from the context module on each call; only the DoubleCheck wrapper
    // around this binding makes the resulting builder a single instance.
    return RetrofitModule_ProvideRetrofitFactory.provideRetrofit(ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule));
  }

  /**
   * Reads the same trustManagerProvider as provideRemoteDataSource, so the socket factory and the
   * remote source receive one shared trust manager.
   */
  private SSLSocketFactory provideSocketFactory() {
    return SocketFactoryModule_ProvideSocketFactoryFactory.provideSocketFactory(trustManagerProvider.get());
  }

  private NetworkInterceptor provideNetworkInterceptor() {
    return NetworkInterceptorModule_ProvideNetworkInterceptorFactory.provideNetworkInterceptor(ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule));
  }

  /**
   * The config is derived from the same applicationModule passed as the first argument, so both
   * come from one module instance.
   */
  private AppDatabase provideDatabase() {
    return DatabaseModule_ProvideDatabaseFactory.provideDatabase(applicationModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(appContextModule), DatabaseConfigModule_ProvideDatabaseConfigFactory.provideDatabaseConfig(applicationModule));
  }

  private LocalSource provideLocalSource() {
    return LocalSourceModule_ProvideLocalSourceFactory.provideLocalSource(localDataProvider.get());
  }

  /**
   * gsonProvider is also read by provideDataSource, so local storage and remote parsing use the
   * same Gson object.
   */
  private LocalData provideLocalData() {
    return LocalDataModule_ProvideLocalDataFactory.provideLocalData(sharedPreferencesProvider.get(), gsonProvider.get());
  }

  private SharedPreferences provideSharedPreferences() {
    return SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appContextModule));
  }

  /**
   * Built from the same DataSource singleton as provideRepository, yet each repository has its own
   * provider, so the two repositories are distinct objects.
   */
  private AppRepository provideAppRepository() {
    return AppRepositoryModule_ProvideAppRepositoryFactory.provideAppRepository(dataSourceProvider.get());
  }

  /**
   * The ids passed here are not in field order; each must match its case in SwitchingProvider.get,
   * for example gsonProvider uses id 2, which returns GsonModule's Gson. Assignment order does not
   * matter because no get() runs until after the constructor returns.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationContextModule appContextModuleParam,
      final ApplicationModule applicationModuleParam) {
    this.gsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(appComponent, 2));
    this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit.Builder>(appComponent, 4));
    this.converterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<Converter.Factory>(appComponent, 5));
    this.trustManagerProvider = DoubleCheck.provider(new SwitchingProvider<X509TrustManager>(appComponent, 7));
    this.socketFactoryProvider = DoubleCheck.provider(new SwitchingProvider<SSLSocketFactory>(appComponent, 6));
    this.networkInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<NetworkInterceptor>(appComponent, 8));
    this.remoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(appComponent, 3));
    this.dataSourceProvider = DoubleCheck.provider(new SwitchingProvider<DataSource>(appComponent, 1));
    this.repositoryProvider = DoubleCheck.provider(new SwitchingProvider<ListenRepository>(appComponent, 0));
    this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(appComponent, 9));
    this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(appComponent, 12));
    this.localDataProvider = DoubleCheck.provider(new SwitchingProvider<LocalData>(appComponent, 11));
    this.localSourceProvider = DoubleCheck.provider(new SwitchingProvider<LocalSource>(appComponent, 10));
    this.appRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppRepository>(appComponent, 13));
  }

  @Override
  public void inject(App app) {
  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Each call returns a new builder bound to this root, and each build() on it creates a
    // separate retained component.
    return new ActivityRetainedCBuilder(appComponent);
  }

  /**
   * Only the context module can be set from outside; the application module has no setter.
   */
  public static final class Builder {
    private ApplicationContextModule appContextModule;

    private ApplicationModule applicationModule;

    private Builder() {
    }

    public Builder appContextModule(ApplicationContextModule appContextModule) {
      // A null module is rejected here with a NullPointerException rather than failing later
      // inside a provide method.
      this.appContextModule = Preconditions.checkNotNull(appContextModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if appContextModule(...) was never called, since every
      // Context-based binding depends on it.
      Preconditions.checkBuilderRequirement(appContextModule, ApplicationContextModule.class);
      // No shown method sets applicationModule before this point, so build() always creates a
      // fresh ApplicationModule.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      return new DaggerAppComponent(appContextModule, applicationModule);
    }
  }

  /**
   * One class serves all fourteen root bindings; the id chosen in initialize selects the branch,
   * and the unchecked cast holds only while that id and the type parameter agree, otherwise the
   * caller gets a ClassCastException.
   */
  private static final class SwitchingProvider<T> implements Provider<T> {
    private final DaggerAppComponent appComponent;

    private final int id;

    SwitchingProvider(DaggerAppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Example: get() with id 0 calls provideRepository, which asks dataSourceProvider (id 1),
      // which in turn asks gsonProvider (id 2) and remoteDataSourceProvider (id 3), so one request
      // can build most of the network graph.
      switch (id) {
        case 0: // ListenRepository
        return (T) appComponent.provideRepository();

        case 1: // DataSource
        return (T) appComponent.provideDataSource();

        case 2: // Gson
        return (T) GsonModule_ProvideGsonFactory.provideGson();

        case 3:
        return (T) appComponent.provideRemoteDataSource();

        case 4:
        return (T) appComponent.provideRetrofit();

        case 5:
        return (T) ConverterFactoryModule_ProvideConverterFactoryFactory.provideConverterFactory();

        case 6: // SSLSocketFactory
        return (T) appComponent.provideSocketFactory();

        case 7: // X509TrustManager
        return (T) TrustManagerModule_ProvideTrustManagerFactory.provideTrustManager();

        case 8: // NetworkInterceptor
        return (T) appComponent.provideNetworkInterceptor();

        case 9: // AppDatabase
        return (T) appComponent.provideDatabase();

        case 10: // LocalSource
        return (T) appComponent.provideLocalSource();

        case 11: // LocalData
        return (T) appComponent.provideLocalData();

        case 12: // SharedPreferences
        return (T) appComponent.provideSharedPreferences();

        case 13: // AppRepository
        return (T) appComponent.provideAppRepository();

        // An id outside 0 to 13 can only come from a mismatch with initialize and fails at once
        // with the id in the error.
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Collects the SavedStateHandle. build() builds a ViewModelCImpl tied to the retained component that
   * created this builder.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final DaggerAppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle handle;

    private ViewModelCBuilder(DaggerAppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected so that build() can rely on the handle having been set.
      this.handle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      return this;
    }

    @Override
    public AppViewModelComponent build() {
      // Fails with IllegalStateException when savedStateHandle(...) was not called first.
      Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
      return new ViewModelCImpl(appComponent, activityRetainedCImpl, handle);
    }
  }

  /**
   * Holds only the root component; each build() call creates a new retained component.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final DaggerAppComponent appComponent;

    private ActivityRetainedCBuilder(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppActivityRetainedComponent build() {
      return new ActivityRetainedCImpl(appComponent);
    }
  }

  /**
   * Collects the Activity. build() hands it to a new ActivityCImpl sharing this builder's retained
   * component.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final DaggerAppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(DaggerAppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected here; build() then only has to check that this setter was called.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public AppActivityComponent build() {
      // Fails with IllegalStateException when activity(...) was not called first.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appComponent, activityRetainedCImpl, activity);
    }
  }

  /**
   * View model component. Its providers are stored unwrapped, so each get() calls a create method
   * and builds a new view model. Repositories and the local source still come from the
   * root component's provider fields.
   */
  private static final class ViewModelCImpl extends AppViewModelComponent {
    private final DaggerAppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference given to the view model SwitchingProviders so they can reach the private
     * create methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<DetailQuestionViewModel> detailQuestionViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<ShopViewModel> shopViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private ViewModelCImpl(DaggerAppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle handle) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(handle);

    }

    /**
     * Returns a new DAO on every call wrapping the root's single AppDatabase, so each
     * DetailQuestionViewModel gets its own DAO over a shared database.
     */
    @SuppressWarnings("unchecked")
    private QuestionAndLessonDao getQuestionAndLessonDao() {
      return new QuestionAndLessonDao(appComponent.databaseProvider.get());
    }

    private DetailQuestionViewModel createDetailQuestionViewModel() {
      // Repository and local source come from root singletons, so every DetailQuestionViewModel
      // instance shares them.
      return new DetailQuestionViewModel(appComponent.repositoryProvider.get(), getQuestionAndLessonDao(), appComponent.localSourceProvider.get());
    }

    private MainViewModel createMainViewModel() {
      // MainViewModel is the only one of these view models that also receives AppRepository.
      return new MainViewModel(appComponent.repositoryProvider.get(), appComponent.localSourceProvider.get(), appComponent.appRepositoryProvider.get());
    }

    private ShopViewModel createShopViewModel() {
      return new ShopViewModel(appComponent.repositoryProvider.get(), appComponent.localSourceProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle handle) {
      this.detailQuestionViewModelProvider = new SwitchingProvider<DetailQuestionViewModel>(appComponent, activityRetainedCImpl, viewModelCImpl, 0);
      this.mainViewModelProvider = new SwitchingProvider<MainViewModel>(appComponent, activityRetainedCImpl, viewModelCImpl, 1);
      this.shopViewModelProvider = new SwitchingProvider<ShopViewModel>(appComponent, activityRetainedCImpl, viewModelCImpl, 2);
      this.splashViewModelProvider = new SwitchingProvider<SplashViewModel>(appComponent, activityRetainedCImpl, viewModelCImpl, 3);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are the view models' fully qualified class names; the raw Provider casts let typed
      // providers fit Provider<ViewModel>. ImmutableMap.of throws IllegalArgumentException on
      // duplicate keys, and each call builds a new map over the same provider objects.
      return ImmutableMap.<String, Provider<ViewModel>>of("com.ixvolix.listenandwriteenglish.ui.detail_question.DetailQuestionViewModel", ((Provider) detailQuestionViewModelProvider), "com.ixvolix.listenandwriteenglish.ui.main.MainViewModel", ((Provider) mainViewModelProvider), "com.ixvolix.listenandwriteenglish.ui.shop.ShopViewModel", ((Provider) shopViewModelProvider), "com.ixvolix.listenandwriteenglish.ui.splash.SplashViewModel", ((Provider) splashViewModelProvider));
    }

    /**
     * Keeps only the view model component and the id; the create methods it calls read everything
     * else from that component.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(DaggerAppComponent appComponent,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.ixvolix.listenandwriteenglish.ui.detail_question.DetailQuestionViewModel 
          return (T) viewModelCImpl.createDetailQuestionViewModel();

          case 1: // com.ixvolix.listenandwriteenglish.ui.main.MainViewModel 
          return (T) viewModelCImpl.createMainViewModel();

          case 2: // com.ixvolix.listenandwriteenglish.ui.shop.ShopViewModel 
          return (T) viewModelCImpl.createShopViewModel();

          case 3: // com.ixvolix.listenandwriteenglish.ui.splash.SplashViewModel 
          // SplashViewModel takes no dependencies, so it is constructed directly instead of
          // through a create method.
          return (T) new SplashViewModel();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One instance per retainedComponentBuilder().build() call. Each instance wraps its own lifecycle
   * provider, so that provider is not shared between retained components.
   */
  private static final class ActivityRetainedCImpl extends AppActivityRetainedComponent {
    private final DaggerAppComponent appComponent;

    /**
     * Self reference passed to the activity builders and the lifecycle provider so they stay tied
     * to this retained component.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(DaggerAppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck makes repeated getActivityRetainedLifecycle() calls on one retained component
      // return the same lifecycle object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponent, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder, and every activity component it builds shares this
      // retained component.
      return new ActivityCBuilder(appComponent, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final int id;

      SwitchingProvider(DaggerAppComponent appComponent,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity component; its main output is the view model factory input tying activities to their
   * retained component.
   */
  private static final class ActivityCImpl extends AppActivityComponent {
    private final DaggerAppComponent appComponent;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private ActivityCImpl(DaggerAppComponent appComponent,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
      this.appComponent = appComponent;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
    }

    @Override
    public void injectDetailQuestionActivity(DetailQuestionActivity activity) {
    }

    @Override
    public void injectShopActivity(ShopActivity activity) {
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory input with a fresh ViewModelCBuilder bound to this
      // activity's retained component, so view model components built from it share that retained
      // scope.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appComponent, activityRetainedCImpl));
    }

    @SuppressWarnings("unchecked")
    public Set<String> getViewModelKeys() {
      // ImmutableSet.of keeps the four keys in the order given and drops any duplicates rather
      // than failing.
      return ImmutableSet.<String>of(SplashViewModelKeys.provide(), DetailQuestionViewModelKeys.provide(), ShopViewModelKeys.provide(), MainViewModelKeys.provide());
    }
  }
}

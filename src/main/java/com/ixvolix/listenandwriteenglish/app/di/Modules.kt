/*
 * Hand-written providers that assemble the app's objects: preferences, Gson, the Room database,
 * and a Retrofit ApiService over OkHttp with TLS and an interceptor. Each factory object exposes
 * one @JvmStatic provider, so Java callers need no instance. The order of construction matters.
 * The trust manager must exist before the socket factory. Both, with the Retrofit builder,
 * converter and interceptor, are needed for the ApiService. DataSource then wraps the ApiService
 * for both repositories.
 */
package com.ixvolix.listenandwriteenglish.app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.api.ApiService
import app.repository.AppRepository
import app.repository.AppRepositoryImpl
import app.repository.ListenRepository
import app.repository.ListenRepositoryImpl
import com.google.gson.Gson
import com.ixvolix.listenandwrite.english.R
import com.ixvolix.listenandwriteenglish.data.datasource.DataSource
import com.ixvolix.listenandwriteenglish.data.local.LocalData
import com.ixvolix.listenandwriteenglish.data.local.LocalSource
import com.ixvolix.listenandwriteenglish.data.local.db.AppDatabase
import com.ixvolix.listenandwriteenglish.data.remote.NetworkInterceptor
import java.security.KeyStore
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The name of the app's SharedPreferences file. */
const val PREFERENCES_NAME = "listen_and_write"

/**
 * The application-wide bindings that need a module instance: the Room database and its name.
 */
class ApplicationModule {
    /**
     * The database file name, passed to provideDatabase as its name argument.
     */
    fun provideDatabaseConfig() = "listen_and_write.db"

    /**
     * Each call builds a new Room database; callers must keep and reuse one instance rather than
     * open the same file repeatedly.
     */
    fun provideDatabase(application: Application, name: String): AppDatabase =
        Room.databaseBuilder(application, AppDatabase::class.java, name).build()
}

object DatabaseConfigModule_ProvideDatabaseConfigFactory {
    @JvmStatic
    fun provideDatabaseConfig(module: ApplicationModule) = module.provideDatabaseConfig()
}

object DatabaseModule_ProvideDatabaseFactory {
    @JvmStatic
    fun provideDatabase(module: ApplicationModule, application: Application, name: String) =
        module.provideDatabase(application, name)
}

object GsonModule_ProvideGsonFactory {
    @JvmStatic
    fun provideGson() = Gson()
}

/**
 * The base URL is the base_url setting, which a base_url entry in the app's preferences
 * overrides.
 */
object RetrofitModule_ProvideRetrofitFactory {
    @JvmStatic
    fun provideRetrofit(context: Context): Retrofit.Builder = Retrofit.Builder().baseUrl(
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
            .getString("base_url", null) ?: context.getString(R.string.base_url)
    )
}

object ConverterFactoryModule_ProvideConverterFactoryFactory {
    @JvmStatic
    fun provideConverterFactory(): Converter.Factory = GsonConverterFactory.create()
}

object TrustManagerModule_ProvideTrustManagerFactory {
    @JvmStatic
    fun provideTrustManager(): X509TrustManager {
        // Initialising with a null KeyStore loads the platform's default trusted certificates.
        // first() throws NoSuchElementException if no X509TrustManager is returned.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }
}

object SocketFactoryModule_ProvideSocketFactoryFactory {
    @JvmStatic
    fun provideSocketFactory(trustManager: X509TrustManager): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory
}

object NetworkInterceptorModule_ProvideNetworkInterceptorFactory {
    @JvmStatic
    fun provideNetworkInterceptor(context: Context) = NetworkInterceptor(context)
}

object RemoteDataSourceModule_ProvideRemoteDataSourceFactory {
    @JvmStatic
    fun provideRemoteDataSource(
        retrofit: Retrofit.Builder, converterFactory: Converter.Factory, socketFactory: SSLSocketFactory,
        trustManager: X509TrustManager, interceptor: NetworkInterceptor
    ): ApiService {
        // sslSocketFactory takes the matching trust manager alongside the factory, which OkHttp
        // uses to build certificate chains.
        val client = OkHttpClient.Builder()
            .sslSocketFactory(socketFactory, trustManager)
            .addInterceptor(interceptor)
            .build()
        // The passed builder is changed and built here; calling this twice on one builder adds the
        // converter factory a second time.
        return retrofit.client(client).addConverterFactory(converterFactory).build()
            .create(ApiService::class.java)
    }
}

object DataSourceModule_ProvideDataSourceFactory {
    @JvmStatic
    fun provideDataSource(gson: Gson, apiService: ApiService) = DataSource(gson, apiService)
}

object ListenRepositoryModule_ProvideListenRepositoryFactory {
    @JvmStatic
    fun provideListenRepository(dataSource: DataSource): ListenRepository =
        ListenRepositoryImpl(dataSource.apiService)
}

object AppRepositoryModule_ProvideAppRepositoryFactory {
    @JvmStatic
    fun provideAppRepository(dataSource: DataSource): AppRepository = AppRepositoryImpl(dataSource.apiService)
}

object SharedPreferencesModule_ProvideSharedPreferencesFactory {
    @JvmStatic
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
}

object LocalDataModule_ProvideLocalDataFactory {
    /**
     * LocalData receives the preferences and Gson instances.
     */
    @JvmStatic
    fun provideLocalData(preferences: SharedPreferences, gson: Gson) = LocalData(preferences, gson)
}

object LocalSourceModule_ProvideLocalSourceFactory {
    /**
     * LocalSource wraps the LocalData provided above.
     */
    @JvmStatic
    fun provideLocalSource(localData: LocalData) = LocalSource(localData)
}

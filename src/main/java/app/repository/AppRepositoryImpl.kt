package app.repository

import ads.model.KeyAds
import ads.model.AmbApp as PromotedApp
import app.api.ApiService
import app.base.BaseRepository
import app.model.VersionInfo as AppVersion
import com.ixvolix.listenandwriteenglish.utils.Resource

/**
 * Every request sends the same fixed identifier string and returns only the response's data field,
 * wrapped by withResultContext.
 */
class AppRepositoryImpl(private val apiService: ApiService) : BaseRepository(), AppRepository {
    override suspend fun getKeyAds(): Resource<KeyAds> = withResultContext {
        apiService.getKeyAds("2022_english_speaking").data
    }

    override suspend fun getVersionApp(): Resource<AppVersion> = withResultContext {
        apiService.getVersionApp("2022_english_speaking").data
    }

    override suspend fun getPromotedAppAds(): Resource<List<PromotedApp>> = withResultContext {
        apiService.getPromotedAppAds("2022_english_speaking").data
    }
}

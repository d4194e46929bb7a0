/*
 * Fulfils AppRepository by calling ApiService inside the inherited withResultContext, which turns
 * each call's outcome into a Resource.
 */
package app.repository

import ads.model.KeyAds
import ads.model.AmbApp
import app.api.ApiService
import app.base.BaseRepository
import app.model.VersionInfo
import com.ixvolix.listenandwriteenglish.utils.Resource

class AppRepositoryImpl(private val apiService: ApiService) : BaseRepository(), AppRepository {
    /**
     * Each method returns only the response's data field, not the whole envelope.
     */
    override suspend fun getKeyAds(): Resource<KeyAds> = withResultContext {
        // All three requests send the same literal app identifier string.
        apiService.getKeyAds("2022_english_speaking").data
    }

    override suspend fun getVersionApp(): Resource<VersionInfo> = withResultContext {
        apiService.getVersionApp("2022_english_speaking").data
    }

    override suspend fun getPromotedAppAds(): Resource<List<AmbApp>> = withResultContext {
        apiService.getPromotedAppAds("2022_english_speaking").data
    }
}

package app.repository

import ads.model.KeyAds
import ads.model.AmbApp as PromotedApp
import app.model.VersionInfo as AppVersion
import com.ixvolix.listenandwriteenglish.utils.Resource

/**
 * Suspend calls, each returning its value wrapped in a Resource.
 */
interface AppRepository {
    suspend fun getKeyAds(): Resource<KeyAds>
    suspend fun getVersionApp(): Resource<AppVersion>
    suspend fun getPromotedAppAds(): Resource<List<PromotedApp>>
}

/*
 * Suspending contract for loading ad keys, app version info and promoted apps, each wrapped in a
 * Resource.
 */
package app.repository

import ads.model.KeyAds
import ads.model.AmbApp
import app.model.VersionInfo
import com.ixvolix.listenandwriteenglish.utils.Resource

interface AppRepository {
    suspend fun getKeyAds(): Resource<KeyAds>
    suspend fun getVersionApp(): Resource<VersionInfo>
    suspend fun getPromotedAppAds(): Resource<List<AmbApp>>
}

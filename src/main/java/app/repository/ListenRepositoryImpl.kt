/*
 * Fulfils ListenRepository by running each ApiService call inside the inherited withResultContext,
 * so callers receive a Resource.
 */
package app.repository

import ads.model.PurchaseItem
import app.api.ApiService
import app.base.BaseRepository
import app.response.ListResponse
import com.ixvolix.listenandwriteenglish.model.lesson.DefaultValue
import com.ixvolix.listenandwriteenglish.model.lesson.LessonEnglish
import com.ixvolix.listenandwriteenglish.model.lesson.ListenEnglish
import com.ixvolix.listenandwriteenglish.utils.Resource

class ListenRepositoryImpl(private val apiService: ApiService) : BaseRepository(), ListenRepository {
    /**
     * Unlike the other methods, this returns the whole ListResponse instead of unwrapping a data
     * field, and passes a null type straight to the API.
     */
    override suspend fun getLessonList(type: String?): Resource<ListResponse<LessonEnglish>> =
        withResultContext {
            apiService.getLessonList(type)
        }

    override suspend fun getListenDetail(catId: Int,lessonId:Int, listenId: String?): Resource<ListenEnglish> =
        withResultContext {
            // The three ids go to the API in the same order they are received.
            apiService.getListenDetail(catId,lessonId, listenId).data
        }

    override suspend fun getCountOfLesson(catId: Int): Resource<Int> = withResultContext {
        apiService.getCountOfLesson(catId).data
    }

    override suspend fun getListPurchase(): Resource<List<PurchaseItem>> = withResultContext {
        // Purchase items and English defaults use the same fixed app identifier string as
        // AppRepositoryImpl.
        apiService.getListPurchase("2022_english_speaking").data
    }

    override suspend fun getEnglish(): Resource<DefaultValue> = withResultContext {
        apiService.getEnglish("2022_english_speaking").data
    }
}

/*
 * Suspending contract for lesson lists, listen details, lesson counts, purchase items and default
 * English values, each wrapped in a Resource.
 */
package app.repository

import ads.model.PurchaseItem
import app.response.ListResponse
import com.ixvolix.listenandwriteenglish.model.lesson.DefaultValue
import com.ixvolix.listenandwriteenglish.model.lesson.LessonEnglish
import com.ixvolix.listenandwriteenglish.model.lesson.ListenEnglish
import com.ixvolix.listenandwriteenglish.utils.Resource

interface ListenRepository {
    suspend fun getLessonList(type: String?): Resource<ListResponse<LessonEnglish>>
    /**
     * The category id and lesson id are required, but listenId may be null.
     */
    suspend fun getListenDetail(catId: Int,lessonId:Int, listenId: String?): Resource<ListenEnglish>
    /**
     * Gives the number of lessons in the category, as a Resource.
     */
    suspend fun getCountOfLesson(catId: Int): Resource<Int>
    suspend fun getListPurchase(): Resource<List<PurchaseItem>>
    suspend fun getEnglish(): Resource<DefaultValue>
}

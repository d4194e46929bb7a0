/*
 * A Retrofit interface for the backend. Each suspend function issues one GET relative to the base
 * URL, and the body is decoded by the converter factory the builder was given. Most answers are
 * wrapped in BaseResponse; getLessonList uses ListResponse instead.
 */
package app.api

import ads.model.AmbApp
import ads.model.KeyAds
import ads.model.PurchaseItem
import app.model.VersionInfo
import app.response.BaseResponse
import app.response.ListResponse
import com.ixvolix.listenandwriteenglish.model.lesson.DefaultValue
import com.ixvolix.listenandwriteenglish.model.lesson.LessonEnglish
import com.ixvolix.listenandwriteenglish.model.lesson.ListenEnglish
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's endpoints. app is the fixed identifier of this app; type is the name of the
 * default value, which selects the lesson set.
 */
interface ApiService {
    @GET("keys")
    suspend fun getKeyAds(@Query("app") app: String): BaseResponse<KeyAds>

    @GET("version")
    suspend fun getVersionApp(@Query("app") app: String): BaseResponse<VersionInfo>

    @GET("promoted-apps")
    suspend fun getPromotedAppAds(@Query("app") app: String): BaseResponse<List<AmbApp>>

    /**
     * A null type drops the query parameter entirely, since Retrofit omits null query values.
     */
    @GET("lessons")
    suspend fun getLessonList(@Query("type") type: String?): ListResponse<LessonEnglish>

    /**
     * lessonId fills the {position} segment and listenId goes out as type. For example, catId 3,
     * lessonId 5 and a null listenId request lessons/3/questions/5 with no query.
     */
    @GET("lessons/{catId}/questions/{position}")
    suspend fun getListenDetail(
        @Path("catId") catId: Int, @Path("position") lessonId: Int, @Query("type") listenId: String?
    ): BaseResponse<ListenEnglish>

    @GET("lessons/{catId}/count")
    suspend fun getCountOfLesson(@Path("catId") catId: Int): BaseResponse<Int>

    @GET("purchases")
    suspend fun getListPurchase(@Query("app") app: String): BaseResponse<List<PurchaseItem>>

    @GET("default-value")
    suspend fun getEnglish(@Query("app") app: String): BaseResponse<DefaultValue>
}

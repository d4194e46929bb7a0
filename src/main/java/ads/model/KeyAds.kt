package ads.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Keys may be null but default to empty; isShowFull defaults to 1.
 */
data class KeyAds(
    @c_2("banner_id") val bannerKey: String?="",
    @c_2("native_id") val nativeKey: String?="",
    @c_2("reward_id") val rewardKey: String?="",
    @c_2("full_id") val fullKey: String?="",
    @c_2("is_show_full") val isShowFull: Int=1
)

/*
 * Gson-mapped set of ad unit ids for banner, native, reward and full-screen ads.
 */
package ads.model

import com.google.gson.annotations.SerializedName

data class KeyAds(
    @SerializedName("banner_id") val bannerKey: String?="",
    @SerializedName("native_id") val nativeKey: String?="",
    @SerializedName("reward_id") val rewardKey: String?="",
    @SerializedName("full_id") val fullKey: String?="",
    @SerializedName("is_show_full") val isShowFull: Int=1
)

package ads.model

import com.google.gson.annotations.SerializedName as c_2

data class PurchaseItem(
    @c_2("id") val bannerKey: Int?=0,
    @c_2("star") val star: Int=0,
    @c_2("name") val name: String?="",
    @c_2("price") val price: String?="",
    @c_2("sale_off") val saleOff: String?="",
    @c_2("correct_price") val correctPrice: String?="",
    @c_2("purchase_id") val purchaseId: String="",
    @c_2("is_enable") val isEnable: Int=0,
    @c_2("note") val note: String="",
)

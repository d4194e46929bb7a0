/*
 * Gson-mapped purchasable item that keeps price, sale and corrected price as text, along with a
 * purchase id and an enable flag.
 */
package ads.model

import com.google.gson.annotations.SerializedName

data class PurchaseItem(
    @SerializedName("id") val id: Int?=0,
    @SerializedName("star") val star: Int=0,
    @SerializedName("name") val name: String?="",
    @SerializedName("price") val price: String?="",
    @SerializedName("sale_off") val saleOff: String?="",
    @SerializedName("correct_price") val correctPrice: String?="",
    @SerializedName("purchase_id") val purchaseId: String="",
    @SerializedName("is_enable") val isEnable: Int=0,
    @SerializedName("note") val note: String="",
)

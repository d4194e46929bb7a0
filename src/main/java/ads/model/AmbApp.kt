/*
 * Gson-mapped app entry whose JSON key "package" fills packageName, with every field defaulting to
 * empty.
 */
package ads.model

import com.google.gson.annotations.SerializedName

data class AmbApp(
    @SerializedName("name") val name:String="",
    @SerializedName("package") val packageName:String="",
    @SerializedName("url") val url:String=""
)

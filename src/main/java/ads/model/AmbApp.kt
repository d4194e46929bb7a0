package ads.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field has a default, so Kotlin also emits a no-argument constructor.
 */
data class AmbApp(
    @c_2("name") val name:String="",
    @c_2("package") val packageName:String="",
    @c_2("url") val url:String=""
)

package app.response

import com.google.gson.annotations.SerializedName

/**
 * The envelope of every answer but the lesson list: the payload under data.
 */
class BaseResponse<T>(
    @SerializedName("data") val data: T,
    @SerializedName("message") val message: String? = null
)

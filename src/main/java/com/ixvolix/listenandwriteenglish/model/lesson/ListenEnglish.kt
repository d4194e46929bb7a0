package com.ixvolix.listenandwriteenglish.model.lesson

import com.google.gson.annotations.SerializedName

/**
 * One question: the sentence to write and the address of its audio.
 */
data class ListenEnglish(
    @SerializedName("correct_answer") val correctAnswer: String = "",
    @SerializedName("url_listen") val urlListen: String = ""
)

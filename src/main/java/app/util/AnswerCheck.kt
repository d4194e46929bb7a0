/*
 * Grades a typed answer against the expected sentence word by word and colours the answer for
 * display. highlightAnswer normalises both strings the same way and splits them into words. It
 * then walks the two word lists in step over a SpannableStringBuilder that starts all red, marking
 * case-insensitive matches blue. The returned Boolean is true only when the word counts agree and
 * no position mismatched.
 */
package app.util

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import java.util.Locale

fun Activity.highlightAnswer(userInput: String, value: String): Pair<Boolean, SpannableStringBuilder> {
    //remove " " end string
    val correct = value.trim().replace(".", "").replace(",", "").replace(Regex("\\s+"), " ")
    val answer = userInput.trim().replace(".", "").replace(",", "").replace(Regex("\\s+"), " ")
    //remove new line
    val correctNew = correct.replace("\n", " ")
    val answerNew = answer.replace("\n", " ")

    var correctAfterRemove = correctNew.lowercase(Locale.getDefault())
    var answerAfterRemove = answerNew.lowercase(Locale.getDefault())

    //remove dấu chấm hỏi, chấm than ở cuối
    if (correctAfterRemove.isNotEmpty() && (correctAfterRemove[correctAfterRemove.length -1].toString() == "?" || correctAfterRemove[correctAfterRemove.length -1].toString() == "!")){
        // Only one final ? or ! is cut; endIndex is exclusive, so "why?" becomes "why".
        correctAfterRemove = correctAfterRemove.substringBetween(0, correctAfterRemove.length -1)
    }
    if (answerAfterRemove.isNotEmpty() && (answerAfterRemove[answerAfterRemove.length -1].toString() == "?" || answerAfterRemove[answerAfterRemove.length -1].toString() == "!")){
        answerAfterRemove = answerAfterRemove.substringBetween(0, answerAfterRemove.length -1)
    }
    Log.d("TAG--", "correct after remove : $correctAfterRemove")
    Log.d("TAG--", "answer after remove : $answerAfterRemove")

    val correctArray = correctAfterRemove.split(" ")
    val answerArray = answerAfterRemove.split(" ")

    //convert to spannable
    var answerSpannable = SpannableStringBuilder(answerAfterRemove)
    // The whole normalised answer starts red, so words past the compared range, such as extra
    // words in a longer answer, stay red.
    answerSpannable.setSpan(
        ForegroundColorSpan(Color.RED), 0, answerAfterRemove.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    var first = 0
    var second: Int
    //vòng lặp set màu chữ
    var endPosition: Int
    var isLengthEquals = true
    // Only the first min(answer, correct) word positions are compared; a difference in word count
    // is kept in isLengthEquals instead.
    when {
        answerArray.size < correctArray.size -> {
            isLengthEquals = false
            endPosition = answerArray.size
        }
        answerArray.size == correctArray.size -> {
            isLengthEquals = true
            endPosition = answerArray.size
        }
        else -> {
            isLengthEquals = false
            endPosition = correctArray.size
        }
    }
    Log.d("TAG---", "endPosition = $endPosition")
    Log.d("TAG---", "correctArray.lenght = ${correctAfterRemove.length}")
    Log.d("TAG---", "answer.lenght = ${answerAfterRemove.length}")
    val resultCheckFullCorrect = ArrayList<Boolean>()
    // Offsets count within the normalised answer: for "hello word" against "hello world", "hello"
    // spans 0..5 in blue, then first becomes 6 and "word" spans 6..10 in red.
    for (i in 0 until endPosition) {
        //check ket qua tai o thu i
        if (answerArray[i].equals(correctArray[i], true) ){
            second = first + answerArray[i].length
            Log.d("TAG---", "xanh  ==> first = $first")
            Log.d("TAG---", "xanh ==> second = $second")
            answerSpannable.setSpan(
                ForegroundColorSpan(Color.BLUE), first, second,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } else {
            second = first + answerArray[i].length
            resultCheckFullCorrect.add(false)
            Log.d("TAG---", "do  ==> first = $first")
            Log.d("TAG---", "do ==> second = $second")
            answerSpannable.setSpan(
                ForegroundColorSpan(Color.RED), first, second,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Adding one skips the single space between words.
        first = second + 1
    }
    // An answer that is a correct prefix of a longer sentence still fails here, because
    // isLengthEquals is false.
    if (isLengthEquals && resultCheckFullCorrect.isEmpty()) {
        return Pair(true, answerSpannable)
    }
    return Pair(false, answerSpannable)
}

/**
 * Yields "" for both null and an empty string, otherwise the string itself.
 */
fun String?.orEmpty() = if (this.isNullOrEmpty()) "" else this

fun String.substringBetween( startIndex: Int, endIndex: Int): String{
    return this.substring(startIndex, endIndex)
}

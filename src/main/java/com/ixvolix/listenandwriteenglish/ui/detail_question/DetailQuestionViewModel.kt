/*
 * Loads listening questions for a lesson, keeps their position, tracks the star balance and ad
 * counters, and records which question was answered. getCountLesson sets lastPosition,
 * getListenDetail picks the starting position from the stored record, and getNextListenDetail
 * steps through positions using both values. Loaded questions go to listenEnglish and
 * listenEnglishLiveData, failures go to errorState, and star changes are written to LocalSource
 * before starLiveData is updated. Database work runs on Dispatchers.IO, and LiveData values are
 * always set on Dispatchers.Main.
 */
package com.ixvolix.listenandwriteenglish.ui.detail_question

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import com.ixvolix.listenandwriteenglish.data.local.entity.QuestionAndLessonEntity
import com.ixvolix.listenandwriteenglish.model.lesson.ListenEnglish
import com.ixvolix.listenandwriteenglish.utils.Resource
import event.Event
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import livedata.SingleLiveEvent
import com.ixvolix.listenandwriteenglish.data.local.LocalSource
import app.repository.ListenRepository
import app.repository.QuestionAndLessonDao
import app.util.orZero

class DetailQuestionViewModel @Inject constructor(
    private val listenRepository: ListenRepository,
    private val databaseRepository: QuestionAndLessonDao,
    private val appSharedPrefs: LocalSource,
) : BaseViewModel() {

    val listenEnglishLiveData = SingleLiveEvent<ListenEnglish>()
    val clearAnswerLiveData = SingleLiveEvent<String>()
    val starLiveData = SingleLiveEvent<Int>()

    /**
     * Holds the most recently loaded question so callers can read it without observing
     * listenEnglishLiveData.
     */
    var listenEnglish = ListenEnglish()
    /**
     * bannerKey and rewardKey are read once when the ViewModel is built, while keyAds reads the
     * preferences again on every access.
     */
    val bannerKey = appSharedPrefs.keyAds?.bannerKey
    val rewardKey = appSharedPrefs.keyAds?.rewardKey

    /**
     * Set to the lesson's question count minus one by getCountLesson, and stays 0 until that call
     * succeeds.
     */
    var lastPosition: Int = 0
    var currentPosition = 0
    val starAfterReward: Int
        get() = appSharedPrefs.defaultValue?.starAfterReward ?: 2


    val starCount
        get() = appSharedPrefs.starCount.orZero()

    val keyAds
        get() = appSharedPrefs.keyAds

    fun incrementQuestion() {
        // Raises the stored counter that adFrequency returns as its first value.
        appSharedPrefs.currentQuestion = appSharedPrefs.currentQuestion + 1
    }

    fun decreaseStar() {
        // Writes the new count to preferences first, then posts the value read back, so observers
        // see what was stored, for example 3 becomes 2.
        appSharedPrefs.starCount = appSharedPrefs.starCount.orZero() - 1
        starLiveData.value = (appSharedPrefs.starCount.orZero())
    }

    fun addStar(gift: Int) {
        // Adds the reward amount in the same way, for example 2 plus a gift of 2 becomes 4.
        appSharedPrefs.starCount = appSharedPrefs.starCount.orZero() + gift
        starLiveData.value = (appSharedPrefs.starCount.orZero())
    }

    /**
     * Pairs the stored question counter with the interstitial step, in that order.
     */
    fun adFrequency(): Pair<Int, Int> =
        Pair(appSharedPrefs.currentQuestion, appSharedPrefs.adStep)


    fun getListenDetail(lessonId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // The local variable shadows the property, so the property is set through the
            // qualified this.
            val currentPosition = databaseRepository.getQuestionsByLesson(lessonId)
            withContext(Dispatchers.Main) {
                // Resume after the last correctly answered question, if one is stored
                if (currentPosition.isNotEmpty()) {
                    // Only the first stored record is used, for example a stored idQuestionCorrect
                    // of 4 gives position 5, and with a count of 5 the check below resets it to 0.
                    this@DetailQuestionViewModel.currentPosition = (currentPosition[0].idQuestionCorrect) + 1
                    // After the lesson's last question, start again from the first one
                    val count = listenRepository.getCountOfLesson(lessonId)
                    if (count is Resource.Success && this@DetailQuestionViewModel.currentPosition >= count.data) this@DetailQuestionViewModel.currentPosition = 0
                }
                val result =
                    listenRepository.getListenDetail(lessonId, this@DetailQuestionViewModel.currentPosition, appSharedPrefs.defaultValue?.name)
                if (result is Resource.Success) {
                    val data = result.data
                    listenEnglish = data
                    listenEnglishLiveData.value = data
                }
                if (result is Resource.Error) {
                    errorState.value = Event(result.exception)
                }

            }
        }
    }

    fun getNextListenDetail(lessonId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Wrap around to the first question after the last one
            if (currentPosition == (lastPosition)) {
                currentPosition = 0
            } else {
                currentPosition++
            }
            val result =
                listenRepository.getListenDetail(lessonId, currentPosition, appSharedPrefs.defaultValue?.name)
            if (result is Resource.Success) {
                val data = result.data
                withContext(Dispatchers.Main) {
                    listenEnglish = data
                    listenEnglishLiveData.value = data
                }
            }
            // On failure, step back and load the previous question again
            if (result is Resource.Error) {
                val errorMessage = result.exception
                // Only the retry's error reaches errorState.
                currentPosition--
                val result =
                    listenRepository.getListenDetail(lessonId, currentPosition, appSharedPrefs.defaultValue?.name)
                if (result is Resource.Success) {
                    val data = result.data
                    withContext(Dispatchers.Main) {
                        listenEnglish = data
                        listenEnglishLiveData.value = data
                    }
                }
                if (result is Resource.Error) {
                    withContext(Dispatchers.Main) { errorState.value = Event(result.exception) }
                }
            }
        }
    }

    fun getCountLesson(lessonId: Int) {
        launchRequest(false) {
            val result = listenRepository.getCountOfLesson(lessonId)
            if (result is Resource.Success) {
                val data = result.data
                // A count of 10 gives lastPosition 9, the highest index used by
                // getNextListenDetail.
                lastPosition = data - 1
            }
            return@launchRequest result
        }
    }


    fun saveAnsweredQuestion(lessonId: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Positions above 0 update the lesson's existing record, and position 0 inserts a new
            // record for question 0.
            if (currentPosition > 0) {
                val question = QuestionAndLessonEntity(lessonId, currentPosition)
                databaseRepository.updateQuestion(question)
            } else {
                val question = QuestionAndLessonEntity(lessonId, 0)
                // The insert runs in its own coroutine, so the answer is cleared without waiting
                // for it.
                viewModelScope.launch(Dispatchers.IO) {
                    databaseRepository.insertQuestion(question)
                }
            }
            withContext(Dispatchers.Main) {
                // Posting an empty string tells observers to clear the typed answer.
                clearAnswerLiveData.value = ""
            }
        }
    }

}

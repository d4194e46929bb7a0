/*
 * A view model that fetches the default value, lessons, promoted app ads, ad keys and version data
 * through launchRequest. It publishes results to its LiveData fields and saves some of them in
 * LocalSource. loadDefaultValue stores the fetched value before it calls loadLessons, and
 * loadLessons reads that stored value's name as the lesson template. Each request block returns
 * its Resource as the block's result.
 */
package com.ixvolix.listenandwriteenglish.ui.main

import ads.model.AmbApp
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import com.ixvolix.listenandwriteenglish.model.lesson.LessonEnglish
import com.ixvolix.listenandwriteenglish.utils.Resource
import javax.inject.Inject
import livedata.SingleLiveEvent
import app.model.VersionInfo
import com.ixvolix.listenandwriteenglish.data.local.LocalSource
import app.repository.AppRepository
import app.repository.ListenRepository
import app.util.orZero

class MainViewModel @Inject constructor(
    private val listenRepository: ListenRepository,
    private val sharedPrefs: LocalSource,
    private val appRepository: AppRepository
) : BaseViewModel() {

    val lessons = SingleLiveEvent<MutableList<LessonEnglish>>()
    val ads = SingleLiveEvent<MutableList<AmbApp>>()
    val loading = SingleLiveEvent<Boolean>()
    val versionInfo = MutableLiveData<VersionInfo>()
    val attempts = SingleLiveEvent<Int>()

    val versionCode get() = sharedPrefs.getSavedVersionCode().orZero()

    fun loadLessons(isShowLoading: Boolean = false) {
        launchRequest(isShowLoading) {
            setLoading(true)

            val value = sharedPrefs.getDefaultValue()
            // template is null when no default value has been stored, and that null is passed
            // straight to getLessonList.
            val template = value?.getName()

            val result = listenRepository.getLessonList(template)

            if (result is Resource.Success) {
                val lessonResult = result.data
                lessons.value = lessonResult.getLessons()
            }

            // On error, loading fires with no value; a success never touches loading.
            if (result is Resource.Error) {
                loading.call()
                setLoading(false)
            }

            result
        }
    }

    // No-op.
    fun setLoading(isLoading: Boolean) {
    }

    fun loadAmbAds() {
        launchRequest(isLoadingEnable = false) {
            val result = appRepository.getPromotedAppAds()
            if (result is Resource.Success) {
                ads.value = result.data.toMutableList()
            }

            result
        }
    }

    fun loadDefaultValue() {
        launchRequest(isLoadingEnable = false) {
            val result = listenRepository.getEnglish()
            if (result is Resource.Success) {
                val value = result.data
                sharedPrefs.setDefaultValue(value)

                // The star count is seeded only once, so later launches keep the current count.
                // Example: on a first run where getStarDefault() returns 5, the stored count
                // becomes 5 and attempts emits 5; the next run skips this block.
                if (!sharedPrefs.isInitialized()) {
                    sharedPrefs.setInitialized(true)
                    sharedPrefs.setStarCount(value.getStarDefault())
                    attempts.value = value.getStarDefault()
                }

                // Lessons load only after setDefaultValue, so the template comes from the value
                // just fetched; an error loads no lessons.
                loadLessons()
            }

            if (result is Resource.Error) {
                // A failed first fetch seeds 3 stars without emitting attempts. The initialized
                // flag then stops a later successful fetch from applying the server default.
                if (!sharedPrefs.isInitialized()) {
                    sharedPrefs.setInitialized(true)
                    sharedPrefs.setStarCount(3)
                }
            }

            result
        }
    }

    //region -- require common --

    fun loadKeyAds() {
        launchRequest(isLoadingEnable = false) {
            val result = appRepository.getKeyAds()
            if (result is Resource.Success) {
                sharedPrefs.setKeyAds(result.data)
            }
            result
        }
    }

    fun loadVersionApp() {
        launchRequest(isLoadingEnable = false) {
            val result = appRepository.getVersionApp()
            if (result is Resource.Success) {
                val version = result.data
                versionInfo.value = version
                // The saved code is what the versionCode property reads back.
                sharedPrefs.setVersionCode(version.getVersionCode())
                sharedPrefs.setVersionName(version.getVersionName())
            }
            result
        }
    }
    //endregion
}

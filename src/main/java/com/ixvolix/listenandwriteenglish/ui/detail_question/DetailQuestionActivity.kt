/*
 * Runs one listening-dictation screen. It takes a lesson from the launching intent, asks the view
 * model for that lesson's current sentence, plays the sentence's audio and checks what the user
 * types against the correct answer. Every sentence emitted on listenEnglishLiveData goes through
 * loadQuestion, which rebuilds the player; once the player is prepared, a progress loop keeps the
 * seek bar and time labels in step. A correct answer, or spending a star, opens a result dialog
 * whose next button passes through an interstitial ad, if one is loaded, to resetQuestion, which
 * requests the following sentence.
 */
package com.ixvolix.listenandwriteenglish.ui.detail_question

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import app.dialog.AnswerDialog
import app.dialog.LoadingDialog
import app.dialog.PlaybackSpeedDialog
import databinding.ActivityDetailQuestionBinding
import app.util.KeyboardUtils
import app.util.highlightAnswer
import app.util.orEmpty
import app.util.setVisibleOrInvisible
import com.ixvolix.listenandwrite.english.R
import com.ixvolix.listenandwriteenglish.ads.AdaptiveAdsManager
import com.ixvolix.listenandwriteenglish.model.lesson.LessonEnglish
import com.ixvolix.listenandwriteenglish.model.lesson.ListenEnglish
import com.ixvolix.listenandwriteenglish.ui.shop.ShopActivity
import com.ixvolix.listenandwriteenglish.utils.AppStoreHelper
import com.ixvolix.listenandwriteenglish.utils.AudioUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import t8.e_2
import timber.log.Timber

class DetailQuestionActivity : DetailQuestionBaseActivity<DetailQuestionViewModel, ActivityDetailQuestionBinding>(DetailQuestionViewModel::class) {
    private var rightSound: MediaPlayer? = null
    private var wrongSound: MediaPlayer? = null
    /**
     * Consecutive wrong submissions since the last correct one; onAnswerCorrect sets it back to
     * zero and onAnswerWrong picks its message from it.
     */
    private var wrongCount = 0
    private var rotateAnimator: ObjectAnimator? = null
    private var userAnswer = ""
    /**
     * Replaced by a new instance for each question in loadQuestion, so code must read this field
     * each time instead of keeping an earlier instance; released again in onDestroy.
     */
    private var player: MediaPlayer = MediaPlayer()
    /**
     * Filled from the intent in initViews; its id is later forced non-null in onAnswerCorrect and
     * resetQuestion.
     */
    private var lesson: LessonEnglish = LessonEnglish()
    private var logTag = "MainActivity"

    /**
     * Set by loadInterstitialAd's load callback and cleared once the ad shows or fails to show, so
     * a shown ad is not shown again from this field.
     */
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    private var adLoadingDialog: LoadingDialog? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivityDetailQuestionBinding {
        return ActivityDetailQuestionBinding.inflate(inflater)
    }

    private val viewBinding get() = binding

    override fun initViews() {
        // Both extras are forced with !!, so starting the activity without LESSON_EXTRA or
        // TITLE_EXTRA throws here.
        lesson = intent?.getParcelableExtra<LessonEnglish>("LESSON_EXTRA")!!
        viewBinding.tvTitle.text = intent?.getStringExtra("TITLE_EXTRA")!!

        // With a null id neither request is sent, so no sentence arrives and loadQuestion never
        // runs.
        lesson.id?.let {
            val lessonId = it
            viewModel.getCountLesson(lessonId)
            viewModel.getListenDetail(lessonId)
        }

        setupClickListeners()
        wrongSound = MediaPlayer.create(this, R.raw.wrong)
        rightSound = MediaPlayer.create(this, R.raw.right)

        val adsManager = AdaptiveAdsManager(this)
        adsManager.loadAd(viewBinding.layoutContainAd, viewModel.bannerKey)

        // Turns the disk image from 360 to 0 degrees over 5000 ms per turn; repeatCount 100 means
        // the first run plus 100 repeats.
        rotateAnimator = ObjectAnimator.ofFloat(viewBinding.imvDisk, "rotation", 360f, 0f).apply {
            repeatCount = 100
            duration = 5000
            start()
        }
    }

    override fun onEventReceive(event: Map<String, Any>) {
        super.onEventReceive(event)
        // Only the presence of the key is checked and its value is never read; the label is
        // refreshed from viewModel.starCount.
        if (event["RELOAD_STAR_EVENT"] != null) {
            viewBinding.tvStar.text = viewModel.starCount.toString()
            e_2.e(this, getString(R.string.please_continue_answer), 1).show()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.apply {
            // Each emission triggers loadQuestion, which reads the sentence back from
            // viewModel.listenEnglish rather than from the emitted value.
            listenEnglishLiveData.observe(this@DetailQuestionActivity, ::onLessonChanged)
            clearAnswerLiveData.observe(this@DetailQuestionActivity, ::onTitleChanged)
            starLiveData.observe(this@DetailQuestionActivity, ::onStarCountChanged)
        }
    }


    private val handler = Handler()
    /**
     * Lazy, so one ProgressUpdater is created on its first use from onQuestionPrepared and reused
     * for later questions.
     */
    private val progressRunnable: Runnable by lazy { ProgressUpdater(this) }

    /**
     * Reposts itself on the activity's handler every 10 ms, copying the player's duration and
     * position into the seek bar and both time labels. It reads activity.player on every run, so
     * it follows the new player after loadQuestion swaps it. If any step throws, the repost is
     * skipped and the loop stops.
     */
    private class ProgressUpdater(private val activity: DetailQuestionActivity) : Runnable {
        override fun run() {
            try {
                val totalDuration = activity.player.duration
                activity.viewBinding.seekBar.max = totalDuration
                val currentPosition = activity.player.currentPosition
                activity.viewBinding.seekBar.progress = currentPosition
                activity.viewBinding.tvTotalTime.text = AudioUtils.formatDuration(totalDuration.toLong())
                activity.viewBinding.tvCurrentTime.text = AudioUtils.formatDuration(currentPosition.toLong())

                // Unselects the play button within the last 500 ms of the clip; with a 20000 ms
                // clip that happens once progress passes 19500.
                if (activity.viewBinding.seekBar.progress > activity.viewBinding.seekBar.max - 500) {
                    activity.viewBinding.imvPlay.isSelected = false
                }

                activity.viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Only user drags seek; progress set by this loop arrives with fromUser
                        // false and is ignored.
                        if (fromUser) activity.player.seekTo(progress)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })

                activity.handler.postDelayed(this, 10)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onLessonChanged(lesson: ListenEnglish) {
        loadQuestion()
    }

    private fun onTitleChanged(title: String) {}

    private fun onStarCountChanged(count: Int?) {
        viewBinding.tvStar.text = count.toString()
    }

    // Ignores a click that comes less than 1000 ms after the last accepted one.
    private fun throttle(action: (View) -> Unit): View.OnClickListener {
        var lastClickTime = 0L
        return View.OnClickListener { view ->
            val elapsedRealtime = SystemClock.elapsedRealtime()
            // Each call to throttle captures its own lastClickTime, so every button is throttled
            // on its own and one button's click does not block another.
            if (elapsedRealtime - lastClickTime < 1000) return@OnClickListener
            lastClickTime = SystemClock.elapsedRealtime()
            action(view)
        }
    }

    private fun setupClickListeners() {
        viewBinding.apply {
            imvBack.setOnClickListener(throttle {
                KeyboardUtils.hideKeyboard(this@DetailQuestionActivity, rootLayout)
                finish()
            })
            imvRefresh.setOnClickListener(throttle { replayAudio() })
            btnSubmit.setOnClickListener(throttle { checkUserAnswer() })
            // Not throttled, so each rapid tap pauses or starts the audio again.
            imvPlay.setOnClickListener { toggleAudio(it) }
            rootLayout.setOnClickListener(throttle { KeyboardUtils.hideKeyboard(this@DetailQuestionActivity, rootLayout) })
            imvSpeed.setOnClickListener(throttle { showPlaybackSpeedDialog() })
            lnStarAction.setOnClickListener(throttle { handleStarActionClick() })
            tvClear.setOnClickListener(throttle { clearInput() })
        }
    }

    /** Click actions **/

    private fun replayAudio() {
        // While playing, replay jumps back to 0; otherwise it only calls start without seeking and
        // marks the play button as selected.
        if (player.isPlaying) {
            player.seekTo(0)
            player.start()
        } else {
            player.start()
            viewBinding.imvPlay.isSelected = true
        }
    }

    private fun toggleAudio(view: View) {
        if (player.isPlaying) {
            player.pause()
            viewBinding.imvPlay.isSelected = false
        } else {
            player.start()
            viewBinding.imvPlay.isSelected = true
        }
    }

    private fun checkUserAnswer() {
        // Trimmed before the check, so input of only spaces counts as empty and plays the wrong
        // sound.
        userAnswer = viewBinding.edtAnswer.text.toString().trim()
        if (userAnswer.isEmpty()) {
            wrongSound?.start()
            e_2.c(this, getString(R.string.please_input_answer), 1).show()
            return
        }

        // highlightAnswer returns a match flag and highlighted text; the highlighted text is shown
        // below whether the answer matched or not.
        val (isCorrect, highlighted) = highlightAnswer(userAnswer, viewModel.listenEnglish.correctAnswer)
        if (isCorrect) showResultDialog() else onAnswerWrong()

        viewBinding.tvResultFullInput.apply {
            text = highlighted
            setVisibleOrInvisible(true)
        }
    }

    private fun showPlaybackSpeedDialog() {
        val dialog = PlaybackSpeedDialog(this)
        // The label shows the chosen number, except that 1.0 shows the normal string; choosing any
        // speed also marks the play button as selected.
        dialog.listener = { speed ->
            viewBinding.tvSpeed.text = speed.toString()
            viewBinding.imvPlay.isSelected = true
            if (speed == 1.0) viewBinding.tvSpeed.text = getString(R.string.normal)
            AudioUtils.setPlaybackSpeed(player, speed.toFloat())
        }
        dialog.show()
    }

    private fun handleStarActionClick() {
        if (AppStoreHelper.isOnline(this)) {
            // Spending a star skips the question: the result dialog opens as for a correct answer,
            // then one star is taken. With zero stars the shop opens instead.
            if (viewModel.starCount > 0) {
                showResultDialog()
                viewModel.decreaseStar()
            } else {
                startActivity(Intent(this, ShopActivity::class.java))
            }
        } else {
            e_2.b(this, getString(R.string.msg_error_no_internet)).show()
        }
    }

    private fun clearInput() {
        viewBinding.edtAnswer.setText("")
        viewBinding.tvResultFullInput.text = ""
    }

    /**
     * onAnswerCorrect runs first, so the right sound plays and the question is saved as answered
     * for both typed answers and star use.
     */
    private fun showResultDialog() {
        onAnswerCorrect()
        val dialog = AnswerDialog(this, viewModel.listenEnglish.correctAnswer, viewModel.starAfterReward)
        dialog.listener = object : AnswerDialog.Listener {
            override fun onNextClicked() = showInterstitialAd()
            override fun onAdsClicked() = showRewardedAdWithLoading()
        }
        dialog.show()
    }

    private fun loadInterstitialAd() {
        Log.d(logTag, "Ad full request.")
        // An ad is requested only when the first value of adFrequency is a multiple of the second,
        // e.g. (6, 3) loads and (7, 3) does not.
        val showAdIndex = viewModel.adFrequency().first
        val showAdStep = viewModel.adFrequency().second
        if (showAdIndex % showAdStep == 0) {
            // The key settings must also allow it: isShowFull must be 1 and fullKey must be
            // non-empty.
            if (viewModel.keyAds?.isShowFull == 1 && !viewModel.keyAds?.fullKey.isNullOrEmpty()) {
                val adRequest = AdRequest.Builder().build()
                val keyAds = viewModel.keyAds
                // Loading is asynchronous; if next is clicked before onAdLoaded arrives,
                // interstitialAd is still null and the question moves on without an ad.
                InterstitialAd.load(this, keyAds?.fullKey.orEmpty(), adRequest, object : InterstitialAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Log.d("TAG--", adError.message)
                        interstitialAd = null
                    }

                    override fun onAdLoaded(ad: InterstitialAd) {
                        Timber.d("Ad was loaded.")
                        interstitialAd = ad
                    }
                })
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun loadQuestion() {
        // Requested when each question loads, so the ad has time to arrive before the result
        // dialog's next button is clicked.
        loadInterstitialAd()
        viewBinding.tvStar.text = viewModel.starCount.toString()
        viewBinding.tvResultFullInput.text = ""
        viewBinding.tvResultFullInput.setVisibleOrInvisible(false)
        viewModel.listenEnglish.let { sentence ->
            var underscores = ""
            for (word in sentence.correctAnswer.split(" ")) {
                underscores += "__ "
            }
            viewBinding.tvHiddenAnswer.text = underscores.trim()
        }
        viewBinding.imvPlay.isSelected = false
        try {
            // Prepared asynchronously; playback and the progress loop start in onQuestionPrepared.
            // A failure in setDataSource or prepareAsync is only printed, so the question stays
            // silent. The previous question's player is released first.
            player.release()
            player = MediaPlayer()
            player.setOnPreparedListener { onQuestionPrepared(it) }
            player.setDataSource(viewModel.listenEnglish.urlListen)
            player.prepareAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the prepared listener. It starts playback and runs the progress loop once
     * synchronously, and the loop then reposts itself.
     */
    private fun onQuestionPrepared(mp: MediaPlayer?) {
        mp?.start()
        viewBinding.imvPlay.isSelected = true
        getProgressRunnable().run()
    }

    @JvmName("progressRunnableForQuestion")
    private fun getProgressRunnable(): Runnable {
        return progressRunnable
    }

    override fun onBackPressed() {
        KeyboardUtils.hideKeyboard(this, viewBinding.rootLayout)
        super.onBackPressed()
    }

    override fun onDestroy() {
        // The rotating disk and the sound players are released or stopped here together with the
        // main player, and a showing loading dialog is closed.
        player.release()
        rewardedAd = null
        interstitialAd = null
        adLoadingDialog?.dismiss()
        rightSound?.release()
        wrongSound?.release()
        rotateAnimator?.apply {
            removeAllListeners()
            end()
            cancel()
        }
        super.onDestroy()
    }

    private fun onAnswerCorrect() {
        // Resets the streak, so the three-wrong message needs three new misses in a row.
        wrongCount = 0
        rightSound?.start()
        // Throws if the lesson id is null.
        viewModel.saveAnsweredQuestion(lesson.id!!)
    }

    private fun onAnswerWrong() {
        wrongCount++
        wrongSound?.start()
        // Counts 1 and 2 show one message; from the third consecutive miss onward the other
        // message is shown.
        if (wrongCount >= 3) {
            e_2.b(this, getString(R.string.wrong_3_times)).show()
        } else {
            e_2.c(this, getString(R.string.the_answer_correct), 1).show()
        }
    }

    /**
     * Reached only through showInterstitialAd: after dismissal, after a failed show, with no ad,
     * or when show throws. The next sentence comes back through listenEnglishLiveData and so
     * reaches loadQuestion.
     */
    private fun resetQuestion() {
        viewBinding.edtAnswer.setText("")
        userAnswer = ""
        viewModel.incrementQuestion()
        viewModel.getNextListenDetail(lesson.id!!)
    }

    private fun showLoading() {
        // Created on first use and reused afterwards; onDestroy dismisses it.
        if (adLoadingDialog == null) adLoadingDialog = LoadingDialog(this)
        adLoadingDialog?.show()
    }

    private fun hideLoading() {
        adLoadingDialog?.dismiss()
    }

    private fun showRewardedAdWithLoading() {
        if (AppStoreHelper.isOnline(this)) {
            showLoading()
            Log.d(logTag, "Ad rewwards request.")
            val adRequest = AdRequest.Builder().build()
            // A new rewarded ad is loaded on each tap of the ad button; the loading dialog covers
            // the wait and is hidden on both outcomes. A null rewardKey becomes an empty key
            // through orEmpty.
            RewardedAd.load(this, viewModel.rewardKey.orEmpty(), adRequest, object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    hideLoading()
                    rewardedAd = null
                    e_2.c(this@DetailQuestionActivity, getString(R.string.request_video_failed), 1).show()
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    hideLoading()
                    Log.d(logTag, "Ad rewwards was loaded.")
                    rewardedAd = ad
                    presentRewardedAd()
                }
            })
        } else {
            e_2.c(this, getString(R.string.msg_error_no_internet), 1).show()
        }
    }

    private fun showInterstitialAd() {
        // Set only when an ad exists. Dismissal and a failed show both lead to resetQuestion; a
        // successful show only clears the field, since dismissal follows it.
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d("TAG--", "onAdDismissedFullScreenContent")
                resetQuestion()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                interstitialAd = null
                resetQuestion()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d("TAG--", "onAdShowedFullScreenContent")
                interstitialAd = null
            }
        }

        // Whenever no ad is available, or show throws or fails, the next question is loaded straight
        // away.
        try {
            if (interstitialAd != null) {
                interstitialAd?.show(this)
            } else {
                resetQuestion()
            }
        } catch (e: Exception) {
            resetQuestion()
        }
    }

    private fun presentRewardedAd() {
        rewardedAd?.apply {
            fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdImpression() {
                    Log.d(logTag, "Ad recorded an impression.")
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(logTag, "Ad showed fullscreen content.")
                }

                override fun onAdDismissedFullScreenContent() {
                    rewardedAd = null
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.e(logTag, "Ad failed to show fullscreen content.")
                    rewardedAd = null
                }
            }

            // The reward callback adds stars; closing the rewarded ad only clears the field and
            // does not move to the next question.
            rewardedAd?.show(this@DetailQuestionActivity) { onRewardEarned(it) }
        } ?: run {
            Log.d(logTag, "The rewarded ad wasn't ready yet.")
        }
    }

    private fun onRewardEarned(rewardItem: RewardItem) {
        Log.d(logTag, "The user earned the reward.")
        val rewardAmount = rewardItem.amount
        val rewardType = rewardItem.type
        viewModel.addStar(rewardAmount)
        // The message joins type and amount; a reward of type "star" with amount 2 shows "star
        // +2".
        e_2.e(this, "$rewardType +$rewardAmount", 1).show()
    }
}

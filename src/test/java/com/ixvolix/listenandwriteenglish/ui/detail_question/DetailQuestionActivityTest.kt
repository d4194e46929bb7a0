/*
 * Tests the question screen against AppRun's server: loading and playback, audio controls, answer
 * checking with progress kept in the database, spending stars, moving between questions with
 * interstitials and load failures, rewarded ads, and the shop. The SpeedMediaPlayer shadow adds
 * playback speed to Robolectric's MediaPlayer and mirrors the last speed set into a static field.
 * Each test starts with two saved stars and the ad keys, and open registers the audio of six
 * questions before it launches the screen.
 */
package com.ixvolix.listenandwriteenglish.ui.detail_question

import android.content.Intent
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import ads.model.KeyAds
import apiserver.ApiServer
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.StandInAds
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ixvolix.listenandwrite.english.R
import com.ixvolix.listenandwriteenglish.app.di.ApplicationModule
import com.ixvolix.listenandwriteenglish.model.lesson.DefaultValue
import com.ixvolix.listenandwriteenglish.model.lesson.LessonEnglish
import com.ixvolix.listenandwriteenglish.ui.shop.ShopActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import testsupport.AppRun

/** The device's player speed, which Robolectric's MediaPlayer shadow leaves out. */
@Implements(MediaPlayer::class)
class SpeedMediaPlayer : ShadowMediaPlayer() {
    private var params = PlaybackParams()

    @Implementation
    fun getPlaybackParams() = params

    @Implementation
    fun setPlaybackParams(params: PlaybackParams) {
        this.params = params
        // Copying the speed to the companion lets tests read the last speed set on any player. It
        // is never reset here, so a read means something only after a set in the same test.
        speed = params.speed
    }

    companion object {
        var speed = 1f
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [SpeedMediaPlayer::class])
class DetailQuestionActivityTest {
    /**
     * The server is started by the first open and kept for the whole test, so the data argument
     * counts only on that first call and later opens reuse the same lessons.
     */
    private var server: ApiServer? = null

    @Before
    fun seedMainScreenValues() {
        // Frames wait for the clock as on a device, instead of running the disk's 500 s turn at once.
        ShadowChoreographer.setPaused(true)
        // Undoes any setReward or setLoadSucceeds call that a previous test made.
        StandInAds.reset()
        AppRun.saved().apply {
            defaultValue = Gson().fromJson("""{"name": "basic", "star_default": 5, "star_after_reward": 2}""", DefaultValue::class.java)
            keyAds = KeyAds(bannerKey = "stub-banner", rewardKey = "stub-reward", fullKey = "stub-full")
            starCount = 2
        }
    }

    @After
    fun stop() {
        server?.stop()
    }

    /** Opens lesson id as the lesson grid does, with its questions' audio known to the player. */
    private fun open(id: Int, name: String, data: String? = null, playing: Boolean = true): DetailQuestionActivity {
        if (server == null) server = AppRun.serve(data)
        // MediaInfo(3000, 0) gives each audio file a length of 3000 ms with no preparation delay,
        // which is where 00:03 comes from.
        for (position in 0..5) ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("${server!!.url()}audio/$id/$position.wav"), ShadowMediaPlayer.MediaInfo(3000, 0))
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailQuestionActivity::class.java)
            .putExtra("LESSON_EXTRA", LessonEnglish(id, name)).putExtra("TITLE_EXTRA", "$name 1")
        val activity = Robolectric.buildActivity(DetailQuestionActivity::class.java, intent).setup().get()
        // A lesson that fails to load never selects play, so such tests pass playing = false to
        // skip this wait.
        if (playing) AppRun.awaitUntil { activity.view<ImageView>(R.id.imv_play).isSelected }
        return activity
    }

    private fun <T : android.view.View> DetailQuestionActivity.view(id: Int): T = findViewById<T>(id)!!

    private fun DetailQuestionActivity.text(id: Int) = view<TextView>(id).text.toString()

    private fun DetailQuestionActivity.answer(text: String) {
        view<EditText>(R.id.edt_answer).setText(text)
        AppRun.tap(view<TextView>(R.id.btn_submit))
    }

    private fun DetailQuestionActivity.next(hidden: String) {
        AppRun.tapInDialog("Next")
        // The hidden answer shows one __ per word, so this wait confirms which question is loaded;
        // for example, The soup is hot gives __ __ __ __.
        AppRun.awaitUntil { text(R.id.tv_hidden_answer) == hidden }
    }

    private fun progress() = runBlocking {
        // Opens the database through the app module on each call and lists the stored
        // correct-question index for lesson 2: a single row holding [0] after the first right
        // answer and [1] after the second.
        ApplicationModule().provideDatabase(RuntimeEnvironment.getApplication(), "listen_and_write.db").dao.getByLesson(2)
            .map { it.idQuestionCorrect }
    }

    @Test
    fun loadShowsTheQuestionPlaysItsAudioAndShowsTheBanner() {
        val activity = open(1, "Greetings")
        assertEquals("Greetings 1", activity.text(R.id.tv_title))
        assertEquals("__ __ __ __", activity.text(R.id.tv_hidden_answer))
        assertEquals("2", activity.text(R.id.tv_star))
        assertTrue(activity.view<ImageView>(R.id.imv_play).isSelected)
        // After 1250 ms the clock reads 00:01, and the disk has turned part of a circle, neither
        // standing still nor completing a full turn.
        AppRun.pause(1250)
        assertEquals("00:03", activity.text(R.id.tv_total_time))
        assertEquals("00:01", activity.text(R.id.tv_current_time))
        assertTrue(activity.view<ImageView>(R.id.imv_disk).rotation in 1f..359f)
        val banner = activity.view<android.view.ViewGroup>(R.id.layout_contain_ad).getChildAt(0) as AdView
        assertEquals("stub-banner", banner.adUnitId)
        assertEquals(android.view.View.VISIBLE, banner.visibility)
        assertEquals(banner.adSize.getHeightInPixels(activity), banner.layoutParams.height)
    }

    @Test
    fun audioControlsPauseReplaySeekAndChangeSpeed() {
        val activity = open(1, "Greetings")
        val play = activity.view<ImageView>(R.id.imv_play)
        AppRun.tap(play)
        assertFalse(play.isSelected)
        AppRun.tap(play)
        assertTrue(play.isSelected)
        AppRun.tap(activity.view<android.view.View>(R.id.imv_refresh))
        AppRun.pause(100)
        assertEquals("00:00", activity.text(R.id.tv_current_time))
        // Seek bar progress is in milliseconds, so a user change to 2500 shows 00:02.
        shadowOf(activity.view<SeekBar>(R.id.seek_bar)).onSeekBarChangeListener
            .onProgressChanged(activity.view(R.id.seek_bar), 2500, true)
        AppRun.pause(100)
        assertEquals("00:02", activity.text(R.id.tv_current_time))

        AppRun.tap(activity.view<android.view.View>(R.id.imv_speed))
        AppRun.tapInDialog("1.5")
        assertEquals("1.5", activity.text(R.id.tv_speed))
        assertEquals(1.5f, SpeedMediaPlayer.speed)
        AppRun.tap(activity.view<android.view.View>(R.id.imv_speed))
        // Normal sets the speed to 1 and shows the normal string instead of a number.
        AppRun.tapInDialog("Normal")
        assertEquals(activity.getString(R.string.normal), activity.text(R.id.tv_speed))
        assertEquals(1f, SpeedMediaPlayer.speed)
    }

    @Test
    fun answersAreCheckedAndARightOneIsSavedAsProgress() {
        val activity = open(2, "Food")
        // A blank answer is refused with a toast before any checking happens.
        activity.answer("  ")
        assertEquals(activity.getString(R.string.please_input_answer), ShadowToast.getTextOfLatestToast())
        // The input is echoed in lower case, and an incomplete answer leaves the question open.
        activity.answer("I like apple")
        assertEquals("i like apple", activity.text(R.id.tv_result_full_input))
        assertEquals(activity.getString(R.string.the_answer_correct), ShadowToast.getTextOfLatestToast())
        activity.answer("I like")
        activity.answer("I like")
        assertEquals(activity.getString(R.string.wrong_3_times), ShadowToast.getTextOfLatestToast())
        AppRun.tap(activity.view<android.view.View>(R.id.tv_clear))
        assertEquals("", activity.text(R.id.edt_answer) + activity.text(R.id.tv_result_full_input))

        // Case and the closing period are ignored in the comparison, and the dialog shows the
        // stored sentence along with + 2.
        activity.answer("i like apples")
        assertTrue(AppRun.dialogTexts().containsAll(listOf("I like apples.", "+ 2")))
        // Progress is written in the background, so the test polls the database.
        AppRun.awaitUntil { progress() == listOf(0) }
        activity.next("__ __ __ __")
        activity.answer("The soup is hot")
        AppRun.awaitUntil { progress() == listOf(1) }

        val again = open(2, "Food")
        // Reopening the lesson resumes after the last stored index, at the five-word third
        // question.
        assertEquals("__ __ __ __ __", again.text(R.id.tv_hidden_answer))
    }

    @Test
    fun starsRevealTheAnswerOrOpenTheShopAndNeedAConnection() {
        val activity = open(1, "Greetings")
        val star = activity.view<android.view.View>(R.id.ln_star_action)
        AppRun.tap(star)
        assertTrue("Hello, how are you?" in AppRun.dialogTexts())
        // Each reveal costs one star: the count goes from 2 to 1, then to 0 after the second
        // reveal.
        assertEquals("1", activity.text(R.id.tv_star))
        AppRun.dialog()!!.dismiss()
        AppRun.tap(star)
        AppRun.dialog()!!.dismiss()
        assertEquals(0, AppRun.saved().starCount)
        AppRun.tap(star)
        // With no stars left, the tap opens the shop instead of revealing the answer.
        assertEquals(ShopActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        AppRun.offline()
        AppRun.tap(star)
        // Offline, the tap gives the no-internet toast instead of opening the shop, even with zero
        // stars.
        assertEquals(activity.getString(R.string.msg_error_no_internet), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun nextShowsTheInterstitialThenWrapsAndStepsBackOnAFailedLoad() {
        val data = AppRun.data {
            // Lesson 9 has a null third question, which gives the screen a question that fails to
            // load.
            it.getAsJsonObject("lessons").getAsJsonArray("basic").add(JsonParser().parse(
                """{"id": 9, "name": "Broken", "questions": ["One two three.", "One two.", null]}"""))
        }
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val food = open(2, "Food", data)
        food.answer("I like apples")
        food.next("__ __ __ __")
        val first = DataSource.toDataSource("${server!!.url()}audio/2/0.wav")
        // Moving to the next question releases the old player, which reaches END.
        assertEquals(ShadowMediaPlayer.State.END, players.single { it.dataSource == first }.state)
        // The interstitial shown after the first Next logs onAdShowedFullScreenContent under
        // TAG--.
        assertTrue("onAdShowedFullScreenContent" in ShadowLog.getLogsForTag("TAG--").map { it.msg })
        food.answer("The soup is hot")
        food.next("__ __ __ __ __")
        food.answer("Can I have some water")
        // Next after the last question wraps to the first, three-word question, and reopening the
        // lesson also starts there.
        food.next("__ __ __")
        assertEquals("__ __ __", open(2, "Food").text(R.id.tv_hidden_answer))

        val broken = open(9, "Broken")
        broken.answer("One two three")
        broken.next("__ __")
        broken.answer("One two")
        assertEquals("one two", broken.text(R.id.tv_result_full_input))
        // Next from the second question tries the null third one; that load fails, so the screen
        // steps back to the second question with the input cleared, and a second attempt behaves
        // the same way.
        broken.next("__ __")
        AppRun.awaitUntil { broken.text(R.id.tv_result_full_input).isEmpty() }
        broken.answer("One two")
        broken.next("__ __")
        AppRun.awaitUntil { broken.text(R.id.tv_result_full_input).isEmpty() }
        assertEquals("__ __", broken.text(R.id.tv_hidden_answer))
    }

    @Test
    fun aQuestionThatFailsToLoadSaysWhy() {
        val data = AppRun.data {
            it.getAsJsonObject("lessons").getAsJsonArray("basic").add(JsonParser().parse(
                """{"id": 10, "name": "Missing", "questions": []}"""))
        }
        // A lesson with no questions reports Unknown question in a dialog.
        open(10, "Missing", data, playing = false)
        AppRun.awaitUntil { "Unknown question" in AppRun.dialogTexts() }

        val activity = open(1, "Greetings")
        activity.answer("Hello how are you")
        // Going offline after a right answer makes Next fail with the connection message.
        AppRun.offline()
        AppRun.tapInDialog("Next")
        AppRun.awaitUntil { activity.getString(R.string.msg_error_connection) in AppRun.dialogTexts() }
    }

    @Test
    fun rewardedAdAddsItsStarsAndAFailedLoadSaysSo() {
        val activity = open(1, "Greetings")
        // A reward of 3 lifts the stars from 2 to 5, and the toast shows the reward's type and
        // amount.
        StandInAds.setReward("Star", 3)
        activity.answer("Hello how are you")
        AppRun.tapInDialog("Watch ad")
        AppRun.awaitUntil { activity.text(R.id.tv_star) == "5" }
        assertEquals("Star +3", ShadowToast.getTextOfLatestToast())

        // A failed rewarded load shows the request_video_failed toast and leaves the 5 stars
        // unchanged.
        StandInAds.setLoadSucceeds(false)
        activity.answer("Hello how are you")
        AppRun.tapInDialog("Watch ad")
        AppRun.awaitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.request_video_failed) }
        assertEquals(5, AppRun.saved().starCount)
    }

    @Test
    fun closingTheShopRefreshesTheStars() {
        val activity = open(1, "Greetings")
        StandInAds.setReward("Star", 3)
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        // Watching an ad in the shop saves 5 stars.
        AppRun.tap(shop.window.decorView, "Watch ad")
        AppRun.awaitUntil { AppRun.saved().starCount == 5 }
        AppRun.tap(shop.findViewById<android.view.View>(R.id.imv_back)!!)
        // Closing the shop makes the question screen show the new star count and ask the user to
        // continue.
        assertEquals("5", activity.text(R.id.tv_star))
        assertEquals(activity.getString(R.string.please_continue_answer), ShadowToast.getTextOfLatestToast())
    }
}

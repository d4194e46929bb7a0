/*
 * Drives MainActivity under Robolectric against an ApiServer fed the shipped JSON or an edited
 * copy, then checks what the screen, dialogs, saved preferences and started intents show. Each
 * test starts the server through launch, which also points the app at it, and polls the laid-out
 * screen texts until the asynchronous loading has drawn what the test needs. Started intents are
 * taken one at a time from Robolectric's queue through opened, so each check reads the intent of
 * the tap just before it. The server is stopped after every test; the offline test never starts
 * one.
 */
package com.ixvolix.listenandwriteenglish.ui.main

import android.content.Intent
import android.widget.EditText
import apiserver.ApiServer
import com.google.gson.JsonParser
import com.ixvolix.listenandwrite.english.R
import com.ixvolix.listenandwriteenglish.model.lesson.LessonEnglish
import com.ixvolix.listenandwriteenglish.ui.detail_question.DetailQuestionActivity
import com.ixvolix.listenandwriteenglish.ui.shop.ShopActivity
import com.ixvolix.listenandwriteenglish.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.AppRun

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Kept so stop can shut the server after each test; it stays null in tests that never call
     * launch.
     */
    private var server: ApiServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * A null data serves the ApiServer's own data. setup drives the activity through create, start
     * and resume, then ready is polled with the visible texts, because the lists arrive from
     * requests on other threads.
     */
    private fun launch(data: String? = null, ready: (List<String>) -> Boolean): MainActivity {
        server = AppRun.serve(data)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppRun.awaitUntil { ready(AppRun.screenTexts(main)) }
        return main
    }

    /**
     * Pops the next intent the activity started, or null when none is left, so two calls read two
     * different starts.
     */
    private fun MainActivity.opened() = shadowOf(this).nextStartedActivity

    @Test
    fun forcedNewVersionShowsUpdateAndThreePromotedAppsFillTheGrid() {
        // Adds a forced update to version code 2 and appends one more promoted app to the app's
        // entry in the shipped data.
        val data = AppRun.data {
            val app = AppRun.appData(it)
            app.add("version", JsonParser().parse("""{"version_code": 2, "version_name": "2.0", "force_update": true}"""))
            app.getAsJsonArray("promoted_apps").add(JsonParser().parse("""{"name": "Idioms", "package": "com.example.idioms"}"""))
        }
        // Waiting for the appended app's title means the whole grid has been drawn.
        val main = launch(data) { "Idioms" in it }
        // The last nine texts are the grid, and the appended app comes last.
        assertEquals(listOf("Greetings", "Word Quiz", "Food", "Travel", "Grammar Tips", "Family", "Weather", "Shopping", "Idioms"),
            AppRun.screenTexts(main).takeLast(9))
        // These values come from the server data, so they show that the first run saved it.
        val saved = AppRun.saved()
        assertEquals(2, saved.savedVersionCode)
        assertEquals("basic", saved.defaultValue.name)
        assertEquals(5, saved.starCount)
        assertEquals("stub-banner", saved.keyAds.bannerKey)

        // The dialog names 1.0 as the running version, so a forced code of 2 must show the update
        // prompt.
        assertTrue("Version 1.0 is out of date. Please update to version 2.0." in AppRun.dialogTexts())
        AppRun.tapInDialog("Update")
        // Update opens the store page of the app's own package.
        assertEquals("market://details?id=com.ixvolix.listenandwrite.english", main.opened().dataString)
    }

    @Test
    fun starsFallBackToThreeWhenTheFirstDefaultFails() {
        // Without default_value the first default request fails, so launch waits for isInitialized
        // rather than a text, and the star count falls back to 3.
        launch(AppRun.data { AppRun.appData(it).remove("default_value") }) { AppRun.saved().isInitialized }
        assertEquals(3, AppRun.saved().starCount)
    }

    @Test
    fun laterRunsKeepTheStarCount() {
        // Marking the preferences initialized before launch makes this a later run, so the saved 7
        // stars must survive while the default value is still fetched.
        AppRun.saved().apply { isInitialized = true; starCount = 7 }
        launch { "Shopping" in it }
        assertEquals(7, AppRun.saved().starCount)
        assertEquals("basic", AppRun.saved().defaultValue.name)
    }

    @Test
    fun offlineShowsNoInternetAndOkGoesBackToTheSplash() {
        AppRun.offline()
        // No server is started: with no active network the activity shows the no-internet dialog
        // at once, so nothing is awaited.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(main.getString(R.string.msg_error_no_internet) in AppRun.dialogTexts())
        AppRun.tapInDialog("OK")
        // OK starts SplashActivity and finishes this activity.
        assertEquals(SplashActivity::class.java.name, main.opened().component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun tapsOpenTheLessonTheStoreAndTheShop() {
        val main = launch { "Grammar Tips" in it }
        val root = main.window.decorView
        // Tapping a lesson starts DetailQuestionActivity with the title and lesson id taken from
        // the shipped data.
        AppRun.tap(root, "Food")
        val lesson = main.opened()
        assertEquals(DetailQuestionActivity::class.java.name, lesson.component?.className)
        assertEquals("Food 3", lesson.getStringExtra("TITLE_EXTRA"))
        assertEquals(2, lesson.getParcelableExtra<LessonEnglish>("LESSON_EXTRA")?.id)
        // Word Quiz is a promoted app, so its tap opens that app's store page rather than a
        // lesson.
        AppRun.tap(root, "Word Quiz")
        assertEquals("market://details?id=com.example.wordquiz", main.opened().dataString)
        AppRun.tap(root, "★ Shop")
        assertEquals(ShopActivity::class.java.name, main.opened().component?.className)
        AppRun.tap(root, "More apps")
        assertEquals(main.getString(R.string.developer_page), main.opened().dataString)
        AppRun.tap(root, "Rate app")
        assertEquals("market://details?id=com.ixvolix.listenandwrite.english", main.opened().dataString)
    }

    @Test
    fun contactUsSendsMailOnlyWithTextAndToastsWithoutAMailApp() {
        val main = launch { "Shopping" in it }
        AppRun.tap(main.window.decorView, "Contact us")
        // The first Send has an empty feedback field: the dialog stays open and nothing is
        // started.
        val dialog = AppRun.dialog()!!
        AppRun.tap(dialog.window!!.decorView, "Send")
        assertTrue(dialog.isShowing)
        assertNull(main.opened())

        // Surrounding spaces must be trimmed from the mail body.
        dialog.findViewById<EditText>(R.id.edt_feedback)!!.setText("  The audio stops.  ")
        AppRun.tap(dialog.window!!.decorView, "Send")
        assertFalse(dialog.isShowing)
        // The started intent wraps the SENDTO mail in EXTRA_INTENT, as a chooser does.
        val mail = main.opened().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Listen&Write Report Bug", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("The audio stops.", mail.getStringExtra(Intent.EXTRA_TEXT))

        // From here Robolectric throws ActivityNotFoundException when no activity handles a
        // started intent, so sending fails as with no mail app and the app shows a toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        AppRun.tap(main.window.decorView, "Contact us")
        AppRun.dialog()!!.findViewById<EditText>(R.id.edt_feedback)!!.setText("Again")
        AppRun.tapInDialog("Send")
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast())
    }
}

/*
 * Runs the app's start under Robolectric against AppRun's server, which is stopped in finally even
 * when an assertion fails.
 */
package com.ixvolix.listenandwriteenglish

import android.os.Looper
import com.ixvolix.listenandwriteenglish.ui.main.MainActivity
import com.ixvolix.listenandwriteenglish.ui.splash.SplashActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.AppRun

/**
 * The start: the host creates App and the launcher activity; the splash opens the main screen,
 * which shows the lessons of the stand-in server. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun splashOpensMainWithLessonsFromServer() {
        val server = AppRun.serve()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            println("== Splash screen\n" + AppRun.screenTexts(splash).joinToString("\n"))
            // The splash waits on the main looper clock; advancing that clock 2 s lets it start
            // the main screen and finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            val next = shadowOf(splash).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component?.className)
            assertTrue(splash.isFinishing)

            // Robolectric records the started intent but does not launch it, so the main screen is
            // built from that intent.
            val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
            // Lessons load asynchronously, so the test waits for a lesson name to appear before
            // reading the screen.
            AppRun.awaitUntil { "Grammar Tips" in AppRun.screenTexts(main) }
            val texts = AppRun.screenTexts(main)
            println("== Main screen\n" + texts.joinToString("\n"))
            // The last eight texts are the lesson names in the order the server lists them.
            assertEquals(listOf("Greetings", "Word Quiz", "Food", "Travel", "Family", "Grammar Tips", "Weather", "Shopping"), texts.takeLast(8))
        } finally {
            server.stop()
        }
    }
}

/*
 * Checks AnalyticsConnectorImpl's listener registration and event rules by reading its
 * measurement's sent list, where each event that gets through appears as origin:name in call
 * order. JUnit creates a new test instance per method, so each test gets a fresh connector with no
 * listeners and nothing sent. getInstance, by contrast, returns the same connector on every call.
 */
package analytics

import android.os.Bundle
import com.google.android.gms.internal.measurement.w2_2
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.connector.internal.d_2
import com.google.firebase.analytics.connector.internal.f_2
import com.google.firebase.events.Subscriber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AnalyticsConnectorImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val connector = AnalyticsConnectorImpl(w2_2.u(context, null, null, null, Bundle()).r())
    private val listener = object : EventListener {}

    @Test
    fun getInstanceFollowsTheDefaultAppsDataCollection() {
        val app = FirebaseApp.initializeApp(context, FirebaseOptions.Builder().setApplicationId("1:1:android:1").build())
        app.setDataCollectionDefaultEnabled(false)
        val api = AnalyticsConnectorImpl.getInstance(app, context, app.get(Subscriber::class.java))
        assertSame(api, AnalyticsConnectorImpl.getInstance(app, context, app.get(Subscriber::class.java)))
        // The app's data collection switch is checked on each logEvent rather than once at
        // creation: of the three calls, only the one made while it is on, fiam:on, is sent.
        api.logEvent("fiam", "off", null)
        app.setDataCollectionDefaultEnabled(true)
        api.logEvent("fiam", "on", null)
        app.setDataCollectionDefaultEnabled(false)
        api.logEvent("fiam", "off", null)
        assertEquals(listOf("fiam:on"), (api as AnalyticsConnectorImpl).measurement.sent)
    }

    @Test
    fun registerListenerGivesAHandleForFiamCrashAndClx() {
        // Each of these three origins gets a non-null handle, and fiam and clx store different
        // handle types in listeners.
        for (origin in listOf("fiam", "crash", "clx")) assertNotNull(connector.registerListener(origin, listener))
        assertTrue(connector.listeners["fiam"] is d_2 && connector.listeners["clx"] is f_2)
    }

    @Test
    fun registerListenerRefusesOtherAndInvalidOriginsAndASecondRegistration() {
        // An unknown origin and an empty one are both refused with null and add nothing to
        // listeners.
        assertNull(connector.registerListener("fcm", listener))
        assertNull(connector.registerListener("", listener))
        connector.registerListener("crash", listener)
        val first = connector.listeners["crash"]
        // A second listener for an origin that is already held is refused, and the first handle
        // stays in place.
        assertNull(connector.registerListener("crash", object : EventListener {}))
        assertSame(first, connector.listeners["crash"])
        assertEquals(setOf("crash"), connector.listeners.keys)
    }

    @Test
    fun logEventSendsAnEventThatKeepsTheRules() {
        connector.logEvent("fiam", "fiam_impression", Bundle().apply { putString("campaign_id", "c1") })
        connector.logEvent("clx", "_ae", null)
        // The bundle does not appear in the recorded entry; only the origin and the name are
        // listed.
        assertEquals(listOf("fiam:fiam_impression", "clx:_ae"), connector.measurement.sent)
    }

    @Test
    fun logEventDropsAnEventThatBreaksARule() {
        // Each of these breaks one rule (the origin auto, a name starting with firebase_, an int
        // count parameter) and is dropped without an exception.
        connector.logEvent("auto", "e", null)
        connector.logEvent("fiam", "firebase_e", null)
        connector.logEvent("fiam", "e", Bundle().apply { putInt("count", 1) })
        assertTrue(connector.measurement.sent.isEmpty())
    }
}

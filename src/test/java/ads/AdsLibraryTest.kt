/*
 * Drives the ads library classes under Robolectric the way the ads SDK calls them: AdsClient
 * against a local HttpServer, CutoutInsetsHandler against dispatched window insets,
 * WorkManagerUtilProxy against an in-process Binder, and DeferredInit and ThreadStarter directly.
 * AdsClient's static queue field and the AdServices settings are shared between tests, so the
 * tests reset them by reflection or clear them before use.
 */
package ads

import android.app.Activity
import android.graphics.Insets
import android.graphics.Rect
import android.os.Binder
import android.os.Parcel
import android.view.DisplayCutout
import android.view.WindowInsets
import com.android.volley.VolleyError
import com.google.android.gms.internal.ads.c_2
import com.google.android.gms.internal.ads.e3_2
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import services.AdServices
import testsupport.AppRun
import wrappers.ObjectWrapper

/** The ads library pieces, called as the ads SDK calls them. */
@RunWith(RobolectricTestRunner::class)
class AdsLibraryTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * get(null) reads the static field, and setting it to null makes the next AdsClient build a
     * fresh queue.
     */
    private val queue = AdsClient::class.java.getDeclaredField("service").apply { isAccessible = true }

    private fun withAdServer(block: (String) -> Unit) {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // HttpServer matches contexts by path prefix, so /ad/none also lands here, and the path
        // check answers it with 404.
        server.createContext("/ad") { ex ->
            ex.responseHeaders.add("X-Ad", "banner")
            val status = if (ex.requestURI.path == "/ad") 200 else 404
            ex.sendResponseHeaders(status, 0); ex.responseBody.use { it.write("<ad/>".toByteArray()) }
        }
        server.createContext("/echo") { ex ->
            val text = "${ex.requestMethod} ${ex.requestHeaders.getFirst("X-Key")} ${String(ex.requestBody.readBytes())}"
            // The charset in Content-Type lets the client decode the UTF-8 body, so é comes back
            // intact in the echoed text.
            ex.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
            ex.sendResponseHeaders(200, 0); ex.responseBody.use { it.write(text.toByteArray()) }
        }
        server.start()
        try {
            block("http://127.0.0.1:${server.address.port}")
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun adsClientPerformsRequestsThroughTheSharedQueue() = withAdServer { url ->
        val client = AdsClient(app)
        val shared = queue.get(null)
        AdsClient(app)
        // A second client reuses the queue the first one stored, so one queue serves every
        // instance.
        assertSame(shared, queue.get(null))

        val ad = client.fetchAd("$url/ad")
        val missing = client.fetchAd("$url/ad/none")
        val echo = client.sendRequest(1, "$url/echo", mapOf("X-Key" to "k1"), "héllo".toByteArray())
        AppRun.awaitUntil { ad.isDone && missing.isDone && echo.isDone }

        val response = ad.get()
        assertEquals(200, response.statusCode)
        assertEquals("banner", response.headers?.get("X-Ad"))
        assertEquals("<ad/>", String(response.data))
        // A failed request completes its future exceptionally; the VolleyError is the cause of the
        // ExecutionException and still carries the 404 response.
        val error = try { missing.get(); null } catch (e: ExecutionException) { e.cause }
        assertTrue(error is VolleyError)
        assertEquals(404, (error as VolleyError).networkResponse.statusCode)
        assertEquals("POST k1 héllo", echo.get())
    }

    @Test
    fun adsClientWithTheFactoryFlagOffFetchesThroughTheDefaultQueue() = withAdServer { url ->
        c_2.c().a(e3_2.n2, false)
        // Clearing the queue makes the client below create a new one after the line above has run.
        // The finally block reverses that line with true and clears the queue again, so later
        // tests build their queue as before.
        queue.set(null, null)
        try {
            val ad = AdsClient(app).fetchAd("$url/ad")
            AppRun.awaitUntil { ad.isDone }
            assertEquals(200, ad.get().statusCode)
            assertEquals("<ad/>", String(ad.get().data))
        } finally {
            c_2.c().a(e3_2.n2, true)
            queue.set(null, null)
        }
    }

    @Test
    fun cutoutIsRecordedOnceFromTheInsets() {
        val settings = AdServices.getInstance().settings
        settings.clear()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        CutoutInsetsHandler().configureActivity(activity)
        // 1 is the platform's SHORT_EDGES cutout mode, set while no cutout is recorded yet.
        assertEquals(1, activity.window.attributes.layoutInDisplayCutoutMode)
        assertNull(settings.displayCutout)

        // The top bound 0,0,100,80 and the bottom bound 980,2000,1080,2080 are stored as
        // left,top,right,bottom, joined by | with the top bound first, and the mode then becomes
        // 2, NEVER.
        val cutout = DisplayCutout(Insets.of(0, 80, 0, 0), null, Rect(0, 0, 100, 80), null, Rect(980, 2000, 1080, 2080))
        activity.window.decorView.dispatchApplyWindowInsets(WindowInsets.Builder().setDisplayCutout(cutout).build())
        assertEquals("0,0,100,80|980,2000,1080,2080", settings.displayCutout)
        assertEquals(2, activity.window.attributes.layoutInDisplayCutoutMode)

        val later = Robolectric.buildActivity(Activity::class.java).setup().get()
        CutoutInsetsHandler().configureActivity(later)
        // Once a cutout is recorded, a new activity gets mode 0, DEFAULT, so the insets are read
        // only once.
        assertEquals(0, later.window.attributes.layoutInDisplayCutoutMode)

        settings.clear()
        CutoutInsetsHandler().configureActivity(later)
        later.window.decorView.dispatchApplyWindowInsets(WindowInsets.Builder().build())
        // Insets without a cutout record an empty string rather than null, so null alone means
        // that nothing has been recorded yet.
        assertEquals("", settings.displayCutout)
        assertEquals(2, later.window.attributes.layoutInDisplayCutoutMode)
    }

    @Test
    fun workManagerUtilProxyTransactsOverTheBinder() {
        val calls = mutableListOf<List<Any?>>()
        val remote = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.gms.ads.internal.util.IWorkManagerUtil")
                // Within one process the strong binder read back is the wrapper itself, so unwrap
                // returns app.
                val call = mutableListOf<Any?>(code, ObjectWrapper.unwrap<Any>(data.readStrongBinder()))
                if (code == 1) call.addAll(listOf(data.readString(), data.readString()))
                calls.add(call)
                reply!!.writeNoException()
                // Only code 1 carries a result, and this int 1 is what makes submitWork return
                // true.
                if (code == 1) reply.writeInt(1)
                return true
            }
        }
        val proxy = WorkManagerUtilProxy(remote)
        assertTrue(proxy.submitWork(ObjectWrapper.wrap(app), "https://ads.test/ping", "q1"))
        proxy.prepare(ObjectWrapper.wrap(app))
        assertEquals(listOf(listOf(1, app, "https://ads.test/ping", "q1"), listOf(2, app)), calls)
    }

    @Test
    fun deferredInitAndThreadStarterRunTheirWork() {
        var initialized: Pair<Any, String>? = null
        DeferredInit({ context, adapter -> initialized = context to adapter }, app, "other").run()
        assertEquals(app to "admob", initialized)

        val task = object : TrackedTask() {
            var ranOn: Thread? = null
            override fun execute() { ranOn = thread }
        }
        // task.thread must be set before execute runs, because execute copies it into ranOn.
        val worker = Thread(ThreadStarter(task)).apply { start(); join() }
        assertSame(worker, task.thread)
        assertSame(worker, task.ranOn)
    }
}

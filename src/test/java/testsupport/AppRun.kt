/*
 * Test helpers that start ApiServer, point the app's preferences at it, build edited server data,
 * read the app's saved values and drive the Robolectric main looper. Screen reading lays a view
 * tree out at a fixed 1080 by 4000 and walks it depth-first, keeping only visible views, so texts
 * come in child order. Taps find the view showing a text, climb to its nearest ancestor with a
 * click listener and click it after a pause, then run posted work to idle.
 */
package testsupport

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixvolix.listenandwriteenglish.app.di.PREFERENCES_NAME
import com.ixvolix.listenandwriteenglish.data.local.LocalData
import com.ixvolix.listenandwriteenglish.data.local.LocalSource
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Runs the app against the stand-in API server, as its host would, and reads what it shows. */
object AppRun {
    /** Starts the stand-in server and points the app's base URL setting at it. */
    fun serve(data: String? = null): ApiServer {
        val server = if (data == null) ApiServer.start() else ApiServer.start(data)
        // commit writes at once, so the activity built next reads the new URL; mode 0 is
        // MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences(PREFERENCES_NAME, 0).edit()
            .putString("base_url", server.url()).commit()
        return server
    }

    /** The shipped server data, changed by edit. */
    fun data(edit: (JsonObject) -> Unit): String {
        // The data file is a classpath resource beside ApiServer; edit changes the parsed object
        // in place before it is turned back into text.
        val text = ApiServer::class.java.getResource("/apiserver/data.json")!!.readText()
        return JsonParser().parse(text).asJsonObject.also(edit).toString()
    }

    fun appData(json: JsonObject): JsonObject =
        json.getAsJsonObject("apps").getAsJsonObject("2022_english_speaking")

    /** The app's saved values, read through its own LocalSource. */
    fun saved() = LocalSource(LocalData(
        RuntimeEnvironment.getApplication().getSharedPreferences(PREFERENCES_NAME, 0), com.google.gson.Gson()))

    /** Runs the main looper until done() holds, while requests finish on their own threads. */
    fun awaitUntil(done: () -> Boolean) {
        // 500 rounds of 10 ms looper time plus a 10 ms sleep give about 5 s of looper time and at
        // least 5 s of real time before failing.
        repeat(500) {
            pause(10)
            // The condition is checked only after the looper has run, so work posted by finished
            // requests is seen.
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    /** Lets time pass on the main looper, as between a person's taps. */
    fun pause(millis: Long = 1100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun screenTexts(activity: Activity) = texts(laidOut(activity.window.decorView))

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** Taps text in the latest dialog. */
    fun tapInDialog(text: String) = tap(dialog()!!.window!!.decorView, text)

    /** Takes the device off the network. */
    fun offline() = shadowOf(RuntimeEnvironment.getApplication()
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

    /**
     * A dismissed dialog, or no dialog, gives an empty list.
     */
    fun dialogTexts() = dialog()?.let { if (it.isShowing) texts(laidOut(it.window!!.decorView)) else emptyList() }.orEmpty()

    /** Taps the view that shows text, as a person would, after a pause. */
    fun tap(root: View, text: String) = tap(tappable(root, text))

    /** The view a person taps to hit text: the text's nearest clickable ancestor. */
    fun tappable(root: View, text: String): View {
        // A missing text fails with the visible texts listed.
        var view: View? = find(laidOut(root), text) ?: throw AssertionError("no \"$text\" in ${texts(root)}")
        // If no ancestor has a listener, view ends null and the !! throws.
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return view!!
    }

    fun tap(view: View) {
        // Lets 1.1 s pass first, then idle runs what the click posted.
        pause()
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun laidOut(root: View): View {
        // A fixed exact size gives every read and tap the same laid-out tree.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return root
    }

    private fun find(view: View, text: String): View? = when {
        // Invisible and gone views hide their whole subtree.
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

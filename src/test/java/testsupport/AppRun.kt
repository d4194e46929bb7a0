package testsupport

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import com.ixvolix.listenandwriteenglish.app.di.PREFERENCES_NAME
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the app against the stand-in API server, as its host would. */
object AppRun {
    /** Starts the stand-in server and points the app's base URL setting at it. */
    fun serve(data: String? = null): ApiServer {
        val server = if (data == null) ApiServer.start() else ApiServer.start(data)
        RuntimeEnvironment.getApplication().getSharedPreferences(PREFERENCES_NAME, 0).edit()
            .putString("base_url", server.url()).commit()
        return server
    }

    /** Runs the main looper until done() holds, while requests finish on their own threads. */
    fun awaitUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }

    /** The texts a person sees on the activity's screen, in layout order. */
    fun screenTexts(activity: Activity): List<String> {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 4000)
        return texts(root)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

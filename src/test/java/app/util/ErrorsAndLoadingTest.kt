/*
 * Checks how showError chooses a dialog message for each kind of error, that a request made while
 * offline ends in the connection message, and that BaseViewModel's loading state stays shown while
 * requests overlap.
 */
package app.util

import app.base.BaseViewModel
import com.ixvolix.listenandwrite.english.R
import com.ixvolix.listenandwriteenglish.model.exception.NoConnectivityException
import com.ixvolix.listenandwriteenglish.ui.main.MainActivity
import com.ixvolix.listenandwriteenglish.ui.shop.ShopActivity
import com.ixvolix.listenandwriteenglish.utils.Resource
import java.io.IOException
import java.net.SocketTimeoutException
import kotlinx.coroutines.CompletableDeferred
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import testsupport.AppRun

@RunWith(RobolectricTestRunner::class)
class ErrorsAndLoadingTest {
    private fun http(code: Int, body: String) =
        HttpException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    @Test
    fun showErrorPicksTheMessageByErrorType() {
        AppRun.offline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Returns the texts of the dialog that showError opens for the given error.
        fun shown(error: Exception) = showError(activity, error).let { AppRun.dialogTexts() }

        // An HTTP error body with a non-blank message is shown as it is. A blank message falls
        // back to the data parse text, and a body that is not JSON shows HttpException's own
        // message, HTTP 502 Response.error().
        assertTrue("Session expired" in shown(http(401, """{"message": "Session expired"}""")))
        assertTrue("Server busy" in shown(http(503, """{"message": "Server busy"}""")))
        assertTrue(activity.getString(R.string.msg_error_data_parse) in shown(http(500, """{"message": " "}""")))
        assertTrue("HTTP 502 Response.error()" in shown(http(502, "<html>")))
        assertTrue(activity.getString(R.string.msg_error_timeout) in shown(SocketTimeoutException()))
        assertTrue(activity.getString(R.string.msg_error_connection) in shown(NoConnectivityException()))
        assertTrue(activity.getString(R.string.msg_error_something_went_wrong) in shown(IOException()))
        assertTrue(activity.getString(R.string.msg_error_something_went_wrong) in shown(IllegalStateException()))
        val last = AppRun.dialog()
        // With showDialog false no new dialog opens, so the last dialog stays current.
        showError(activity, http(500, "{}"), showDialog = false)
        assertSame(last, AppRun.dialog())
    }

    @Test
    fun anOfflineRequestFailsInTheInterceptorWithTheConnectionMessage() {
        AppRun.offline()
        val shop = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        // ShopActivity's first request fails while offline, and the connection text then appears
        // in a dialog.
        AppRun.awaitUntil { shop.getString(R.string.msg_error_connection) in AppRun.dialogTexts() }
    }

    class Requests : BaseViewModel() {
        fun start(gate: CompletableDeferred<Unit>) = launchRequest { gate.await(); Resource.Success(Unit) }
    }

    @Test
    fun loadingStaysShownWhileRequestsOverlap() {
        val model = Requests()
        val states = mutableListOf<Boolean>()
        // Records the content of every loading value emitted, in order.
        model.loadingState.observeForever { states += it.content }
        val first = CompletableDeferred<Unit>()
        val second = CompletableDeferred<Unit>()
        model.start(first)
        model.start(second)
        first.complete(Unit)
        AppRun.awaitUntil { true }
        // Finishing the first of two running requests emits no false.
        assertEquals(listOf(true), states)
        second.complete(Unit)
        AppRun.awaitUntil { states.size == 2 }
        // Loading goes false only when the last request finishes, so two overlapping starts give
        // just true and then false.
        assertFalse(states.last())
    }
}

/*
 * Turns exceptions from network calls into a message shown in a MessageDialog on the given
 * activity. showError picks the text by exception type. HTTP errors read the "message" field of
 * the JSON error body through getErrorMessage, while timeouts, missing connectivity and other
 * failures map to string resources. Nothing happens for a null activity, and HTTP errors show only
 * when showDialog is true.
 */
package app.util

import android.app.Activity
import app.base.BaseActivity
import app.dialog.MessageDialog
import app.log.AppLogger
import com.ixvolix.listenandwrite.english.R
import com.ixvolix.listenandwriteenglish.model.exception.NoConnectivityException
import java.io.IOException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import org.json.JSONObject
import retrofit2.HttpException

fun BaseActivity<*, *>.getErrorMessage(e: Exception): String {
    // The cast throws ClassCastException for anything but an HttpException, so callers must pass
    // one, as showError does.
    val error = (e as HttpException).response()?.errorBody();
    val code = e.response()?.code();
    var message : String? = null
    if (error != null) {
        // A body that is not JSON or lacks "message" falls back to the exception's own message; a
        // blank field uses the parse-error string.
        message = try {
            message = JSONObject(error.string()).getString("message")
            AppLogger.log("Api Error! : $message")
            if (message.isNullOrBlank()) getString(R.string.msg_error_data_parse) else message
        } catch (ex: Exception) {
            e.message
        }
        if (message != null) return message
    }
    return getString(R.string.msg_error_data_parse)
}

fun showError(baseActivity: BaseActivity<*, *>?, apiError: Exception, showDialog: Boolean = true) {
    if (baseActivity == null) return
    when {
        apiError is HttpException -> {
            if (showDialog) {
                // A 401 opens MessageDialog directly, and every other HTTP code goes through
                // showErrorDialog; both get the same body message.
                when (apiError.response()?.code()){
                    HttpURLConnection.HTTP_UNAUTHORIZED -> {
                        MessageDialog( baseActivity,  baseActivity.getErrorMessage(apiError)).show()
                    }
                    else -> {
                        showErrorDialog(baseActivity, baseActivity.getErrorMessage(apiError))
                    }
                }
            }
        }
        apiError is SocketTimeoutException -> {
            showErrorDialog(baseActivity, baseActivity.getString(R.string.msg_error_timeout))
        }
        apiError is NoConnectivityException -> {
            showErrorDialog(baseActivity, baseActivity.getString(R.string.msg_error_connection))
        }
        apiError is IOException -> {
            showErrorDialog(
                baseActivity, baseActivity.getString(
                    R.string.msg_error_something_went_wrong
                )
            )
        }
        else -> {
            showErrorDialog(baseActivity, baseActivity.getString(R.string.msg_error_something_went_wrong))
        }
    }
}

fun showErrorDialog(activity: Activity, message: String) {
    MessageDialog(activity, message = message).show()
}

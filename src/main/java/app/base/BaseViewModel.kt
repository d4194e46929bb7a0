/*
 * Base view model that publishes loading and error states as LiveData of Event and runs requests
 * in viewModelScope through launchRequest. A count of active requests keeps loading on until the
 * last request that enabled it finishes.
 */
package app.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixvolix.listenandwriteenglish.utils.Resource
import event.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import monitor.Monitor

abstract class BaseViewModel : ViewModel() {
    private var activeRequests = 0

    val loadingState = MutableLiveData<Event<Boolean>>()

    val errorState = MutableLiveData<Event<Exception>>()

    protected fun showLoading() {
        activeRequests++
        if (loadingState.value?.content != true) {
            loadingState.value = Event(true)
        }
    }

    protected fun hideLoading() {
        activeRequests--
        if (activeRequests <= 0) {
            activeRequests = 0
            loadingState.value = Event(false)
        }
    }

    // Runs the request in the view model's scope; errors go to onError or, without it, to errorState
    protected fun launchRequest(
        isLoadingEnable: Boolean = true,
        onSuccess: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null,
        onRequest: suspend CoroutineScope.() -> Resource<*>
    ) {
        if (isLoadingEnable) showLoading()
        Monitor.begin()
        try {
            // launch does not wait for onRequest to finish, so Monitor.end runs as soon as launch
            // returns.
            viewModelScope.launch {
                val result = onRequest()
                when (result) {
                    is Resource.Success -> onSuccess?.invoke()
                    is Resource.Error -> (onError ?: {
                        errorState.value = Event(it)
                    })(result.exception)
                    else -> Unit
                }
                if (isLoadingEnable) hideLoading()
            }
        } finally {
            Monitor.end()
        }
    }
}

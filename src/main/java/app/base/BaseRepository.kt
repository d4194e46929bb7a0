/*
 * Gives repositories one call that runs a suspending block in a given context, IO by default, and
 * wraps its outcome in a Resource.
 */
package app.base

import com.ixvolix.listenandwriteenglish.utils.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import monitor.Monitor
import kotlin.coroutines.CoroutineContext

abstract class BaseRepository {
    protected suspend fun <R> withResultContext(
        context: CoroutineContext = Dispatchers.IO, onError: (suspend CoroutineScope.(Exception) -> Resource.Error?)? = null,
        block: suspend CoroutineScope.() -> R
    ): Resource<R> {
        Monitor.begin()
        return try {
            withContext(context){
                try {Resource.Success(block())} catch (e: Exception) {
                    e.printStackTrace()
                    // Any Exception from block becomes the error that onError returns, or
                    // Resource.Error(e) when onError is absent or returns null.
                    onError?.invoke(this,e) ?: Resource.Error(e)
                }
            }
        } finally {
            // Placed in finally so it follows Monitor.begin even if withContext throws.
            Monitor.end()
        }
    }
}

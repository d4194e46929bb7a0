@file:OptIn(InternalCoroutinesApi::class)

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes this continuation with [exception] as a failure and then rethrows [exception].
 */
public fun Continuation<*>.resumeWithException(exception: Throwable): Unit =
    resumeWithExceptionImpl(exception)

private fun Continuation<*>.resumeWithExceptionImpl(exception: Throwable) {
    resumeWith(Result.failure(exception))
    // The caller gets the exception too, even though completion already received it.
    throw exception
}

/**
 * Start failures are passed to completion and then rethrown to the caller through
 * resumeWithException.
 */
internal fun Continuation<Unit>.startCoroutineCatching(completion: Continuation<*>): Unit =
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }

/**
 * Creates a coroutine from this function with the given [receiver] and [completion]
 * and starts it through its dispatcher. A failure while starting is passed to [completion].
 *
 * @param completion [Continuation] for the given suspending function
 * @param onCancellation the optional function that will be invoked if the coroutine is cancelled
 */
public fun <R, T> (suspend R.() -> T).startCoroutine(
        receiver: R,
        completion: Continuation<T>,
        onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        // Created without starting; intercepted() makes the first step run through the context's
        // dispatcher.
        val coroutine = createCoroutineUnintercepted(receiver, completion)
        coroutine.intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

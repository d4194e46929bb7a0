@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.RECOVER_STACK_TRACES
import kotlinx.coroutines.unboxState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Runs this function with [receiver] in the caller thread under the context of [completion]
 * and resumes [completion] with its result unless it suspended.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R, completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The value from updateThreadContext is handed back to restoreThreadContext in finally, so
        // that runs whether the block returns, suspends or throws.
        val oldValue = updateThreadContext(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // An exception thrown synchronously goes to completion, not to the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // When the block suspended, whatever resumes it completes actualCompletion later, so it must
    // not be resumed here too.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Runs [startBlock] with [receiver] directly, using [coroutine] as its completion.
 * Returns [COROUTINE_SUSPENDED] if the block suspended or [coroutine] still waits for its children,
 * throws the exception [coroutine] completed with, or returns the completed value.
 */
internal fun <T, R> undispatchedResult(
    coroutine: ScopeCoroutine<T>, receiver: R,
    startBlock: suspend R.() -> T
): Any? {
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (startBlock as (R, Continuation<T>) -> Any?).invoke(receiver, coroutine)
    } catch (e: Throwable) {
        // A thrown exception is not rethrown here but goes through makeCompletingOnce like a returned
        // value.
        CompletedExceptionally(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) {
        val cause = state.cause
        val uCont = coroutine.uCont
        throw if (RECOVER_STACK_TRACES && uCont is CoroutineStackFrame) recoverStackTrace(cause, uCont) else cause
    }
    return state.unboxState()
}

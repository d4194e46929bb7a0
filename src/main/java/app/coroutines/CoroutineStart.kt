package app.coroutines

import aa.k0_2
import aa.r1_2
import aa.v_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.internal.a0_2
import kotlinx.coroutines.internal.u_2
import kotlin.coroutines.jvm.internal.CoroutineStackFrame as e_2
import l9.h_2

/**
 * Runs this function with [receiver] in the caller thread under the context of [completion]
 * and resumes [completion] with its result unless it suspended.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R, completion: Continuation<T>
) {
    val actualCompletion = h_2.a(completion)
    val value = try {
        val context = completion.context
        // The value from a0_2.c is handed back to a0_2.a in finally, so that runs whether the
        // block returns, suspends or throws.
        val oldValue = a0_2.c(context, null)
        try {
            @Suppress("UNCHECKED_CAST")
            (this as (R, Continuation<T>) -> Any?).invoke(receiver, actualCompletion)
        } finally {
            a0_2.a(context, oldValue)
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
 * Runs [startBlock] with [receiver] directly, using [u] as its completion.
 * Returns [COROUTINE_SUSPENDED] if the block suspended or [u] still waits for its children,
 * throws the exception [u] completed with, or returns the completed value.
 */
internal fun <T, R> undispatchedResult(
    u: u_2<T>, receiver: R,
    startBlock: suspend R.() -> T
): Any? {
    val result = try {
        @Suppress("UNCHECKED_CAST")
        (startBlock as (R, Continuation<T>) -> Any?).invoke(receiver, u)
    } catch (e: Throwable) {
        // A thrown exception is not rethrown here but goes through u.R like a returned value.
        v_2(e, false)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = u.R(result)
    if (state === r1_2.b) return COROUTINE_SUSPENDED
    if (state is v_2) {
        val cause = state.a
        val uCont = u.o
        throw if (k0_2.d() && uCont is e_2) kotlinx.coroutines.internal.v_2.a(cause, uCont) else cause
    }
    return r1_2.h(state)
}

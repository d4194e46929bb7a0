/*
 * Tests the coroutine start and resume helpers with two fakes. Done is a completion that records
 * every Result it receives. Queue is a dispatcher that stores dispatched blocks for the test to
 * run by hand, or throws a given failure instead. Putting a Queue into Done's context makes it the
 * dispatcher of the coroutine started with that completion.
 */
package app.coroutines

import kotlin.coroutines.*
import kotlinx.coroutines.CoroutineDispatcher
import org.junit.Assert.*
import org.junit.Test

class CoroutinesTest {
    private class Done<T>(override val context: CoroutineContext = EmptyCoroutineContext) : Continuation<T> {
        val results = mutableListOf<Result<T>>()
        override fun resumeWith(result: Result<T>) { results += result }
    }

    private class Queue(val failure: Throwable? = null) : CoroutineDispatcher() {
        val queued = mutableListOf<Runnable>()
        override fun dispatch(context: CoroutineContext, block: Runnable) { failure?.let { throw it }; queued += block }
    }

    private val failure = IllegalStateException()

    @Test fun startCoroutineRunsTheBlockThroughTheDispatcher() {
        val exclaim: suspend String.() -> String = { "$this!" }
        val queue = Queue()
        val done = Done<String>(queue)
        exclaim.startCoroutine("hi", done)
        assertTrue(done.results.isEmpty())
        // Exactly one block was dispatched, and running it completes Done with hi!.
        queue.queued.single().run()
        assertEquals("hi!", done.results.single().getOrThrow())
        val rejected = Done<String>(Queue(failure))
        // When the dispatcher throws, startCoroutine rethrows to the caller and also fails the
        // completion with the same exception.
        assertSame(failure, assertThrows(IllegalStateException::class.java) { exclaim.startCoroutine("hi", rejected) })
        assertSame(failure, rejected.results.single().exceptionOrNull())
    }

    @Test fun startCoroutineUndispatchedRunsInTheCallersThreadAndCompletesUnlessSuspended() {
        var suspended: Continuation<Int>? = null
        val thread: suspend Unit.() -> Any = { Thread.currentThread() }
        val failing: suspend Unit.() -> Any = { throw failure }
        val waiting: suspend Unit.() -> Any = { suspendCoroutine<Int> { suspended = it } + 1 }
        val queue = Queue()
        val done = Done<Any>(queue)
        listOf(thread, failing, waiting).forEach { it.startCoroutineUndispatched(Unit, done) }
        // Undispatched starts run in the calling thread up to the first suspension, so nothing is
        // queued. The first two finish at once with the thread and with the failure, while waiting
        // stays suspended.
        assertTrue(queue.queued.isEmpty())
        assertEquals(listOf(Thread.currentThread(), failure), done.results.map { it.exceptionOrNull() ?: it.getOrNull() })
        suspended!!.resume(41)
        // Resuming from outside goes through the dispatcher, so 41 + 1 arrives only after the
        // queued block runs.
        queue.queued.single().run()
        assertEquals(42, done.results[2].getOrThrow())
    }

    @Test fun resumeWithExceptionFailsTheContinuationAndRethrows() {
        val done = Done<Int>()
        // resumeWithException records the failure in the continuation and then rethrows it to the
        // caller.
        assertSame(failure, assertThrows(IllegalStateException::class.java) { done.resumeWithException(failure) })
        assertSame(failure, done.results.single().exceptionOrNull())
    }
}

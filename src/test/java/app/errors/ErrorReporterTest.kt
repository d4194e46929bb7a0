/*
 * Tests ErrorReporter, whose errorHandler and observerWrapper are global settings; the @After hook
 * clears both so that no hook leaks into the next test.
 */
package app.errors

import io.reactivex.*
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.*
import io.reactivex.observers.TestObserver
import java.io.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Test

class ErrorReporterTest {
    private val errors = mutableListOf<Throwable>()

    @After fun reset() {
        ErrorReporter.errorHandler = null
        ErrorReporter.observerWrapper = null
    }

    @Test fun reportErrorPassesCriticalErrorsAndWrapsOthers() {
        ErrorReporter.errorHandler = Consumer { errors += it }
        val critical = IllegalStateException()
        val other = IOException()
        // A critical error reaches the handler unchanged, other errors arrive wrapped in
        // UndeliverableException, and a null report becomes a NullPointerException.
        listOf(critical, other, null).forEach(ErrorReporter::reportError)
        assertSame(critical, errors[0])
        assertTrue(errors[1] is UndeliverableException && errors[1].cause === other)
        assertTrue(errors[2] is NullPointerException)
    }

    @Test fun withoutAWorkingHandlerErrorsArePrintedAndGoToTheUncaughtHandler() {
        val printed = ByteArrayOutputStream()
        val err = System.err
        // Errors that no handler takes end up in the current thread's uncaught handler, which is
        // captured here, and System.err is swapped so the test can read what gets printed.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> errors += e }
        System.setErr(PrintStream(printed))
        try {
            ErrorReporter.reportError(IOException("lost"))
            ErrorReporter.errorHandler = Consumer { throw IOException("handler") }
            // A handler that throws sends its own exception and then the original one to the
            // uncaught handler, which gives the order lost, handler, second.
            ErrorReporter.reportError(IOException("second"))
        } finally {
            // Both globals are restored in finally, so a failing assertion leaves other tests
            // unaffected.
            Thread.currentThread().uncaughtExceptionHandler = null
            System.setErr(err)
        }
        assertEquals(listOf("lost", "handler", "second"), errors.map { (it.cause ?: it).message })
        assertTrue(errors[0] is UndeliverableException && "$printed".contains("IOException: lost"))
    }

    @Test fun wrapObserverAppliesTheWrapperWhenSet() {
        val source = Observable.just(1)
        val observer = TestObserver<Int>()
        val wrapped = TestObserver<Int>()
        assertSame(observer, ErrorReporter.wrapObserver(source, observer))
        ErrorReporter.observerWrapper = BiFunction<Observable<*>, Observer<*>, Observer<*>> { s, o -> if (s === source && o === observer) wrapped else throw IOException() }
        assertSame(wrapped, ErrorReporter.wrapObserver(source, observer))
        // An exception thrown inside the wrapper comes back wrapped in a RuntimeException.
        assertTrue(assertThrows(RuntimeException::class.java) { ErrorReporter.wrapObserver(source, wrapped) }.cause is IOException)
    }
}

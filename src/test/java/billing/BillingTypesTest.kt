/*
 * Checks that the ProductParams builder rejects an unset product type but accepts an empty one,
 * and that CancelTask acts according to its future's state.
 */
package billing

import java.util.concurrent.CompletableFuture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BillingTypesTest {
    @Test
    fun productParamsNeedAType() {
        assertThrows(IllegalArgumentException::class.java) { ProductParams.newBuilder().build() }
        assertEquals("", ProductParams.newBuilder().setProductType("").build().productType)
    }

    @Test
    fun cancelTaskCancelsOnlyAnUnfinishedCallAndThenRunsItsTask() {
        var ran = 0
        val slow = CompletableFuture<Unit>()
        // An unfinished future is cancelled, and the task runs once.
        CancelTask(slow) { ran++ }.run()
        assertTrue(slow.isCancelled)
        assertEquals(1, ran)

        val done = CompletableFuture.completedFuture(Unit)
        // A completed future is left alone and its task does not run, so ran stays at 1.
        CancelTask(done) { ran++ }.run()
        assertFalse(done.isCancelled)
        assertEquals(1, ran)
    }
}

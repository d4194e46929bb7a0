/*
 * A process-wide atomic counter, so begin and end may be called from any thread and idle reads the
 * count at one instant.
 */
package monitor

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the requests in flight: each begin is matched by one end, and idle is true at zero.
 */
object Monitor {
    private val active = AtomicInteger()

    @JvmStatic
    fun begin() {
        active.incrementAndGet()
    }

    @JvmStatic
    fun end() {
        active.decrementAndGet()
    }

    val idle get() = active.get() == 0
}

/*
 * Wraps a value so that LiveData replays of the same Event object are ignored. The first reader
 * takes the content and marks it handled, and EventObserver forwards only that first read.
 */
package event

import androidx.lifecycle.Observer

/**
 * A value delivered once: getContentIfNotHandled gives it to the first reader only.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    /**
     * Only the first call can return content; every later call returns null.
     */
    fun getContentIfNotHandled(): T? = if (hasBeenHandled) null else content.also { hasBeenHandled = true }
}

/**
 * Calls onEventUnhandledContent with each event's content that has not been handled yet.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}

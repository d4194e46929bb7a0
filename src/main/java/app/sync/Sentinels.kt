package app.sync

import coroutines.internal.Symbol

/**
 * Marker objects compared by reference; the name only shows in toString.
 */
internal object Sentinels {
    val NULL = Symbol("NULL")
    val UNINITIALIZED = Symbol("UNINITIALIZED")
    val DONE = Symbol("DONE")
}

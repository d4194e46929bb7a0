/*
 * Extension that turns a null Int into 0 and passes any other value through.
 */
package app.util

fun Int?.orZero() = this ?: 0

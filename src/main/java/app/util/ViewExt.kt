/*
 * View visibility shortcuts: hide and setHidden use GONE, which frees the layout space, while
 * setVisibleOrInvisible uses INVISIBLE, which keeps it.
 */
package app.util

import android.view.View

fun View.hide() { this.visibility = View.GONE }
fun View.setHidden(hide: Boolean) { this.visibility = if (hide) View.GONE else View.VISIBLE }
fun View.setVisibleOrInvisible(visible: Boolean) { this.visibility = if (visible) View.VISIBLE else View.INVISIBLE }

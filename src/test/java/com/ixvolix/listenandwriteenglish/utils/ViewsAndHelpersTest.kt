/*
 * Checks small views and helpers under Robolectric: ShadowLayout padding and drawing, the keyboard
 * height measured by keyboardDetector, BaseAdapter's change notices, AudioUtils.formatDuration and
 * highlightAnswer. A ComponentActivity hosts the views. ShadowLayout is built from an attribute
 * set, laid out at a fixed 200 by 100 and drawn onto a Canvas that records only rectangles and
 * circles, so the expected geometry can be worked out by hand.
 */
package com.ixvolix.listenandwriteenglish.utils

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseAdapter
import app.base.BaseViewHolder
import app.util.highlightAnswer
import com.ixvolix.listenandwrite.english.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.AppRun

@RunWith(RobolectricTestRunner::class)
class ViewsAndHelpersTest {
    /**
     * JUnit makes a new test object per test, so every test gets its own resumed activity.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()

    /**
     * Each pair is an attribute id and its text value, as in layout XML; the exact 200 by 100
     * measure fixes the numbers the tests expect.
     */
    private fun shadowLayout(vararg attrs: Pair<Int, String>): ShadowLayout {
        val set = Robolectric.buildAttributeSet()
        attrs.forEach { set.addAttribute(it.first, it.second) }
        return ShadowLayout(activity.get(), set.build()).apply {
            measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            layout(0, 0, 200, 100)
        }
    }

    /**
     * Other drawing calls go to the plain Canvas and are not recorded.
     */
    private fun drawn(layout: ShadowLayout) = mutableListOf<String>().also { calls ->
        layout.draw(object : Canvas() {
            override fun drawRect(rect: RectF, paint: Paint) { calls += "rect $rect" }
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { calls += "circle $cx $cy $radius" }
        })
    }

    @Test
    fun shadowLayoutPadsItsSidesAndDrawsItsShape() {
        val all = shadowLayout(R.attr.sl_radius to "10px", R.attr.sl_dx to "0px", R.attr.sl_dy to "4px")
        // A radius of 10 pads every side by 10, and the y-offset of 4 adds to the bottom: 10 + 4 =
        // 14.
        assertEquals(listOf(10, 10, 10, 14), listOf(all.paddingLeft, all.paddingTop, all.paddingRight, all.paddingBottom))
        // The rectangle fills the padded area: 200 - 10 = 190 on the right and 100 - 14 = 86 at
        // the bottom.
        assertEquals(listOf("rect RectF(10.0, 10.0, 190.0, 86.0)"), drawn(all))

        val leftTop = shadowLayout(R.attr.sl_radius to "10px", R.attr.sl_dx to "0px", R.attr.sl_dy to "0px",
            R.attr.sl_side to "left|top", R.attr.sl_shape to "oval")
        // With sl_side left|top only those two sides are padded.
        assertEquals(listOf(10, 10, 0, 0), listOf(leftTop.paddingLeft, leftTop.paddingTop, leftTop.paddingRight, leftTop.paddingBottom))
        // The oval becomes a circle centred in the padded area 10..200 by 10..100, at 105, 55,
        // with half the shorter side as radius: 90 / 2 = 45.
        assertEquals(listOf("circle 105.0 55.0 45.0"), drawn(leftTop))
    }

    @Test
    fun keyboardDetectorMeasuresOnlyBetweenResumeAndPause() {
        val view = FrameLayout(activity.get())
        activity.get().setContentView(view)
        val detector = view.keyboardDetector
        // The observer measures on resume; awaitUntil with a true condition only runs the main
        // looper once.
        activity.get().lifecycle.addObserver(detector.keyboardObserver)
        AppRun.awaitUntil { true }
        assertEquals(view.height, detector.keyboardHeight)

        val root = view.rootView
        // Growing the root by 300 and firing a global layout makes the detector recompute root
        // height minus visible frame height.
        root.layout(0, 0, root.width, root.height + 300)
        view.viewTreeObserver.dispatchOnGlobalLayout()
        val frame = Rect().also { view.getWindowVisibleDisplayFrame(it) }
        assertEquals(root.height - frame.height(), detector.keyboardHeight)

        // After pause the detector no longer updates, so a second growth leaves the earlier value,
        // which is 300 below the new root height minus the frame.
        activity.pause()
        root.layout(0, 0, root.width, root.height + 300)
        view.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(root.height - 300 - frame.height(), detector.keyboardHeight)
    }

    /**
     * BaseViewHolder takes a ViewBinding, so a minimal binding hands it the plain view.
     */
    class Holder(view: View) : BaseViewHolder(object : androidx.viewbinding.ViewBinding { override fun getRoot() = view })

    /**
     * Binding does nothing; the test only watches the adapter's notifications.
     */
    class Words : BaseAdapter<String, Holder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(View(parent.context))
        override fun bindItem(holder: Holder, item: String, position: Int) {}
    }

    @Test
    fun baseAdapterAppendsLaterAndInsertsWhereAsked() {
        val adapter = Words()
        val events = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { events += "changed" }
            override fun onItemRangeInserted(start: Int, count: Int) { events += "inserted $start" }
        })
        // updateData and clearData each give a full change notice.
        adapter.updateData(listOf("b", "c"))
        adapter.clearData()
        assertEquals(0, adapter.itemCount)
        AppRun.awaitUntil { true }
        adapter.addItem("d")
        // insertItem reports the position it was given.
        adapter.insertItem("a", 0)
        // With notifyChanged false the list empties without any notice, so the events stop at
        // four.
        adapter.clearData(notifyChanged = false)
        assertEquals(listOf("changed", "changed", "inserted 2", "inserted 0"), events)
        assertEquals(0, adapter.itemCount)
        // Reading past the end gives null rather than throwing.
        assertNull(adapter.getItem(0))
    }

    @Test
    fun formatDurationShowsHoursOnlyFromOneHour() {
        // Under one second rounds down to 00:00; 65,000 ms is 1 min 5 s.
        assertEquals("00:00", AudioUtils.formatDuration(999))
        assertEquals("01:05", AudioUtils.formatDuration(65_000))
        // 3,725,000 ms is 1 h 2 min 5 s, so the hour field appears.
        assertEquals("01:02:05", AudioUtils.formatDuration(3_725_000))
    }

    /**
     * Pairs each non-empty ForegroundColorSpan's covered text with its colour, in the order
     * getSpans returns them.
     */
    private fun colours(text: CharSequence) = (text as android.text.Spanned).let { spanned ->
        spanned.getSpans(0, spanned.length, ForegroundColorSpan::class.java)
            .filter { spanned.getSpanEnd(it) > spanned.getSpanStart(it) }
            .map { spanned.subSequence(spanned.getSpanStart(it), spanned.getSpanEnd(it)).toString() to it.foregroundColor }
    }

    @Test
    fun highlightAnswerIgnoresCaseAndPunctuationAndMarksWrongWords() {
        // Case, the comma, the question mark and doubled spaces make no difference; the returned
        // text is the lowercased words with single spaces.
        val right = activity.get().highlightAnswer("hello  how are YOU", "Hello, how are you?")
        assertTrue(right.first)
        assertEquals("hello how are you", right.second.toString())
        // A newline between words is ignored as well.
        assertTrue(activity.get().highlightAnswer("hello   how \nare you", "Hello, how are you?").first)

        val wrong = activity.get().highlightAnswer("I like apple", "I like apples.")
        assertFalse(wrong.first)
        // On a wrong answer the whole line is red, then each word is blue where it matches and red
        // where it does not, as apple against apples.
        assertEquals(listOf("i like apple" to Color.RED, "i" to Color.BLUE, "like" to Color.BLUE, "apple" to Color.RED),
            colours(wrong.second))
        // A missing last word also fails.
        assertFalse(activity.get().highlightAnswer("I like", "I like apples").first)
    }
}

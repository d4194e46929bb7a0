/*
 * RelativeLayout that draws a soft shadow behind its children. XML attributes set the colour, blur
 * radius and offsets, the sides that get a shadow, and whether the shape is a rectangle or an
 * oval. onMeasure turns these values into padding and a content rectangle. onDraw then paints that
 * shape with a shadow layer before the children are drawn. The setters change a value and then
 * request a new layout and a redraw.
 */
package com.ixvolix.listenandwriteenglish.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.ixvolix.listenandwrite.english.R
import kotlin.math.min

class ShadowLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    /**
     * Radius and offsets are in pixels and feed both the shadow layer and the padding computed in
     * onMeasure.
     */
    private var shadowColor = 0
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val contentRect = RectF()

    // Gravity and Shape
    private var shadowGravity = GRAVITY_ALL

    private var shadowShape = DRAWABLE_SHAPE_RECTANGLE

    init {
        loadAttributes(attrs)
    }

    private fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density + 0.5f
    }

    private fun loadAttributes(attrs: AttributeSet?) {
        //used to ensure the shadow layer of our view will not be hardware accelerated so we can see nice shadow
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // Need this to draw shadow or we won't be able to see it
        setWillNotDraw(false)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout)

        // init our view with the given attributes (indices into R.styleable.ShadowLayout)
        shadowColor = typedArray.getColor(
            R.styleable.ShadowLayout_sl_color,
            ContextCompat.getColor(context, R.color.colorPrimary)
        )
        shadowRadius =
            typedArray.getDimension(R.styleable.ShadowLayout_sl_radius, dpToPx(0f))
        shadowDx = typedArray.getDimension(R.styleable.ShadowLayout_sl_dx, dpToPx(0f))
        shadowDy = typedArray.getDimension(R.styleable.ShadowLayout_sl_dy, dpToPx(0f))
        // sl_side is a bit mask of the GRAVITY flags below, while sl_shape must equal one of the
        // DRAWABLE_SHAPE values.
        shadowGravity = typedArray.getInt(
            R.styleable.ShadowLayout_sl_side,
            GRAVITY_ALL
        )
        shadowShape = typedArray.getInt(
            R.styleable.ShadowLayout_sl_shape,
            DRAWABLE_SHAPE_RECTANGLE
        )

        typedArray.recycle()

        applyShadowPaint()
    }

    /**
     * The paint is rebuilt from the fields each time so that values changed by the setters are
     * used; the fill stays transparent and shadowColor goes only to the shadow layer.
     */
    private fun applyShadowPaint() {
        shadowPaint.reset()
        shadowPaint.isAntiAlias = true
        shadowPaint.color = Color.TRANSPARENT
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        applyShadowPaint()
        // A shape value that matches neither constant draws nothing, and the oval is a circle
        // sized by the shorter side.
        when (shadowShape) {
            DRAWABLE_SHAPE_RECTANGLE -> canvas.drawRect(contentRect, shadowPaint)
            DRAWABLE_SHAPE_OVAL -> canvas.drawCircle(
                contentRect.centerX(),
                contentRect.centerY(),
                min(contentRect.width(), contentRect.height()) / 2,
                shadowPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: radius 10, all sides, dy 4 and a measured size of 200 by 100 give contentRect
        // (10, 10, 190, 86) and padding 10, 10, 10, 14.
        val shadowSize = shadowRadius
        var xPosition = 0f
        var yPosition = 0f

        var leftPadding = 0
        var topPadding = 0
        var rightPadding = 0
        var bottomPadding = 0

        val childWidth = width

        var contentWidth = measuredWidth.toFloat()
        var contentHeight = measuredHeight.toFloat()


        // Each side in the mask reserves shadowRadius of padding; left and top move the
        // rectangle's origin, while right and bottom shrink its far edge.
        if ((shadowGravity and GRAVITY_LEFT) == GRAVITY_LEFT) {
            xPosition = shadowSize
            leftPadding = shadowSize.toInt()
        }

        if ((shadowGravity and GRAVITY_TOP) == GRAVITY_TOP) {
            yPosition = shadowSize
            topPadding = shadowSize.toInt()
        }

        if ((shadowGravity and GRAVITY_RIGHT) == GRAVITY_RIGHT) {
            rightPadding = shadowSize.toInt()
            contentWidth = measuredWidth - shadowSize
        }

        if ((shadowGravity and GRAVITY_BOTTOM) == GRAVITY_BOTTOM) {
            bottomPadding = shadowSize.toInt()
            contentHeight = measuredHeight - shadowSize
        }


        // A positive offset moves the shadow toward the bottom or right, so it enlarges that
        // padding and trims the rectangle further.
        if (shadowDy != 0f) {
            contentHeight -= shadowDy
            bottomPadding += shadowDy.toInt()
        }
        if (shadowDx != 0f) {
            contentWidth -= shadowDx
            rightPadding += shadowDx.toInt()
        }
        contentRect.left = xPosition
        contentRect.top = yPosition
        contentRect.right = contentWidth
        contentRect.bottom = contentHeight
        setPadding(
            leftPadding,
            topPadding,
            rightPadding,
            bottomPadding
        )
        // Measures again so the children fit inside the padding that was just set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

    }

    //to change shadow color programatically
    fun setShadowColor(@ColorInt color: Int) {
        shadowColor = color
        requestLayout()
        postInvalidate()
    }

    //to change shadow radius programatically
    fun setShadowRadius(radius: Float) {
        // A new layout is requested because the padding depends on the radius.
        shadowRadius = radius
        requestLayout()
        postInvalidate()
    }

    companion object {

        private const val DRAWABLE_SHAPE_RECTANGLE = 0x0001
        private const val DRAWABLE_SHAPE_OVAL = 0x0010

        private const val GRAVITY_LEFT = 0x0001
        private const val GRAVITY_TOP = 0x0010
        private const val GRAVITY_RIGHT = 0x0100
        private const val GRAVITY_BOTTOM = 0x1000
        /**
         * All four side bits together.
         */
        private const val GRAVITY_ALL = 0x1111

    }

}

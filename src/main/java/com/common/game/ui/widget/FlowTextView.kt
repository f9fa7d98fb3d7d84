/*
 * Makes a text view that the user can drag around inside its parent and that reports a tap through
 * ClickListener. On down, onTouchEvent records the pointer's raw screen position. On each move it
 * shifts the view by the move's delta with layout(), clamping it inside the parent's bounds. On up
 * it fires clickListener only if the finger ended within 10 pixels of the press point.
 */
package com.common.game.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.common.game.StringDecoder

class FlowTextView : AppCompatTextView {
    /**
     * lastX and lastY hold the previous pointer position for per-move deltas; downX and downY keep
     * the press point for the tap test.
     */
    private var lastX = 0
    private var lastY = 0
    private var downX = 0
    private var downY = 0
    /**
     * Refreshed from layoutParams on every touch event but never written back; the drag moves the
     * view through layout() only.
     */
    var params: ConstraintLayout.LayoutParams? = null
    var clickListener: ClickListener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Throws if the view has no parent or the parent is not a ViewGroup; the parent's size is
        // the drag boundary.
        val parentView = (parent ?: throw NullPointerException(StringDecoder.decode(""))) as ViewGroup
        val width = parentView.width
        val height = parentView.height
        // Requires layout params of type ConstraintLayout.LayoutParams, otherwise the cast throws.
        params = (layoutParams ?: throw NullPointerException(StringDecoder.decode(""))) as ConstraintLayout.LayoutParams
        // Raw screen coordinates are used because the view itself moves, which would shift
        // coordinates measured relative to it during the drag.
        val eventX = event.rawX.toInt()
        val eventY = event.rawY.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = eventX
                lastY = eventY
                downX = eventX
                downY = eventY
            }
            MotionEvent.ACTION_MOVE -> {
                val offsetX = eventX - lastX
                val offsetY = eventY - lastY
                // Each edge is clamped on its own against the parent. Example: parent width 1000,
                // view width 200, left 750, right 950 and offsetX 100 give left 850 clamped to 800
                // and right 1050 clamped to 1000, so the width stays 200.
                var left = left + offsetX
                if (left < 0) {
                    left = 0
                }
                if (left > width - getWidth()) {
                    left = width - getWidth()
                }
                var top = top + offsetY
                if (top < 0) {
                    top = 0
                }
                if (top > height - getHeight()) {
                    top = height - getHeight()
                }
                var right = right + offsetX
                if (right < getWidth()) {
                    right = getWidth()
                }
                if (right > width) {
                    right = width
                }
                var bottom = bottom + offsetY
                if (bottom < getHeight()) {
                    bottom = getHeight()
                }
                if (bottom > height) {
                    bottom = height
                }
                layout(
                    left, top, right, bottom
                )
                // Updated even when clamping absorbed the move, so the next delta is measured from
                // the finger, not from the view.
                lastX = eventX
                lastY = eventY
            }
            // The tap threshold is 10 raw pixels on each axis and is not scaled by screen density.
            MotionEvent.ACTION_UP -> if (Math.abs(event.rawX - downX.toFloat()) < 10 && Math.abs(
                    event.rawY - downY.toFloat()
                ) < 10
            ) {
                clickListener?.onClick()
            }
        }
        // Consumes every event so the view keeps receiving the move and up events of the gesture.
        return true
    }

    fun setBtnClick(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    interface ClickListener {
        fun onClick()
    }
}

/*
 * Robolectric tests of the floating FlowTextView. In the real MainActivity, a tap opens DMDialog.
 * In a 500×500 parent, a 100×100 view follows drags and is clamped inside the parent. Only a press
 * that was not dragged counts as a click.
 */
package com.common.game

import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.common.game.ui.dialog.DMDialog
import com.common.game.ui.widget.FlowTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Builds a single-pointer event at view-local coordinates, with down and event times of 0, and
     * dispatches it straight to the view.
     */
    private fun touch(view: View, action: Int, x: Int, y: Int) =
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x.toFloat(), y.toFloat(), 0))

    @Test
    fun startsAndTapOnFloatingViewOpensSettings() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This confirms that GameApplication is the running application, so its onCreate attach
        // has run before the activity.
        assertTrue(RuntimeEnvironment.getApplication() is GameApplication)
        val flow = activity.findViewById<FlowTextView>(R.id.flow_view)
        // A down and an up at the same point make a tap, which should reach MainActivity's
        // listener and show the dialog.
        touch(flow, MotionEvent.ACTION_DOWN, 5, 5)
        touch(flow, MotionEvent.ACTION_UP, 5, 5)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is DMDialog && dialog.isShowing)
    }

    @Test
    fun floatingViewDragsInsideParentAndOnlyTapClicks() {
        val context = RuntimeEnvironment.getApplication()
        val parent = ConstraintLayout(context)
        val flow = FlowTextView(context)
        // Measuring and laying out the parent at exactly 500×500 places the 100×100 view at 0,0,
        // the start point for the drag numbers below.
        parent.addView(flow, ConstraintLayout.LayoutParams(100, 100))
        parent.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        parent.layout(0, 0, 500, 500)
        var clicks = 0
        flow.setBtnClick(object : FlowTextView.ClickListener {
            override fun onClick() {
                clicks++
            }
        })
        touch(flow, MotionEvent.ACTION_DOWN, 50, 50)
        // Moving from 50,50 to 80,90 shifts the view by 30 and 40, so left 30, top 40, right 130,
        // bottom 140.
        touch(flow, MotionEvent.ACTION_MOVE, 80, 90)
        assertEquals(listOf(30, 40, 130, 140), listOf(flow.left, flow.top, flow.right, flow.bottom))
        // A move to 1000,1000 would carry the view past the parent, so it is clamped to the
        // bottom-right: 400 to 500 on both axes.
        touch(flow, MotionEvent.ACTION_MOVE, 1000, 1000)
        assertEquals(listOf(400, 400, 500, 500), listOf(flow.left, flow.top, flow.right, flow.bottom))
        // A far negative move clamps it the same way to the top-left corner.
        touch(flow, MotionEvent.ACTION_MOVE, -1000, -1000)
        assertEquals(listOf(0, 0, 100, 100), listOf(flow.left, flow.top, flow.right, flow.bottom))
        // Releasing after a drag must not count as a click.
        touch(flow, MotionEvent.ACTION_UP, -1000, -1000)
        assertEquals(0, clicks)
        touch(flow, MotionEvent.ACTION_DOWN, 50, 50)
        // A 5-pixel shift between down and up is still expected to count as a tap.
        touch(flow, MotionEvent.ACTION_UP, 55, 55)
        assertEquals(1, clicks)
    }
}

// Stand-in for androidx ConstraintLayout, which no registry here serves: a FrameLayout whose children carry its LayoutParams.
package androidx.constraintlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Stacks its children as a FrameLayout does and ignores constraints, unlike ConstraintLayout,
 * which positions each child by its constraints.
 */
open class ConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    class LayoutParams : FrameLayout.LayoutParams {
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source)
    }

    override fun generateLayoutParams(attrs: AttributeSet?) = LayoutParams(context, attrs)

    override fun generateDefaultLayoutParams() = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams) = LayoutParams(lp)

    override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams
}

// Stand-in for androidx AppCompatTextView, which no registry here serves: a plain TextView.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A plain TextView in this stub, without AppCompat's tinting and auto-size support.
 */
open class AppCompatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : TextView(context, attrs, defStyle)

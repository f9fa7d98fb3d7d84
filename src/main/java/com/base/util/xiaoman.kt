package com.base.util

import android.content.Context

class xiaoman {
    fun lichun(context: Context, dp: Int) = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    companion object {
        val lichun = xiaoman()
    }
}

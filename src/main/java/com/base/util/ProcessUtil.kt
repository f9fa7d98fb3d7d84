/*
 * Names the calling process by matching its pid among the running app processes; the result is
 * null when that list is null or has no match.
 */
package com.base.util

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProcessUtil {
    fun getProcessName(context: Context) =
        (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
            ?.firstOrNull { it.pid == Process.myPid() }?.processName
}

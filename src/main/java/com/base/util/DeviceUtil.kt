/*
 * Reads the ANDROID_ID secure setting and returns an empty string when it is unset.
 */
package com.base.util

import android.content.Context
import android.provider.Settings

object DeviceUtil {
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

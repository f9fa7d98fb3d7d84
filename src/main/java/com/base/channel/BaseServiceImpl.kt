/*
 * Overridable startup hooks that each get the Application; only initSdk acts, starting ads through
 * BaseServiceHandler when not restricted.
 */
package com.base.channel

import android.app.Application

open class BaseServiceImpl {
    open fun initBase(application: Application, restricted: Boolean) {}

    open fun initSdk(application: Application, restricted: Boolean) {
        if (!restricted) BaseServiceHandler.initAds()
    }

    open fun initRemote(application: Application) {}

    open fun initOther(application: Application) {}
}

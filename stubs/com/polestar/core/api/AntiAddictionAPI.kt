// Stand-in for the anti-addiction SDK (a vendor SDK no registry serves): remembers the application it started with.
package com.polestar.core.api

import android.app.Application

class AntiAddictionAPI private constructor() {
    var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        private val instance = AntiAddictionAPI()

        fun getInstance() = instance
    }
}

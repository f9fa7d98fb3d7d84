/*
 * The application entry point, which hands itself and a default BaseServiceImpl to
 * BaseServiceHandler.attach on creation, before any activity starts.
 */
package com.common.game

import android.app.Application
import com.base.channel.BaseServiceHandler
import com.base.channel.BaseServiceImpl

class GameApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        BaseServiceHandler.attach(this, BaseServiceImpl())
    }
}

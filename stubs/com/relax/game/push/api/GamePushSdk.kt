// Stand-in for the push SDK (a vendor SDK no registry serves): registers at once under a generated id.
package com.relax.game.push.api

import android.app.Application
import java.util.UUID

object GamePushSdk {
    const val PLATFORM = "stand-in"

    fun init(builder: Builder, application: Application, callback: PushCallback) =
        callback.callback(PLATFORM, UUID.randomUUID().toString())

    class Builder {
        fun setDebug(debug: Boolean) = this

        fun setEnvironment(environment: String) = this

        fun setLogEnabled(logEnabled: Boolean) = this
    }
}

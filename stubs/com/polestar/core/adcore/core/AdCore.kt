// Stand-in for the ad SDK (a vendor SDK no registry serves): keeps its mode and start in memory.
package com.polestar.core.adcore.core

import android.app.Application
import java.util.UUID

object AdCore {
    var restrictedMode = false
    var initCount = 0

    fun setRestrictedMode(application: Application, restricted: Boolean) {
        restrictedMode = restricted
    }

    fun getIdentity(appId: String) = UUID.nameUUIDFromBytes(appId.toByteArray()).toString()

    fun init() {
        initCount++
    }
}

// Stand-in for the push SDK's callback (a vendor SDK no registry serves).
package com.relax.game.push.api

interface PushCallback {
    fun callback(platform: String, platformUid: String)
}

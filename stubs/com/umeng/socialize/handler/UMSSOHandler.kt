// Stand-in for the social sign-in SDK's handler (a sign-in service no registry serves): authorized, as after a login.
package com.umeng.socialize.handler

import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

class UMSSOHandler(private val platform: SHARE_MEDIA) {
    var isAuthorize = true
        private set

    fun deleteAuth(listener: UMAuthListener) {
        listener.onStart(platform)
        isAuthorize = false
        listener.onComplete(platform, 0, null)
    }
}

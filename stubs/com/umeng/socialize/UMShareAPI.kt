// Stand-in for the social sign-in SDK (a sign-in service no registry serves): one handler a platform.
package com.umeng.socialize

import android.content.Context
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.handler.UMSSOHandler

class UMShareAPI private constructor() {
    private val handlers = mutableMapOf<SHARE_MEDIA, UMSSOHandler>()

    fun getHandler(platform: SHARE_MEDIA) = handlers.getOrPut(platform) { UMSSOHandler(platform) }

    companion object {
        private val instance = UMShareAPI()

        fun get(context: Context) = instance
    }
}

// Stand-in for the social sign-in SDK's listener (a sign-in service no registry serves).
package com.umeng.socialize

import com.umeng.socialize.bean.SHARE_MEDIA

interface UMAuthListener {
    fun onStart(share_media: SHARE_MEDIA?)
    fun onComplete(share_media: SHARE_MEDIA?, i: Int, map: MutableMap<String, String>?)
    fun onError(share_media: SHARE_MEDIA?, i: Int, throwable: Throwable?)
    fun onCancel(share_media: SHARE_MEDIA?, i: Int)
}

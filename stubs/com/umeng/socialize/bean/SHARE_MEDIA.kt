// Stand-in for the social sign-in SDK's platforms (a sign-in service no registry serves).
package com.umeng.socialize.bean

enum class SHARE_MEDIA { WEIXIN }

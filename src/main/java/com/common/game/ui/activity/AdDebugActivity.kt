/*
 * A debug screen that is a single TextView showing whether the ad switch is on and the ad SDK's
 * identity for this app's id.
 */
package com.common.game.ui.activity

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.base.channel.ChannelInfo
import com.base.util.AdSwitch
import com.polestar.core.adcore.core.AdCore

class AdDebugActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "ads: ${AdSwitch.isEnabled()}\nidentity: ${AdCore.getIdentity(ChannelInfo.getAppId())}"
        })
    }
}

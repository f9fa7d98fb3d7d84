/*
 * Fixed app id and channel, used for analytics super properties and ad identity.
 */
package com.base.channel

object ChannelInfo {
    fun getAppId() = "10001"

    fun getChannel() = "official"
}

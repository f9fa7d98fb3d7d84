/*
 * Process-wide data-collection flags; isDataCollectEnabled reads only the first of them.
 */
package com.base.channel

object ChannelConfig {
    var dataCollectEnabled = false
    var dataCollectBlocked = false

    fun isDataCollectEnabled() = dataCollectEnabled
}

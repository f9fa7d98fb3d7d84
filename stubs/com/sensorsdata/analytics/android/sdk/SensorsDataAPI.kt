// Stand-in for the analytics SDK (served only as AARs that need androidx): keeps its state and event queue in memory.
package com.sensorsdata.analytics.android.sdk

import android.content.Context

class SensorsDataAPI private constructor() {
    var serverUrl: String? = null
    var dataCollectEnabled = true
    var distinctId: String? = null
    var installation: String? = null
    val superProperties = mutableMapOf<String, Any?>()
    val events = mutableListOf<String>()

    fun identify(distinctId: String) {
        this.distinctId = distinctId
    }

    fun enableDataCollect() {
        dataCollectEnabled = true
    }

    fun trackInstallation(eventName: String) {
        installation = eventName
    }

    fun track(eventName: String, properties: Map<String, Any?>?) {
        if (dataCollectEnabled) events += eventName
    }

    fun registerSuperProperties(properties: Map<String, Any?>) = superProperties.putAll(properties)

    /**
     * Clears queued events without sending them, unlike Sensors Analytics, whose flush uploads
     * them to the server.
     */
    fun flush() = events.clear()

    companion object {
        private val instance = SensorsDataAPI()

        fun sharedInstance() = instance

        fun sharedInstance(context: Context, options: SAConfigOptions) = instance.apply {
            serverUrl = options.serverUrl
            dataCollectEnabled = options.dataCollectEnabled
        }
    }
}

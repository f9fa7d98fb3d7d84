// Stand-in for the analytics SDK's options (served only as AARs that need androidx).
package com.sensorsdata.analytics.android.sdk

class SAConfigOptions(val serverUrl: String) {
    var dataCollectEnabled = true

    fun enableHeatMap(enabled: Boolean) = this

    fun enableLog(enabled: Boolean) = this

    fun disableDataCollect() = apply { dataCollectEnabled = false }
}

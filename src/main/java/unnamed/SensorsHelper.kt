/*
 * Wraps the shared analytics instance: events go through track, afterInit registers the app id and
 * channel as super properties, attach adds the device id, and onDataCollectEnabled flushes queued
 * events.
 */
package unnamed

import android.app.Application
import com.base.channel.ChannelInfo
import com.base.util.AppEnv
import com.base.util.DeviceUtil
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

object SensorsHelper {
    /**
     * The path is appended to AppEnv.serverUrl on each call, so a later change to serverUrl moves
     * this URL too.
     */
    fun getServerUrl() = AppEnv.serverUrl + "/sa"

    fun track(event: String, properties: Map<String, Any?>?) = SensorsDataAPI.sharedInstance().track(event, properties)

    fun afterInit() = SensorsDataAPI.sharedInstance()
        .registerSuperProperties(mapOf("app_id" to ChannelInfo.getAppId(), "channel" to ChannelInfo.getChannel()))

    fun attach(application: Application) = SensorsDataAPI.sharedInstance()
        .registerSuperProperties(mapOf("device_id" to DeviceUtil.getDeviceId(application)))

    fun onDataCollectEnabled() = SensorsDataAPI.sharedInstance().flush()
}

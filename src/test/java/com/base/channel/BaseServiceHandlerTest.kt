/*
 * A Robolectric test that walks BaseServiceHandler through one startup. The app starts in
 * restricted mode. A second attach, with collection enabled but blocked, lifts the ad restriction
 * without identifying the user. Once unblocked, startAll enables collection, sets the distinct id
 * and starts ads exactly once. It also posts the push binding to a MockWebServer, whose shutdown
 * then checks the failure path of bindPush.
 */
package com.base.channel

import android.provider.Settings
import com.base.remote.source.CommonSource
import com.base.util.AdSwitch
import com.base.util.AppEnv
import com.polestar.core.adcore.core.AdCore
import com.relax.game.push.api.GamePushSdk
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaseServiceHandlerTest {
    private val sensors = SensorsDataAPI.sharedInstance()

    // BaseServiceHandler and the SDKs are singletons: one journey, from the app's start without consent to consent.
    @Test
    fun startsRestrictedUntilConsentThenCollectsBindsPushAndStartsAdsOnce() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric lets the test set ANDROID_ID, which DeviceUtil reads as the device id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val server = MockWebServer()
        // The trailing slash is trimmed because paths such as /push/bind are appended to
        // serverUrl; without the trim, requests would go to a doubled-slash path.
        AppEnv.serverUrl = server.url("/").toString().trimEnd('/')

        // GameApplication attached it without consent
        assertTrue(AdCore.restrictedMode)
        assertFalse(sensors.dataCollectEnabled)
        assertNotNull(sensors.installation)
        // With the switch off, initAds must not start the ad SDK, so initCount stays 0; the switch
        // is turned back on so that startAll can start ads later.
        AdSwitch.enabled = false
        BaseServiceHandler.initAds()
        assertEquals(0, AdCore.initCount)
        AdSwitch.enabled = true

        ChannelConfig.dataCollectEnabled = true
        // Enabled but blocked: this attach should drop the ad restriction while neither
        // identifying the user nor enabling collection.
        ChannelConfig.dataCollectBlocked = true
        BaseServiceHandler.attach(app, BaseServiceImpl())
        assertFalse(AdCore.restrictedMode)
        assertNull(sensors.distinctId)
        assertFalse(sensors.dataCollectEnabled)

        // Clearing the block is what lets startAll enable collection and identify the user.
        ChannelConfig.dataCollectBlocked = false
        BaseServiceHandler.startAll()
        assertTrue(sensors.dataCollectEnabled)
        // The expected distinct id is the ad identity for the app id with "device-1" appended
        // directly, with no separator.
        assertEquals(AdCore.getIdentity(ChannelInfo.getAppId()) + "device-1", sensors.distinctId)
        assertEquals("device-1", sensors.superProperties["device_id"])
        assertEquals(1, AdCore.initCount)
        // A second initAds after startAll must leave the start count at 1.
        BaseServiceHandler.initAds()
        assertEquals(1, AdCore.initCount)

        // takeRequest waits up to five seconds for the bind and returns null on timeout, which !!
        // turns into a test failure.
        val bind = JSONObject(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8())
        assertEquals(GamePushSdk.PLATFORM, bind.getString("platform"))
        assertTrue(bind.getString("platformUid").isNotEmpty())
        server.shutdown()
        // After shutdown the connection is refused, so bindPush must catch the IOException and
        // return false rather than throw.
        assertFalse(runBlocking { CommonSource().bindPush("p", "u") })
    }
}

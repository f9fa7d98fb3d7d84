/*
 * Runs the app's startup sequence as one singleton. attach stores the Application and the
 * BaseServiceImpl, and then, in the main process only, starts anti-addiction and analytics. It
 * then does either a restricted start or a full start, depending on the data-collection setting.
 * startAll and initRest call the BaseServiceImpl steps initBase, initSdk, initRemote and initOther
 * in that order, then set up push. attach must run before any other public method, because they
 * all read its lateinit fields.
 */
package com.base.channel

import android.app.Application

import com.base.remote.source.CommonSource
import com.base.util.AdSwitch
import com.base.util.AppEnv
import com.base.util.DeviceUtil
import com.base.util.ProcessUtil
import com.common.game.StringDecoder
import com.polestar.core.adcore.core.AdCore
import com.polestar.core.api.AntiAddictionAPI
import com.relax.game.push.api.GamePushSdk
import com.relax.game.push.api.PushCallback
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.SensorsHelper

/**
 * FileName：BaseServiceHandler
 */
object BaseServiceHandler {

    /**
     * Push-binding reports are launched on this IO scope, so the network call does not run on the
     * push callback's thread.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    /**
     * Lateinit: reading this before attach throws UninitializedPropertyAccessException.
     */
    private lateinit var launchService: BaseServiceImpl

    private lateinit var application: Application

    private var launchFlag = false

    private var extraFlag = false

    /**
     * Makes the SensorsDataAPI core setup happen once; later initSensors calls only switch
     * collection and reattach the helper.
     */
    private var sensorsInitialized: Boolean = false

    private var pushInitialized: Boolean = false

    private var adsInitialized: Boolean = false

    /**
     * Created lazily on the first push callback, not when the object loads.
     */
    private val request: CommonSource by lazy { CommonSource() }

    private fun initMainProcess(){
        //仅在主进程初始化
        val process = ProcessUtil.getProcessName(application)
        val packageName = application.packageName
        // Other processes return here, so none of the SDKs below start there.
        if(process != packageName){
            return
        }
        val antiAddictionSDK = AntiAddictionAPI.getInstance()
        antiAddictionSDK.init(application)

        initSensors(application, ChannelConfig.isDataCollectEnabled(), AppEnv.isDebug())
        launchFlag = false

        // Without consent, ads run in restricted mode and only initBase and initSdk run, with true
        // passed to both. initRemote, initOther and push wait for startAll or initRest.
        if(!ChannelConfig.isDataCollectEnabled()){
            AdCore.setRestrictedMode(application, true)
            launchService.initBase(application, true)
            launchService.initSdk(application, true)
        }else{
            AdCore.setRestrictedMode(application, false)
            initRest()
        }
    }

    private fun initPushService() {
        //初始化推送服务，回调中上报推送平台信息
        GamePushSdk.init(GamePushSdk.Builder()
            .setDebug(AppEnv.isDebug())
            .setEnvironment(AppEnv.getEnvironment())
            .setLogEnabled(AppEnv.isDebug()), application, object : PushCallback {
            override fun callback(platform: String, platformUid: String) {
                coroutineScope.launch {
                    // Sends the platform name and id reported by the push SDK to the backend.
                    request.bindPush(platform, platformUid)
                }
            }
        })
        pushInitialized = true
    }

    fun attach(
        application: Application,
        iLaunchService: BaseServiceImpl,
    ){
        this.application = application
        this.launchService = iLaunchService
        initMainProcess()
    }

    fun initSensors(application: Application, isEnableDataCollect: Boolean, isDebug: Boolean) {
        //1. 创建神策数据初始化参数对象,传入当前项目的数据接收地址
        val saConfigOptions = SAConfigOptions(SensorsHelper.getServerUrl()).apply {
            //启用点击图
            enableHeatMap(AppEnv.isDebug())
            enableLog(AppEnv.isDebug())
        }
        // Collection starts only when the caller enables it and ChannelConfig has not blocked it.
        // The identity is the AdCore identity for the app id, followed by the device id.
        if(isEnableDataCollect && !ChannelConfig.dataCollectBlocked){
            SensorsDataAPI.sharedInstance()
                .identify(AdCore.getIdentity(ChannelInfo.getAppId())
                    .plus(DeviceUtil.getDeviceId(application)))
            SensorsDataAPI.sharedInstance()
                .enableDataCollect()
        }else{
            saConfigOptions
                .disableDataCollect()
        }
        // On the first call this builds the shared instance and tracks installation. Later calls
        // skip the whole block.
        if(!sensorsInitialized){
            //2. 完成神策数据初始化
            SensorsDataAPI.sharedInstance(
                application, saConfigOptions
            )
            SensorsHelper
                .afterInit()
            SensorsDataAPI.sharedInstance()
                .trackInstallation(StringDecoder.decode(""))
            SensorsHelper
                .track(StringDecoder.decode(""), null)
            sensorsInitialized = true
        }
        // Unlike the branch above, this ignores dataCollectBlocked and depends only on the
        // argument.
        if(isEnableDataCollect){
            SensorsHelper
                .onDataCollectEnabled()
        }
        // Runs on every call, not only the first.
        SensorsHelper
            .attach(application)
    }

    /**
     * Lets Java code call BaseServiceHandler.startAll() as a static method.
     */
    @JvmStatic
    fun startAll() {
        // Analytics collection is forced on here, yet initBase's flag below still follows
        // ChannelConfig.
        initSensors(application, true, AppEnv.isDebug())
        if(ChannelConfig.isDataCollectEnabled()){
            launchService.initBase(application, false)
        }else{
            launchService.initBase(application, true)
        }
        launchService.initSdk(application, false)
        launchService.initRemote(application)
        launchService.initOther(application)
        initPushService()
    }

    fun initSensorsDefault() {
        initSensors(application, true, AppEnv.isDebug())
    }

    fun initAds() {
        // AdSwitch is checked on each call, so a call made while ads are switched off can be
        // repeated later.
        if(!adsInitialized && AdSwitch.isEnabled()){
            AdCore.init()
            adsInitialized = true
        }
    }

    fun initRest(){
        launchService.initBase(application, false)
        launchService.initSdk(application, false)
        launchService.initRemote(application)
        launchService.initOther(application)
        initPushService()
    }

    /**
     * Re-runs only the SDK step, with the non-restricted flag.
     */
    fun reset() {
        launchService.initSdk(application, false)
    }
}

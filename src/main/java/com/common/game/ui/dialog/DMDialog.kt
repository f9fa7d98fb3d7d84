/*
 * Shows a settings dialog over the given activity. From it the user can see the device ID and
 * channel, open a typed URL in X5WebActivity, open AdDebugActivity, trigger an outside debug
 * callback, revoke WeChat authorization through Umeng, and confirm. onCreate inflates the layout,
 * fills the fields and wires every button. The debug checkbox keeps mIsDebugMode in step, and the
 * confirm button reads back the device ID field and that flag. Confirming with a non-empty device
 * ID may clear the cache directory, then writes the flag into AppEnv.debugMode, calls
 * onComfirmListener and dismisses the dialog.
 */
package com.common.game.ui.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialog

import com.base.channel.ChannelInfo
import com.base.util.AppEnv
import com.base.util.DensityUtil
import com.base.util.DeviceUtil
import com.common.game.R
import com.common.game.StringDecoder
import com.common.game.ui.activity.AdDebugActivity
import com.common.game.web.X5WebActivity
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.handler.UMSSOHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 高级设置
 */
open class DMDialog(
    val activity: Activity,
    val outsideDebugListener: View.OnClickListener?,
    val onComfirmListener: View.OnClickListener?
) : AppCompatDialog(activity) {

    /**
     * Main-dispatcher scope used only to launch the cache wipe, which itself switches to
     * Dispatchers.IO.
     */
    private val appScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Pending debug flag, seeded from AppEnv.isDebug(). It is written to AppEnv.debugMode only
     * when confirm succeeds, so cancelling the dialog leaves AppEnv unchanged.
     */
    private var mIsDebugMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        //设置外部取消、返回键取消
        setCanceledOnTouchOutside(true)
        setCancelable(true)

        // Inflated with a null root, so the size of the dialog window comes from setWindowSize
        // rather than from the layout's root.
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_dm, null)
        setContentView(contentView)

        //版本
        findViewById<TextView>(R.id.tv_app_version)?.text =
            StringDecoder.decode("")


        //设备ID
        val deviceId = DeviceUtil.getDeviceId(context)
        // The field stays editable, and confirm re-reads its current text rather than the value
        // fetched here.
        findViewById<EditText>(R.id.et_device_id)?.setText(deviceId)

        //渠道
        findViewById<EditText>(R.id.et_channel_id)?.setText(ChannelInfo.getChannel())

        //H5输入框
        val H5Edit = contentView.findViewById<EditText>(R.id.et_h5)

        //H5访问
        contentView.findViewById<Button>(R.id.btn_h5).setOnClickListener {
            // A blank field still gives a non-null empty string, so the web activity starts even
            // when no URL is typed; only a missing EditText skips the launch.
            val url = H5Edit?.text?.toString()
            url?.let {
                val intent = Intent(context, X5WebActivity::class.java)
                intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                intent.putExtra(StringDecoder.decode(""), it)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }

        contentView.findViewById<Button>(R.id.btn_ad_debug).setOnClickListener {
            context.startActivity(Intent(context, AdDebugActivity::class.java))
        }

        val clearCache = contentView.findViewById<CheckBox>(R.id.cb_clear_cache)

        //日志开关
        val debugMode = contentView.findViewById<CheckBox>(R.id.cb_debug_mode)
        mIsDebugMode = AppEnv.isDebug()
        // The checkbox is shown inverted, so checked means debug off. For example,
        // AppEnv.isDebug() returning true leaves the box unchecked.
        debugMode.isChecked = !mIsDebugMode

        val submit = contentView.findViewById<Button>(R.id.btn_confirm)
        contentView.findViewById<Button>(R.id.btn_outside_debug).setOnClickListener {
            outsideDebugListener?.onClick(it)
        }
        contentView.findViewById<Button>(R.id.btn_unbind_wechat).setOnClickListener {
            val platform = SHARE_MEDIA.WEIXIN
            val handler: UMSSOHandler = UMShareAPI.get(context).getHandler(platform)
            // Revokes WeChat authorization only when Umeng reports the handler as authorized;
            // otherwise the tap does nothing and shows no message.
            if (handler.isAuthorize) {
                // Every outcome of deleteAuth except onStart shows its own toast on the activity.
                handler.deleteAuth(object : UMAuthListener {
                    override fun onStart(share_media: SHARE_MEDIA?) {}
                    override fun onComplete(
                        share_media: SHARE_MEDIA?,
                        i: Int,
                        map: MutableMap<String, String>?
                    ) {
                        Toast.makeText(
                            activity,
                            StringDecoder.decode(""),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onError(
                        share_media: SHARE_MEDIA?,
                        i: Int,
                        throwable: Throwable?
                    ) {
                        Toast.makeText(
                            activity,
                            StringDecoder.decode(""),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?, i: Int) {
                        Toast.makeText(
                            activity,
                            StringDecoder.decode(""),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            }
        }

        submit.setOnClickListener {
            val deviceId = findViewById<EditText>(R.id.et_device_id)?.text?.toString()
            val host = findViewById<EditText>(R.id.et_channel_id)?.text?.toString()
            // Only the device ID field is checked. An empty value shows a toast and keeps the
            // dialog open with nothing applied.
            if (TextUtils.isEmpty(deviceId)) {
                Toast.makeText(
                    activity,
                    StringDecoder.decode(""), Toast.LENGTH_SHORT
                ).show()
            } else {
                // Deletes every entry under cacheDir but not cacheDir itself. The job is not
                // awaited, so the listener and dismiss can run before it finishes.
                if (clearCache.isChecked) appScope.launch(Dispatchers.IO) {
                    context.cacheDir.listFiles()?.forEach { file -> file.deleteRecursively() }
                }
                // Set before onComfirmListener runs, so the listener already sees the new
                // AppEnv.debugMode.
                AppEnv.debugMode = mIsDebugMode
                onComfirmListener?.onClick(it)
                dismiss()
            }
        }

        setWindowSize()

        // Registered after the initial isChecked assignment, so seeding the box does not fire it.
        // It keeps the same inversion, where unchecked means debug on.
        debugMode.setOnCheckedChangeListener { buttonView, isChecked ->
            mIsDebugMode = !isChecked
        }
    }

    /**
     * Makes the window background transparent so only the layout's own background shows. It fixes
     * the width at 306 dp converted to pixels, lets the height follow the content and centres the
     * window. Assigning the attributes back is what applies the changed params to the window.
     */
    private fun setWindowSize() {
        window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
            it.attributes?.apply {
                width = DensityUtil.dp2px(context, 306)
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                it.attributes = this
            }
        }
    }
}

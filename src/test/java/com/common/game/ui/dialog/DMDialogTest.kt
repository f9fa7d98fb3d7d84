/*
 * Robolectric tests of DMDialog. They check that its fields are prefilled with the device id and
 * channel, and that its buttons open the web page and ad debug screens and fire the outside
 * callback. They also check that WeChat unbinding toasts only once, and that confirm insists on a
 * device id before it applies the debug and cache settings.
 */
package com.common.game.ui.dialog

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import com.base.channel.ChannelInfo
import com.base.util.AppEnv
import com.common.game.R
import com.common.game.ui.activity.AdDebugActivity
import com.common.game.web.X5WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DMDialogTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own plain Activity and
     * dialog.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val clicked = mutableListOf<String>()
    /**
     * Each lambda records its name in clicked, so assertions can check which callbacks fired and
     * in what order.
     */
    private val dialog = DMDialog(activity, { clicked += "outside" }, { clicked += "confirm" })

    private fun show() = dialog.apply {
        // ANDROID_ID is set before show, so the device-id field is filled from it when the dialog
        // opens.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        show()
    }

    private fun click(id: Int) = dialog.findViewById<View>(id).performClick()

    @Test
    fun opensWithDeviceAndChannelAndItsScreens() {
        show()
        assertEquals("device-1", dialog.findViewById<EditText>(R.id.et_device_id).text.toString())
        assertEquals(ChannelInfo.getChannel(), dialog.findViewById<EditText>(R.id.et_channel_id).text.toString())

        dialog.findViewById<EditText>(R.id.et_h5).setText("http://localhost/page")
        click(R.id.btn_h5)
        // The captured intent is replayed into a real X5WebActivity to check that the URL typed
        // into the h5 field reaches its WebView.
        val web = Robolectric.buildActivity(X5WebActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("http://localhost/page", shadowOf(shadowOf(web).contentView as WebView).lastLoadedUrl)

        click(R.id.btn_ad_debug)
        // nextStartedActivity removes the intent it returns, so this call sees the ad debug
        // intent, not the web one.
        assertEquals(AdDebugActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The outside button should fire only the first lambda, so clicked holds just "outside".
        click(R.id.btn_outside_debug)
        assertEquals(listOf("outside"), clicked)
    }

    @Test
    fun unbindWeChatToastsOnlyWhileAuthorized() {
        show()
        // The WeChat handler starts authorized, so the first click is expected to toast; after
        // deleteAuth it is no longer authorized, so the second click adds no toast.
        click(R.id.btn_unbind_wechat)
        click(R.id.btn_unbind_wechat)
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun confirmNeedsDeviceIdThenAppliesSettings() {
        show()
        // An empty device id must produce one toast and keep the dialog open without firing
        // confirm.
        dialog.findViewById<EditText>(R.id.et_device_id).setText("")
        click(R.id.btn_confirm)
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(dialog.isShowing)

        // A file in cacheDir lets the test see whether the clear-cache option removes it.
        val cached = File(activity.cacheDir, "cached").apply { writeText("x") }
        dialog.findViewById<EditText>(R.id.et_device_id).setText("device-1")
        dialog.findViewById<CheckBox>(R.id.cb_clear_cache).isChecked = true
        dialog.findViewById<CheckBox>(R.id.cb_debug_mode).isChecked = false
        click(R.id.btn_confirm)
        assertTrue(AppEnv.isDebug())
        assertEquals(listOf("confirm"), clicked)
        assertFalse(dialog.isShowing)
        // Cache clearing may finish after confirm returns, so the test polls up to 50 times at 20
        // ms, about one second, before asserting that the file is gone.
        repeat(50) { if (cached.exists()) Thread.sleep(20) }
        assertFalse(cached.exists())
    }
}

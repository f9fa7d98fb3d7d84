/*
 * Shows the main layout and opens a DMDialog, with both callbacks null, whenever the floating
 * FlowTextView reports a click.
 */
package com.common.game

import android.app.Activity
import android.os.Bundle
import com.common.game.ui.dialog.DMDialog
import com.common.game.ui.widget.FlowTextView

class MainActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // MainActivityTest expects this listener to fire for taps but not for drags.
        findViewById<FlowTextView>(R.id.flow_view).setBtnClick(object : FlowTextView.ClickListener {
            override fun onClick() = DMDialog(this@MainActivity, null, null).show()
        })
    }
}

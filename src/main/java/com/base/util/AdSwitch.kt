/*
 * Global ads switch, on by default, mutable so tests can turn it off.
 */
package com.base.util

object AdSwitch {
    var enabled = true

    fun isEnabled() = enabled
}

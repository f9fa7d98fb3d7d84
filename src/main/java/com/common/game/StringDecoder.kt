/*
 * An identity function: decode returns its argument unchanged.
 */
package com.common.game

object StringDecoder {
    @JvmStatic
    fun decode(s: String) = s
}

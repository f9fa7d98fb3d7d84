/*
 * A debug flag that picks "test" or "release", and the base URL that request paths are appended
 * to.
 */
package com.base.util

object AppEnv {
    var debugMode = false
    var serverUrl = "http://localhost:8080"

    fun isDebug() = debugMode

    fun getEnvironment() = if (debugMode) "test" else "release"
}

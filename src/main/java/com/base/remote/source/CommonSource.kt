/*
 * Posts the push platform and its uid as JSON to serverUrl plus "/push/bind", and returns true
 * only on HTTP 200.
 */
package com.base.remote.source

import com.base.util.AppEnv
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class CommonSource {
    /**
     * An IOException, such as a refused connection, yields false; the blocking I/O runs on the
     * caller's dispatcher.
     */
    suspend fun bindPush(platform: String, platformUid: String) = try {
        val connection = URL(AppEnv.serverUrl + "/push/bind").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write(JSONObject().put("platform", platform).put("platformUid", platformUid).toString().toByteArray())
        }
        connection.responseCode == HttpURLConnection.HTTP_OK
    } catch (e: IOException) {
        false
    }
}

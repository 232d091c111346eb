/*
 * Runs each network call on a new thread and returns the outcome to the main thread, where callers
 * touch views and storage. savePreResult is built on request and stores a pre-result before
 * calling back.
 */
package jp.co.jalralio.getsugakuspika.commons

import android.os.Handler
import android.os.Looper
import android.util.Base64
import jp.co.jalralio.getsugakuspika.Prefix
import jp.co.jalralio.getsugakuspika.model.realm.RealmManager
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

object CommonMethods {
    fun delayProcess(milliseconds: Long, process: () -> Unit) {
        // Runs process on the main thread after the delay, whatever thread calls this.
        Handler(Looper.getMainLooper()).postDelayed(process, milliseconds)
    }

    /**
     * Asks an API off the main thread, with basic auth, and hands its JSON answer to onSuccess on the
     * main thread; a failed call runs onFailure. The setting "api.host" (such as
     * "http://127.0.0.1:8089"), when given, takes the place of the host of every API URL.
     */
    fun request(url: String, authId: String, authPassword: String, body: String?, onSuccess: (JSONObject) -> Unit, onFailure: () -> Unit) {
        Thread {
            val answer = try {
                val target = URL(url)
                // Only the protocol and authority are replaced; target.file keeps the path and
                // query, so a URL ending in /a?b still ends in /a?b under the new host.
                val connection = URL((System.getProperty("api.host") ?: "${target.protocol}://${target.authority}") + target.file).openConnection() as HttpURLConnection
                // NO_WRAP keeps the encoded credentials on one line, as a single header value.
                val credentials = Base64.encodeToString("$authId:$authPassword".toByteArray(), Base64.NO_WRAP)
                connection.setRequestProperty("Authorization", "Basic $credentials")
                // The connect and read timeouts are 10 seconds each.
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                // Any status other than 200 counts as failure, as does a thrown exception or a
                // body that is not a JSON object.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) JSONObject(connection.inputStream.bufferedReader().readText()) else null
            } catch (e: Exception) {
                null
            }
            // Exactly one callback runs, and it runs on the main thread.
            Handler(Looper.getMainLooper()).post { if (answer != null) onSuccess(answer) else onFailure() }
        }.start()
    }

    /** Fetches the pre-result of itemcd from the fortune API and stores it. */
    fun savePreResult(realmManager: RealmManager, spm: SharedPreferenceManager, appCode: String, itemcd: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
        request(Prefix.preResultUrl(appCode, itemcd), Prefix.fortuneApiAuthId, Prefix.fortuneApiAuthPassword, null, {
            // Stored with isPreResult true before onSuccess runs.
            realmManager.saveResult(appCode, itemcd, true, it.getString("preresult"))
            onSuccess()
        }, onFailure)
    }
}

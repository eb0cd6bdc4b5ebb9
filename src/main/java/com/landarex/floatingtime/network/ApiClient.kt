/*
 * Fetches update details and version history from one fixed HTTP server and returns the parsed
 * results through caller-supplied callbacks. It can also open an APK link in another app. Both
 * requests share one OkHttp client and are enqueued asynchronously, so the callbacks run on
 * OkHttp's worker threads, not the caller's thread. Each response body is read once as a string
 * and must be a successful, non-empty reply. It is then decoded with Gson, and each path through a
 * handler ends in a single onSuccess or onFailure call.
 */
package com.landarex.floatingtime.network

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * As a singleton, the object keeps one client and its connection pool for every call, with
 * 10-second connect and read limits.
 */
object ApiClient {
    /**
     * Endpoint names are appended directly, so the trailing slash is what places them under this
     * path.
     */
    private const val BASE_URL = "https://updates.example/"
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Server envelope. Gson fills fields by reflection regardless of Kotlin nullability, so data
     * can still be null at runtime when the JSON lacks it.
     */
    data class ApiResponse<T>(
        val code: Int,
        val message: String,
        val data: T
    )

    /**
     * The snake_case property names match the JSON keys, so Gson maps them without annotations.
     */
    data class UpdateInfo(
        val version_code: String,
        val version_name: String,
        val update_content: String,
        val release_date: String,
        val apk_url: String
    )

    /**
     * Same shape as UpdateInfo. apk_url gets a default because entries converted from an
     * UpdateInfo are built without the download link.
     */
    data class VersionInfo(
        val version_code: String,
        val version_name: String,
        val update_content: String,
        val release_date: String,
        val apk_url: String = ""
    )

    /**
     * Invoked from OkHttp's background thread, so any UI work must be moved to the main thread by
     * the implementer.
     */
    interface UpdateCallback {
        fun onSuccess(updateInfo: UpdateInfo)
        fun onFailure(e: Exception)
    }

    interface VersionLogsCallback {
        fun onSuccess(versionLogs: List<VersionInfo>)
        fun onFailure(e: Exception)
    }

    fun checkUpdate(context: Context, callback: UpdateCallback) {
        try {
            val request = Request.Builder()
                .url("${BASE_URL}check_update.php")
                .build()

            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onFailure(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Delivered after the try, so an exception thrown by onSuccess is not also
                    // reported to onFailure.
                    val updateInfo: UpdateInfo
                    try {
                        // The body stream can be consumed only once, so the string is kept and
                        // reused for parsing.
                        val responseBody = response.body?.string()
                        if (response.isSuccessful && responseBody != null) {
                            if (responseBody.isNotEmpty()) {
                                val type = object : TypeToken<ApiResponse<UpdateInfo>>() {}.type
                                // A body consisting of the JSON literal null decodes to null;
                                // reading its code then throws, which the catch below turns into
                                // onFailure.
                                val apiResponse = Gson().fromJson<ApiResponse<UpdateInfo>>(responseBody, type)
                                
                                // The server's code 0 and code 200 are both treated as success;
                                // a success without data (a body that is not the wrapper) fails.
                                // Any other code is reported with the server's message.
                                if (apiResponse.code == 0 || apiResponse.code == 200) {
                                    updateInfo = checkNotNull(apiResponse.data) { "No update info in response" }
                                } else {
                                    // 服务器返回错误，传递错误信息
                                    callback.onFailure(Exception(apiResponse.message))
                                    return
                                }
                            } else {
                                // A body that is present but zero-length ends here.
                                callback.onFailure(Exception("Empty response body"))
                                return
                            }
                        } else {
                            // A non-2xx status, for example 404, is reported as "Invalid response:
                            // 404" without looking at the body.
                            callback.onFailure(Exception("Invalid response: ${response.code}"))
                            return
                        }
                    } catch (e: Exception) {
                        callback.onFailure(e)
                        return
                    }
                    callback.onSuccess(updateInfo)
                }
            })
        } catch (e: Exception) {
            // Catches errors raised while building or enqueuing the request, such as a malformed
            // URL, before any network work starts.
            callback.onFailure(e)
        }
    }

    /**
     * Accepts three body shapes, tried in order: the wrapped list, a bare array, and then a single
     * update object.
     */
    fun getVersionLogs(callback: VersionLogsCallback) {
        try {
            val request = Request.Builder()
                .url("${BASE_URL}get_versions.php")
                .build()

            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.onFailure(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    // Delivered after the parse, so an exception thrown by onSuccess is neither
                    // taken for a parse failure nor reported to onFailure.
                    val versionLogs: List<VersionInfo>
                    try {
                        val responseBody = response.body?.string()
                        if (response.isSuccessful && responseBody != null) {
                            if (responseBody.isNotEmpty()) {
                                // 优先解析为ApiResponse格式
                                versionLogs = try {
                                    // The wrapped format is tried first. A bare JSON array fails
                                    // here because the wrapper expects an object, and a bare
                                    // object has no data, so control falls through to the
                                    // parses below.
                                    val type = object : TypeToken<ApiResponse<List<VersionInfo>>>() {}.type
                                    // The wrapper must be a JSON object, so a bare array throws
                                    // here and the array parse below is used instead.
                                    val apiResponse = Gson().fromJson<ApiResponse<List<VersionInfo>>>(responseBody, type)
                                    
                                    if (apiResponse.code == 0 || apiResponse.code == 200) {
                                        // A bare object decodes with no data; this throws
                                        // IllegalStateException, which sends control to the
                                        // fallback parses.
                                        checkNotNull(apiResponse.data)
                                    } else {
                                        // 服务器返回错误，传递错误信息
                                        callback.onFailure(Exception(apiResponse.message))
                                        // An explicit server error code stops here, because
                                        // returning is not an exception and so skips the fallback
                                        // parses.
                                        return
                                    }
                                } catch (e: Exception) {
                                    // 解析为ApiResponse失败，尝试直接解析为VersionInfo数组
                                    try {
                                        val type = object : TypeToken<Array<VersionInfo>>() {}.type
                                        // Handles a top-level array; for example, [{…},{…}] yields
                                        // a two-entry list.
                                        val logs = Gson().fromJson<Array<VersionInfo>>(responseBody, type)
                                        logs.toList()
                                    } catch (e: Exception) {
                                        // 直接解析为VersionInfo数组失败，尝试解析为UpdateInfo并转换
                                        try {
                                            // As a last resort, the body is read as one UpdateInfo
                                            // and wrapped in a one-element list, dropping apk_url.
                                            val updateInfo = Gson().fromJson(responseBody, UpdateInfo::class.java)
                                            val versionInfo = VersionInfo(
                                                version_code = updateInfo.version_code,
                                                version_name = updateInfo.version_name,
                                                update_content = updateInfo.update_content,
                                                release_date = updateInfo.release_date
                                            )
                                            listOf(versionInfo)
                                        } catch (e: Exception) {
                                            // 所有解析方式都失败
                                            callback.onFailure(Exception("Failed to parse response: ${e.message}"))
                                            return
                                        }
                                    }
                                }
                            } else {
                                callback.onFailure(Exception("Empty response body"))
                                return
                            }
                        } else {
                            callback.onFailure(Exception("Invalid response: ${response.code}"))
                            return
                        }
                    } catch (e: Exception) {
                        // Also covers an IOException raised while reading the body.
                        callback.onFailure(e)
                        return
                    }
                    // Reached only when one of the three parses set versionLogs.
                    callback.onSuccess(versionLogs)
                }
            })
        } catch (e: Exception) {
            callback.onFailure(e)
        }
    }

    /**
     * Hands the URL to whichever installed app handles ACTION_VIEW for it. startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    fun downloadApk(context: Context, apkUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        // Uri.parse does not validate the string, so a bad URL surfaces only when an app tries to
        // open it.
        intent.data = Uri.parse(apkUrl)
        context.startActivity(intent)
    }
}

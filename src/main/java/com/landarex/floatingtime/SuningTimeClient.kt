/*
 * Keeps a clock corrected against a remote HTTP time endpoint. syncTime fetches the server's
 * millisecond time as JSON, parses it with Gson into SuningTimeResponse, and stores the difference
 * from the local clock in offset. getCurrentTime and getCurrentTimeMillis add that offset to the
 * local clock. While lastSyncTime is still 0 they call syncTime first, so the first read blocks on
 * the network. One lazily created shared instance holds this state.
 */
package com.landarex.floatingtime

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date

/**
 * 苏宁时间服务客户端
 */
class SuningTimeClient private constructor() : TimeSource {
    companion object {
        private const val SUNING_TIME_URL = "https://f.m.suning.com/api/ct.do"
        
        // 单例实例
        val instance: SuningTimeClient by lazy { SuningTimeClient() }
    }
    
    // Gson实例
    private val gson = Gson()
    
    // 上次同步时间戳
    private var lastSyncTime: Long = 0
    
    // 本地时间与服务器时间的偏移量
    private var offset: Long = 0
    
    /**
     * 同步网络时间
     * @return 是否同步成功
     */
    override fun syncTime(): Boolean {
        try {
            val connection = URL(SUNING_TIME_URL).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            
            // Any status other than 200 skips parsing and falls through to return false, leaving
            // offset and lastSyncTime unchanged.
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                val response = BufferedReader(InputStreamReader(connection.inputStream)).use { it.readText() }
                
                val timeResponse = gson.fromJson(response, SuningTimeResponse::class.java)
                
                // Only code "1" counts as success, and any other code keeps the previous offset.
                if (timeResponse.code == "1") {
                    val serverTime = timeResponse.currentTime
                    val localTime = System.currentTimeMillis()
                    
                    // Example: a server time of 1000500 and a local time of 1000000 give an offset
                    // of 500, so a later local reading of 1002000 is reported as 1002500. A local
                    // clock that runs ahead gives a negative offset.
                    offset = serverTime - localTime
                    lastSyncTime = localTime
                    
                    connection.disconnect()
                    return true
                }
            }
            
            connection.disconnect()
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            // 同步失败返回false，调用方决定如何处理
            return false
        }
    }
    
    /**
     * 获取当前时间（基于网络时间偏移量计算）
     * @return 当前时间
     */
    override fun getCurrentTime(): Date {
        // 如果尚未同步过时间，进行初始同步（会阻塞当前线程）
        if (lastSyncTime == 0L) {
            // A failed sync leaves lastSyncTime at 0, so each later read tries again. Until one
            // succeeds, offset stays 0 and the plain local time is returned.
            syncTime()
        }
        
        val timeMillis = System.currentTimeMillis() + offset
        return Date(timeMillis)
    }
    
    /**
     * 获取当前时间戳（基于网络时间偏移量计算）
     * @return 当前时间戳
     */
    override fun getCurrentTimeMillis(): Long {
        // 如果尚未同步过时间，进行初始同步（会阻塞当前线程）
        if (lastSyncTime == 0L) {
            // This is the same lazy first sync as in getCurrentTime, and the two reads differ only
            // in their return type.
            syncTime()
        }
        
        // 获取当前本地时间并应用偏移量
        val localTime = System.currentTimeMillis()
        return localTime + offset
    }
    
    /**
     * 苏宁API响应数据类
     */
    data class SuningTimeResponse(
        @SerializedName("api") val api: String,
        @SerializedName("code") val code: String,
        @SerializedName("currentTime") val currentTime: Long,
        @SerializedName("msg") val msg: String
    )
}

package com.landarex.floatingtime

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.util.Date

/**
 * 真实的NTP（网络时间协议）客户端，从多个NTP服务器中获取网络时间
 * @class NtpClient
 * @singleton
 */
class NtpClient private constructor() : TimeSource {
    private var offset: Long = 0
    private var lastSyncTime: Long = 0

    companion object {
        private const val NTP_PORT = 123
        private const val NTP_PACKET_SIZE = 48
        private const val NTP_STRATUM_DEATH = 0
        private const val NTP_STRATUM_MAX = 15

        val instance: NtpClient by lazy { NtpClient() }

        // NTP server addresses
        private val NTP_SERVERS = arrayOf(
            "ntp.ntsc.ac.cn", "cn.ntp.org.cn", "time1.aliyun.com", "time2.aliyun.com", "pool.ntp.org"
        )

        private const val NTP_VERSION = 3
        private const val NTP_MODE_CLIENT = 3
        private const val NTP_LEAP_NOSYNC = 3
    }

    /**
     * Sync time with NTP server
     * @return true if successful, false otherwise
     */
    override fun syncTime(): Boolean {
        // Try each NTP server
        for (server in NTP_SERVERS) {
            if (syncTimeWithServer(server)) {
                return true
            }
        }
        return false
    }

    /**
     * Sync time with specific NTP server
     * @param host NTP server address
     * @return true if successful, false otherwise
     */
    private fun syncTimeWithServer(host: String): Boolean {
        var socket: DatagramSocket? = null
        try {
            socket = DatagramSocket()
            socket.soTimeout = 5000 // 5 second timeout

            val address = InetAddress.getByName(host)
            val packet = DatagramPacket(ByteArray(NTP_PACKET_SIZE), NTP_PACKET_SIZE, address, NTP_PORT)

            // Set NTP request packet
            val buffer = ByteArray(NTP_PACKET_SIZE)
            buffer[0] = (NTP_LEAP_NOSYNC shl 6 or (NTP_VERSION shl 3) or NTP_MODE_CLIENT).toByte()

            // Set transmit timestamp
            val transmitTimestamp = System.currentTimeMillis()
            writeTimestamp(buffer, 40, transmitTimestamp)

            packet.data = buffer

            // Send packet
            socket.send(packet)

            // Receive response
            socket.receive(packet)

            // Calculate clock offset
            val rcvTimestamp = System.currentTimeMillis()
            val receiveTimestamp = readTimestamp(packet.data, 32)

            // Offset: server receive time plus half the round trip, minus the local time
            offset = (receiveTimestamp + (rcvTimestamp - transmitTimestamp) / 2) - System.currentTimeMillis()
            lastSyncTime = System.currentTimeMillis()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // Closed on every path, so a timeout or a failed lookup leaks no socket
            socket?.close()
        }
    }

    /**
     * Get current time with offset
     * @return Current time
     */
    override fun getCurrentTime(): Date {
        // Sync time if never synced
        if (lastSyncTime == 0L) {
            syncTime()
        }

        val currentTime = System.currentTimeMillis() + offset
        return Date(currentTime)
    }

    /**
     * Get current time millis with offset
     * @return Current time millis
     */
    override fun getCurrentTimeMillis(): Long {
        return System.currentTimeMillis() + offset
    }

    /**
     * Write timestamp to NTP packet
     */
    private fun writeTimestamp(buffer: ByteArray, offset: Int, timestamp: Long) {
        val seconds = timestamp / 1000 + 0x83AA7E80 // NTP epoch adjustment
        val fraction = ((timestamp % 1000) * 0x100000000L / 1000)

        buffer[offset] = (seconds shr 24).toByte()
        buffer[offset + 1] = (seconds shr 16).toByte()
        buffer[offset + 2] = (seconds shr 8).toByte()
        buffer[offset + 3] = seconds.toByte()

        buffer[offset + 4] = (fraction shr 24).toByte()
        buffer[offset + 5] = (fraction shr 16).toByte()
        buffer[offset + 6] = (fraction shr 8).toByte()
        buffer[offset + 7] = fraction.toByte()
    }

    /**
     * Read timestamp from NTP packet
     */
    private fun readTimestamp(buffer: ByteArray, offset: Int): Long {
        val seconds = (
                (buffer[offset].toLong() and 0xFF shl 24) or
                        (buffer[offset + 1].toLong() and 0xFF shl 16) or
                        (buffer[offset + 2].toLong() and 0xFF shl 8) or
                        (buffer[offset + 3].toLong() and 0xFF)
                )

        val fraction = (
                (buffer[offset + 4].toLong() and 0xFF shl 24) or
                        (buffer[offset + 5].toLong() and 0xFF shl 16) or
                        (buffer[offset + 6].toLong() and 0xFF shl 8) or
                        (buffer[offset + 7].toLong() and 0xFF)
                )

        // Convert to milliseconds
        return ((seconds - 0x83AA7E80) * 1000) + ((fraction * 1000) / 0x100000000L)
    }
}

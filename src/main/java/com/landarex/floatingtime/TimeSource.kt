package com.landarex.floatingtime

import java.util.Date

/**
 * 时间源接口，定义获取时间的标准方法
 */
interface TimeSource {
    /**
     * 获取同步后的当前时间
     * @return 校正过的精确时间
     */
    fun getCurrentTime(): Date
    
    /**
     * 获取当前时间戳（毫秒）
     * @return 校正过的精确时间戳
     */
    fun getCurrentTimeMillis(): Long
    
    /**
     * 同步时间到时间源
     * @return 是否同步成功
     */
    fun syncTime(): Boolean
}

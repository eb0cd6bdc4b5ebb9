/*
 * Stores the floating-time display settings and window position in one private SharedPreferences
 * file behind a process-wide singleton. Each setting has a save and a get method with a default.
 * Numeric settings are clamped both when written and when read, so out-of-range values stored by
 * other code still come back in range. Writes use apply(), which updates memory at once and
 * persists to disk asynchronously.
 */
package com.landarex.floatingtime

import android.content.Context
import android.content.SharedPreferences

/**
 * The constructor is private; getInstance is the only way to obtain an instance.
 */
class PreferencesManager private constructor(context: Context) {
    private val PREFERENCES_NAME = "floating_time_preferences"
    private val KEY_FONT_STYLE = "font_style"
    private val KEY_TEXT_COLOR = "text_color"
    private val KEY_SHOW_CLOSE_BUTTON = "show_close_button"
    private val KEY_MILLISECONDS_DIGITS = "milliseconds_digits"
    private val KEY_BACKGROUND_OPACITY = "background_opacity"
    private val KEY_TEXT_SIZE = "text_size"
    private val KEY_FLOATING_WINDOW_X = "floating_window_x"
    private val KEY_FLOATING_WINDOW_Y = "floating_window_y"
    private val KEY_TIME_SOURCE = "time_source"
    private val KEY_SHOW_TIME_SOURCE = "show_time_source"

    private val DEFAULT_FONT_STYLE = "normal"
    private val DEFAULT_TEXT_COLOR = "white"
    private val DEFAULT_SHOW_CLOSE_BUTTON = true
    private val DEFAULT_MILLISECONDS_DIGITS = 3
    private val DEFAULT_BACKGROUND_OPACITY = 255
    private val DEFAULT_TEXT_SIZE = 24
    private val DEFAULT_TIME_SOURCE = "ntp"
    private val DEFAULT_SHOW_TIME_SOURCE = true

    /**
     * Opened once per instance; all getters and setters share this handle.
     */
    private val sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    companion object {
        @Volatile
        private var INSTANCE: PreferencesManager? = null

        // Double-checked locking: the volatile read avoids locking once INSTANCE is set, and the
        // second check inside synchronized stops two threads from each building one. The
        // application context is kept so no Activity is held by the singleton.
        fun getInstance(context: Context): PreferencesManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PreferencesManager(context.applicationContext).also { INSTANCE = it }
            }
        }
    }

    fun saveFontStyle(fontStyle: String) {
        sharedPreferences.edit().putString(KEY_FONT_STYLE, fontStyle).apply()
    }

    fun getFontStyle(): String {
        // getString can return null, so the default is applied a second time with the Elvis
        // operator.
        return sharedPreferences.getString(KEY_FONT_STYLE, DEFAULT_FONT_STYLE) ?: DEFAULT_FONT_STYLE
    }

    fun saveTextColor(textColor: String) {
        sharedPreferences.edit().putString(KEY_TEXT_COLOR, textColor).apply()
    }

    fun getTextColor(): String {
        return sharedPreferences.getString(KEY_TEXT_COLOR, DEFAULT_TEXT_COLOR) ?: DEFAULT_TEXT_COLOR
    }

    fun saveShowCloseButton(show: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_SHOW_CLOSE_BUTTON, show).apply()
    }

    fun getShowCloseButton(): Boolean {
        return sharedPreferences.getBoolean(KEY_SHOW_CLOSE_BUTTON, DEFAULT_SHOW_CLOSE_BUTTON)
    }

    fun saveMillisecondsDigits(digits: Int) {
        // Clamped to 0..3, so 5 is stored as 3 and -1 as 0. getMillisecondsDigits clamps again on
        // read.
        val validDigits = if (digits < 0) 0 else if (digits > 3) 3 else digits
        sharedPreferences.edit().putInt(KEY_MILLISECONDS_DIGITS, validDigits).apply()
    }

    fun getMillisecondsDigits(): Int {
        val digits = sharedPreferences.getInt(KEY_MILLISECONDS_DIGITS, DEFAULT_MILLISECONDS_DIGITS)
        // 确保毫秒位数在有效范围内
        return when {
            digits < 0 -> 0
            digits > 3 -> 3
            else -> digits
        }
    }

    fun saveBackgroundOpacity(opacity: Int) {
        // Clamped to 0..255, with 255 as the default. For example, 300 is stored as 255.
        val validOpacity = if (opacity < 0) 0 else if (opacity > 255) 255 else opacity
        sharedPreferences.edit().putInt(KEY_BACKGROUND_OPACITY, validOpacity).apply()
    }

    fun getBackgroundOpacity(): Int {
        val opacity = sharedPreferences.getInt(KEY_BACKGROUND_OPACITY, DEFAULT_BACKGROUND_OPACITY)
        // 确保透明度在有效范围内
        return when {
            opacity < 0 -> 0
            opacity > 255 -> 255
            else -> opacity
        }
    }

    fun saveTextSize(textSize: Int) {
        // Clamped to 12..24. The default of 24 is also the upper bound, so 30 is stored as 24 and
        // 8 as 12.
        val validSize = if (textSize < 12) 12 else if (textSize > 24) 24 else textSize
        sharedPreferences.edit().putInt(KEY_TEXT_SIZE, validSize).apply()
    }

    fun getTextSize(): Int {
        val size = sharedPreferences.getInt(KEY_TEXT_SIZE, DEFAULT_TEXT_SIZE)
        // 确保文字大小在有效范围内
        return when {
            size < 12 -> 12
            size > 24 -> 24
            else -> size
        }
    }

    fun saveFloatingWindowPosition(x: Int, y: Int) {
        // Both coordinates go into one edit, so they are applied together. Neither coordinate is
        // range-checked.
        sharedPreferences.edit()
            .putInt(KEY_FLOATING_WINDOW_X, x)
            .putInt(KEY_FLOATING_WINDOW_Y, y)
            .apply()
    }

    fun getFloatingWindowX(): Int {
        // Returns 100 when no position has been saved yet; getFloatingWindowY does the same.
        return sharedPreferences.getInt(KEY_FLOATING_WINDOW_X, 100)
    }

    fun getFloatingWindowY(): Int {
        return sharedPreferences.getInt(KEY_FLOATING_WINDOW_Y, 100)
    }

    fun saveTimeSource(source: String) {
        // Any string is accepted unchanged; the default when unset is "ntp".
        sharedPreferences.edit().putString(KEY_TIME_SOURCE, source).apply()
    }

    fun getTimeSource(): String {
        return sharedPreferences.getString(KEY_TIME_SOURCE, DEFAULT_TIME_SOURCE) ?: DEFAULT_TIME_SOURCE
    }

    fun saveShowTimeSource(show: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_SHOW_TIME_SOURCE, show).apply()
    }

    fun getShowTimeSource(): Boolean {
        return sharedPreferences.getBoolean(KEY_SHOW_TIME_SOURCE, DEFAULT_SHOW_TIME_SOURCE)
    }

    /**
     * Exposes the raw preferences. Writes made through it skip the clamping in the save methods,
     * though the getters still clamp the numeric values on read.
     */
    fun getSharedPreferences(): SharedPreferences {
        return sharedPreferences
    }
}

/*
 * Shows a draggable overlay window with the current time, taken from a time source chosen in
 * preferences, repainted on the main thread every 50 ms and resynchronized in the background every
 * 30 minutes. createAndShowFloatingWindow picks the source, inflates the view, applies the stored
 * style settings, builds window params at the saved position, adds the view and only then starts
 * the timers. While a drag is in progress the timers are stopped and the window follows the
 * pointer through its layout params. On release the position is saved and the timers restart.
 * hideFloatingWindow detaches the view and clears every view reference and the params, so
 * isShowing reports false until the window is created again.
 */
package com.landarex.floatingtime

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * The constructor is private, so getInstance is the only way to get an instance and all callers
 * share it.
 */
class FloatingWindowManager private constructor(context: Context) {

    companion object {
        /**
         * Volatile so a thread that reads the field outside the lock sees a fully built instance;
         * the second null check inside synchronized stops two racing threads from each creating
         * one.
         */
        @Volatile
        private var sharedInstance: FloatingWindowManager? = null

        fun getInstance(context: Context): FloatingWindowManager {
            return sharedInstance ?: synchronized(this) {
                sharedInstance ?: FloatingWindowManager(context.applicationContext).also {
                    sharedInstance = it
                }
            }
        }
    }

    /**
     * Holding the application context means this long-lived object never keeps an Activity alive;
     * createAndShowFloatingWindow sets the window manager, while hideFloatingWindow clears the
     * view and params.
     */
    private val mContext: Context = context.applicationContext
    private var mWindowManager: WindowManager? = null
    private var mFloatingView: View? = null
    private var mLayoutParams: WindowManager.LayoutParams? = null

    /**
     * Timer tasks run on background timer threads, so display updates are posted through this
     * handler because views may only be touched on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Both timers are non-null only between startUpdatingTime and stopUpdatingTime.
     */
    private var mUpdateTimer: Timer? = null
    private var mSyncTimer: Timer? = null

    // 时间源客户端
    private val ntpClient = NtpClient.instance
    private val suningTimeClient = SuningTimeClient.instance
    /**
     * Reassigned on each createAndShowFloatingWindow, then read both by syncTime on worker threads
     * and by updateTimeDisplay on the main thread.
     */
    private var currentTimeSource: TimeSource = ntpClient

    // 偏好设置
    private val preferencesManager = PreferencesManager.getInstance(context)

    // 时间显示组件
    private var mTimePrefix: TextView? = null
    /**
     * These stay null until createFloatingView runs and again after hideFloatingWindow, and every
     * use goes through a safe call, so view updates while hidden do nothing.
     */
    private var mTimeHour: TextView? = null
    private var mTimeSeparator1: TextView? = null
    private var mTimeMinute: TextView? = null
    private var mTimeSeparator2: TextView? = null
    private var mTimeSecond: TextView? = null
    private var mTimeSeparator3: TextView? = null
    private var mTimeMillisecond: TextView? = null

    // 毫秒位数：0=不显示, 1=1位, 2=2位, 3=3位
    private var mMsDigits: Int = 3

    /**
     * Captured on ACTION_DOWN and used by each MOVE: with the window at (100, 200) and a press at
     * raw (50, 60), a pointer at (80, 50) moves the window to (130, 190).
     */
    private var initialX: Int = 0
    private var initialY: Int = 0
    private var initialTouchX: Float = 0f
    private var initialTouchY: Float = 0f

    /**
     * Calling this while the window is already shown replaces the old view rather than adding a
     * second one.
     */
    fun createAndShowFloatingWindow() {
        try {
            // 安全获取 WindowManager
            val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
            mWindowManager = wm
            // Without a WindowManager nothing is created and no timers start.
            if (wm == null) {
                Toast.makeText(mContext, "无法获取WindowManager服务", Toast.LENGTH_SHORT).show()
                return
            }

            // Hiding first also stops the old timers and clears the old params before new ones are
            // built.
            if (isShowing()) {
                hideFloatingWindow()
            }

            // 初始化当前时间源
            currentTimeSource = when (preferencesManager.getTimeSource()) {
                "suning" -> suningTimeClient
                else -> ntpClient
            }

            // The source must be chosen before this call, because createFloatingView already
            // paints the time once through currentTimeSource.
            createFloatingView()
            createLayoutParams()

            // Any exception thrown while adding the view, such as when the overlay cannot be
            // added, lands in the catch below and is shown as a toast.
            mFloatingView?.let { view ->
                mLayoutParams?.let { params ->
                    mWindowManager?.addView(view, params)
                }
            }

            // Timers start only after the view has been handed to the window manager.
            startUpdatingTime()

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(mContext, "创建悬浮窗失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Inflating with a null root means the root's XML layout attributes are not turned into parent
     * params; the window params from createLayoutParams size the window instead.
     */
    private fun createFloatingView() {
        val inflater = LayoutInflater.from(mContext)
        mFloatingView = inflater.inflate(R.layout.floating_time_layout, null)

        // 找到所有时间相关的TextView
        mTimePrefix = mFloatingView?.findViewById(R.id.time_prefix)
        mTimeHour = mFloatingView?.findViewById(R.id.time_hour)
        mTimeSeparator1 = mFloatingView?.findViewById(R.id.time_separator1)
        mTimeMinute = mFloatingView?.findViewById(R.id.time_minute)
        mTimeSeparator2 = mFloatingView?.findViewById(R.id.time_separator2)
        mTimeSecond = mFloatingView?.findViewById(R.id.time_second)
        mTimeSeparator3 = mFloatingView?.findViewById(R.id.time_separator3)
        mTimeMillisecond = mFloatingView?.findViewById(R.id.time_millisecond)

        val closeButton = mFloatingView?.findViewById<ImageButton>(R.id.close_button)
        closeButton?.setOnClickListener {
            hideFloatingWindow()
        }

        // 应用所有样式设置
        val rootLayout = mFloatingView?.findViewById<View>(R.id.root_layout)
        // Styling must follow the lookups above, since every apply helper works through the text
        // view fields.
        applyStyleSettings(closeButton, rootLayout)

        // Paints real values before the view is added, so the first frame shows the time instead
        // of whatever the layout holds.
        updateTimeDisplay()

        // The touch listener takes the whole gesture, so this click listener is reached only
        // through performClick when handleTouchEvent sees a tap.
        mFloatingView?.setOnTouchListener { _, event ->
            handleTouchEvent(event)
        }

        mFloatingView?.setOnClickListener {
            Toast.makeText(mContext, "悬浮窗被点击", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Order matters: the text size is set before adjustMillisecondsWidth reads it back from the
     * view, and mMsDigits is set before applyMillisecondsSettings and adjustEndMargin read it.
     */
    private fun applyStyleSettings(closeButton: ImageButton?, rootLayout: View?) {
        // 1. 应用字体大小
        val textSize = preferencesManager.getTextSize()
        applyTextSizeToAll(textSize.toFloat())

        // 2. 应用字体风格并相应切换关闭按钮图片
        val fontStyle = preferencesManager.getFontStyle()
        applyFontStyleToAll(fontStyle)

        // 关闭按钮图片切换
        if (fontStyle == "bold") {
            closeButton?.setImageResource(R.drawable.ic_close_bold)
        } else {
            closeButton?.setImageResource(R.drawable.ic_close)
        }

        // 3. 应用字体颜色
        val textColor = getColorFromName(preferencesManager.getTextColor())
        applyTextColorToAll(textColor)
        // Tinting the icon with the text color keeps the close button the same color as the
        // digits.
        closeButton?.imageTintList = ColorStateList.valueOf(textColor)

        // 4. 应用毫秒显示位数
        mMsDigits = preferencesManager.getMillisecondsDigits()
        applyMillisecondsSettings()

        // 5. 应用关闭按钮显示状态
        val showCloseButton = preferencesManager.getShowCloseButton()
        closeButton?.visibility = if (showCloseButton) View.VISIBLE else View.GONE

        // 6. 调整间距
        adjustEndMargin(showCloseButton)

        // 7. 应用背景透明度
        val backgroundOpacity = preferencesManager.getBackgroundOpacity()
        // Drawable alpha runs 0 to 255; if the root view has no background, nothing changes.
        rootLayout?.background?.alpha = backgroundOpacity
    }

    /**
     * Only the rightmost visible text view gets an end margin, and only when the close button is
     * hidden. With no button and no milliseconds the seconds view gets it; with no button and
     * milliseconds shown the milliseconds view gets it; with the button shown both get zero.
     */
    private fun adjustEndMargin(showCloseButton: Boolean) {
        val textMargin = mContext.resources.getDimensionPixelSize(R.dimen.time_text_end_margin)
        val secondMargin = mContext.resources.getDimensionPixelSize(R.dimen.time_second_end_margin)

        // 调整秒的间距
        mTimeSecond?.let { second ->
            val params = second.layoutParams as ConstraintLayout.LayoutParams
            if (!showCloseButton && mMsDigits == 0) {
                // 不显示关闭按钮且不显示毫秒：使用特殊间距
                params.rightMargin = secondMargin
            } else {
                // 其他情况：正常间距（由约束控制）
                params.rightMargin = 0
            }
            // Assigning the params back is what requests a new layout with the changed margin.
            second.layoutParams = params
        }

        // 调整毫秒的间距
        mTimeMillisecond?.let { ms ->
            val params = ms.layoutParams as ConstraintLayout.LayoutParams
            if (!showCloseButton && mMsDigits > 0) {
                // 不显示关闭按钮且显示毫秒：使用特殊间距
                params.rightMargin = textMargin
            } else {
                // 其他情况：正常间距（由约束控制）
                params.rightMargin = 0
            }
            ms.layoutParams = params
        }
    }

    /**
     * The TextView textSize setter takes scaled pixels, so the stored preference is used as sp.
     */
    private fun applyTextSizeToAll(textSize: Float) {
        mTimePrefix?.textSize = textSize
        mTimeHour?.textSize = textSize
        mTimeSeparator1?.textSize = textSize
        mTimeMinute?.textSize = textSize
        mTimeSeparator2?.textSize = textSize
        mTimeSecond?.textSize = textSize
        mTimeSeparator3?.textSize = textSize
        mTimeMillisecond?.textSize = textSize
    }

    /**
     * Null or unknown names fall back to NORMAL; a null typeface with a style applies that style
     * to the default font.
     */
    private fun applyFontStyleToAll(fontStyle: String?) {
        val style = when (fontStyle) {
            "bold" -> Typeface.BOLD
            "italic" -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }

        mTimePrefix?.setTypeface(null, style)
        mTimeHour?.setTypeface(null, style)
        mTimeSeparator1?.setTypeface(null, style)
        mTimeMinute?.setTypeface(null, style)
        mTimeSeparator2?.setTypeface(null, style)
        mTimeSecond?.setTypeface(null, style)
        mTimeSeparator3?.setTypeface(null, style)
        mTimeMillisecond?.setTypeface(null, style)
    }

    private fun applyTextColorToAll(textColor: Int) {
        mTimePrefix?.setTextColor(textColor)
        mTimeHour?.setTextColor(textColor)
        mTimeSeparator1?.setTextColor(textColor)
        mTimeMinute?.setTextColor(textColor)
        mTimeSeparator2?.setTextColor(textColor)
        mTimeSecond?.setTextColor(textColor)
        mTimeSeparator3?.setTextColor(textColor)
        mTimeMillisecond?.setTextColor(textColor)
    }

    /**
     * Rewires the right end of the constraint chain: with milliseconds hidden, the seconds view
     * ends at the close button or at the parent; with them shown, the seconds view ends at the
     * third separator and the close button starts after the milliseconds view.
     */
    private fun applyMillisecondsSettings() {
        val showCloseButton = preferencesManager.getShowCloseButton()

        if (mMsDigits == 0) {
            // 不显示毫秒
            mTimeSeparator3?.visibility = View.GONE
            mTimeMillisecond?.visibility = View.GONE

            // 调整约束以适应隐藏毫秒
            if (showCloseButton) {
                // 如果关闭按钮显示，时间应该约束到关闭按钮左侧
                mTimeSecond?.let { second ->
                    val params = second.layoutParams as ConstraintLayout.LayoutParams
                    // The other end constraint is unset so the seconds view keeps exactly one
                    // horizontal end anchor.
                    params.endToStart = R.id.close_button
                    params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    second.layoutParams = params
                }

                // 调整关闭按钮的起始约束
                mFloatingView?.findViewById<ImageButton>(R.id.close_button)?.let { closeButton ->
                    val params = closeButton.layoutParams as ConstraintLayout.LayoutParams
                    // The millisecond views are GONE at this point, so the close button is
                    // anchored directly to the seconds view.
                    params.startToEnd = R.id.time_second
                    closeButton.layoutParams = params
                }
            } else {
                // 如果关闭按钮不显示，时间约束到父容器右侧
                mTimeSecond?.let { second ->
                    val params = second.layoutParams as ConstraintLayout.LayoutParams
                    params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    params.endToStart = ConstraintLayout.LayoutParams.UNSET
                    second.layoutParams = params
                }
            }
        } else {
            // 显示毫秒
            mTimeSeparator3?.visibility = View.VISIBLE
            mTimeMillisecond?.visibility = View.VISIBLE

            // 恢复毫秒的约束关系
            mTimeSecond?.let { second ->
                val params = second.layoutParams as ConstraintLayout.LayoutParams
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET
                params.endToStart = R.id.time_separator3
                second.layoutParams = params
            }

            // 恢复关闭按钮的约束关系
            mFloatingView?.findViewById<ImageButton>(R.id.close_button)?.let { closeButton ->
                val params = closeButton.layoutParams as ConstraintLayout.LayoutParams
                params.startToEnd = R.id.time_millisecond
                closeButton.layoutParams = params
            }

            // 根据毫秒位数调整显示
            adjustMillisecondsWidth(mMsDigits)
        }
    }

    /**
     * Gives the millisecond view an explicit pixel width, so its size no longer depends on the
     * text shown on each tick.
     */
    private fun adjustMillisecondsWidth(digits: Int) {
        mTimeMillisecond?.let { textView ->
            // 根据字体大小（sp）和位数动态计算宽度
            val textSize = textView.textSize / mContext.resources.displayMetrics.scaledDensity

            // 基础宽度，根据字体大小和位数调整
            val baseWidthPerDigit = when {
                // textSize above is converted from pixels back to sp, so the thresholds are sp: 14
                // sp falls in the medium bucket, and 12 sp or less in the small one.
                textSize <= 12f ->
                    mContext.resources.getDimensionPixelSize(R.dimen.ms_char_width_small) // 小字体
                textSize <= 16f ->
                    mContext.resources.getDimensionPixelSize(R.dimen.ms_char_width_medium) // 中等字体
                textSize <= 20f ->
                    mContext.resources.getDimensionPixelSize(R.dimen.ms_char_width_large) // 大字体
                else -> mContext.resources.getDimensionPixelSize(R.dimen.ms_char_width_xlarge) // 超大字体
            }

            // For example, 2 digits with a medium width w and padding p gives 2w + p pixels; 0
            // digits never reaches here because applyMillisecondsSettings calls this only when
            // digits is not 0.
            val totalWidth = digits * baseWidthPerDigit +
                    mContext.resources.getDimensionPixelSize(R.dimen.ms_width_padding) // 左右padding

            // 更新毫秒TextView宽度
            val params = textView.layoutParams
            params.width = totalWidth
            textView.layoutParams = params
        }
    }

    /**
     * Null or any unlisted name gives white.
     */
    private fun getColorFromName(colorName: String?): Int {
        return when (colorName) {
            "black" -> Color.BLACK
            "red" -> Color.RED
            "blue" -> Color.BLUE
            "green" -> Color.GREEN
            "yellow" -> Color.YELLOW
            "purple" -> Color.rgb(128, 0, 128)
            else -> Color.WHITE
        }
    }

    /**
     * TYPE_APPLICATION_OVERLAY is required from API 26, so older versions use TYPE_PHONE.
     * NOT_FOCUSABLE leaves key input with the window behind, and LAYOUT_NO_LIMITS lets the window
     * be placed partly off screen.
     */
    private fun createLayoutParams() {
        val layoutFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        // 从偏好设置读取保存的位置
        val savedX = preferencesManager.getFloatingWindowX()
        val savedY = preferencesManager.getFloatingWindowY()

        mLayoutParams = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            layoutFlag,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        ).apply {
            // With TOP or START gravity, x and y are offsets from the top-left corner, which is
            // what the drag arithmetic adds pointer deltas to.
            gravity = Gravity.TOP or Gravity.START
            x = savedX
            y = savedY
        }
    }

    /**
     * ACTION_DOWN must return true, or this view receives no MOVE or UP for the gesture. ACTION_UP
     * and ACTION_CANCEL fall through and return false; as this listener takes the gesture, an UP
     * that did not move past the touch slop performs the click itself.
     */
    private fun handleTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Falls back to 0 if the params are gone.
                initialX = mLayoutParams?.x ?: 0
                initialY = mLayoutParams?.y ?: 0
                initialTouchX = event.rawX
                initialTouchY = event.rawY
                // 拖拽时暂停更新
                stopUpdatingTime()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The raw, screen-based deltas are truncated to whole pixels before being added to
                // the starting window position.
                val x = initialX + (event.rawX - initialTouchX).toInt()
                val y = initialY + (event.rawY - initialTouchY).toInt()

                mLayoutParams?.x = x
                mLayoutParams?.y = y

                // updateViewLayout moves the existing window to the new x and y without re-adding
                // it.
                mFloatingView?.let { view ->
                    mLayoutParams?.let { params ->
                        mWindowManager?.updateViewLayout(view, params)
                    }
                }
                return true
            }
            // CANCEL also saves the position and restarts the timers, so an interrupted drag keeps
            // where the window was moved; for a tap the saved values equal the start position.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 保存悬浮窗位置
                mLayoutParams?.let { params ->
                    preferencesManager.saveFloatingWindowPosition(params.x, params.y)
                }
                // The slop test uses the total displacement from the press point, so a drag that
                // returns near its start still counts as a tap.
                val slop = ViewConfiguration.get(mContext).scaledTouchSlop
                if (event.action == MotionEvent.ACTION_UP && abs(event.rawX - initialTouchX) < slop &&
                    abs(event.rawY - initialTouchY) < slop) {
                    mFloatingView?.performClick()
                }
                // 拖拽结束后恢复更新
                startUpdatingTime()
            }
        }
        return false
    }

    /**
     * Stopping first guarantees there is never more than one pair of timers. The first display
     * tick runs at once, possibly before the sync started here has finished.
     */
    private fun startUpdatingTime() {
        stopUpdatingTime()

        // 立即进行一次时间同步
        syncTime()

        // 显示时间定时器（50毫秒更新一次）
        mUpdateTimer = Timer().apply {
            // Fixed-rate scheduling targets 20 posts per second; if the timer thread falls behind,
            // it runs missed ticks back to back to catch up.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    mainHandler.post {
                        updateTimeDisplay()
                    }
                }
            }, 0L, 50L)
        }

        // 时间同步定时器（30分钟同步一次）
        mSyncTimer = Timer().apply {
            // 30 * 60 * 1000 = 1,800,000 ms. The first run is delayed by a full period because
            // syncTime() has just been called above.
            scheduleAtFixedRate(object : TimerTask() {
                // This runs on the sync timer's thread, and syncTime still hands the work to a new
                // thread.
                override fun run() {
                    syncTime()
                }
            }, 30 * 60 * 1000L, 30 * 60 * 1000L) // 每30分钟
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the fields are nulled and startUpdatingTime
     * always builds new ones.
     */
    private fun stopUpdatingTime() {
        mUpdateTimer?.cancel()
        mUpdateTimer?.purge()
        mUpdateTimer = null

        mSyncTimer?.cancel()
        mSyncTimer?.purge()
        mSyncTimer = null
    }

    /**
     * Every call starts a separate thread, so neither touch handling on the main thread nor the
     * sync timer waits for the source to finish.
     */
    private fun syncTime() {
        Thread {
            currentTimeSource.syncTime()
        }.start()
    }

    /**
     * Runs every 50 ms and rereads the preferences each time. The prefix follows the stored source
     * preference, while the digits come from currentTimeSource, which is chosen only at creation.
     */
    private fun updateTimeDisplay() {
        // 使用选定的时间源获取时间
        val currentTime = currentTimeSource.getCurrentTime()
        val calendar = Calendar.getInstance()
        calendar.time = currentTime

        // 根据设置显示或隐藏时间源前缀
        if (preferencesManager.getShowTimeSource()) {
            // 根据当前选择的时间源显示不同前缀
            val timeSourcePrefix = if (preferencesManager.getTimeSource() == "suning") {
                "苏宁"
            } else {
                "NTP"
            }
            mTimePrefix?.text = "$timeSourcePrefix:"
            mTimePrefix?.visibility = View.VISIBLE

            // 调整时间前缀与小时的间距
            mTimeHour?.let { hour ->
                val params = hour.layoutParams as ConstraintLayout.LayoutParams
                params.leftMargin = 0
                hour.layoutParams = params
            }
        } else {
            mTimePrefix?.visibility = View.GONE

            // 调整时间位置
            mTimeHour?.let { hour ->
                val params = hour.layoutParams as ConstraintLayout.LayoutParams
                // With the prefix gone, the hour view gets a 6 dp left margin so it is not flush
                // with the window edge.
                params.leftMargin = convertDpToPx(6f)
                hour.layoutParams = params
            }
        }

        // Calendar.getInstance uses the device's default time zone, so the fields show local time
        // for the instant the source returns.
        mTimeHour?.text = String.format(Locale.CHINA, "%02d", calendar.get(Calendar.HOUR_OF_DAY))
        mTimeMinute?.text = String.format(Locale.CHINA, "%02d", calendar.get(Calendar.MINUTE))
        mTimeSecond?.text = String.format(Locale.CHINA, "%02d", calendar.get(Calendar.SECOND))

        // millis is 0 to 999 and is truncated, not rounded: 987 shows as 9, 98 or 987 for 1, 2 or
        // 3 digits, and 5 shows as 005 with 3 digits.
        val millis = calendar.get(Calendar.MILLISECOND)

        // 根据毫秒位数显示不同精度的毫秒
        when (mMsDigits) {
            // For 0, and for any value outside 0 to 3, the millisecond text is left as it was.
            0 -> {
                // 不显示毫秒
            }
            1 -> {
                // 显示1位毫秒（十分之秒）
                mTimeMillisecond?.text = String.format(Locale.CHINA, "%d", millis / 100)
            }
            2 -> {
                // 显示2位毫秒（百分之秒）
                mTimeMillisecond?.text = String.format(Locale.CHINA, "%02d", millis / 10)
            }
            3 -> {
                // 显示3位毫秒
                mTimeMillisecond?.text = String.format(Locale.CHINA, "%03d", millis)
            }
        }
    }

    /**
     * Adding 0.5 rounds to the nearest pixel for positive values: 6 dp at density 2.75 gives 16.5
     * + 0.5, which is 17.
     */
    private fun convertDpToPx(dp: Float): Int {
        val density = mContext.resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * The parent check skips views that were never added. The finally block stops the timers and
     * clears all references even if removeView throws; the window manager reference is kept.
     */
    fun hideFloatingWindow() {
        try {
            mFloatingView?.takeIf { it.parent != null }?.let {
                mWindowManager?.removeView(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            stopUpdatingTime()
            mFloatingView = null
            mTimePrefix = null
            mTimeHour = null
            mTimeSeparator1 = null
            mTimeMinute = null
            mTimeSeparator2 = null
            mTimeSecond = null
            mTimeSeparator3 = null
            mTimeMillisecond = null
            mLayoutParams = null
        }
    }

    /**
     * True only when a view exists and is still attached to a parent.
     */
    fun isShowing(): Boolean {
        return mFloatingView != null && mFloatingView?.parent != null
    }
}

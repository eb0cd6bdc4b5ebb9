/*
 * Provides a settings screen for the floating clock window's look and time source, with a static
 * preview that shows each choice as it is made. onCreate reads every setting from the shared
 * PreferencesManager and uses it to set up the widgets and the preview. It then attaches listeners
 * that update the preview, save the new value and, only when FloatingWindowManager reports the
 * window is showing, call createAndShowFloatingWindow so the window is rebuilt with the saved
 * settings. Each radio group is given its initial checked state before its listener is attached,
 * so setting up the screen does not save anything.
 */
package com.landarex.floatingtime

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

class SettingFloatActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate and read by every listener. Reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var floatingWindowManager: FloatingWindowManager
    /**
     * A fixed sample time used only by formatTimeWithMilliseconds. The preview never shows the
     * real clock.
     */
    private val baseTimeText = "北京:10:20:00"

    /**
     * The order matters in each section: read the saved value, set the widget and preview, then
     * attach the listener. A listener attached earlier would fire on the initial values and save
     * them back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_floating)
        
        // 设置返回按钮点击事件
        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            // Nothing needs saving on exit, because each listener already saves its value as soon
            // as it changes.
            finish()
        }
        
        // Both managers come from getInstance(this), so this screen and the floating window read
        // and write the same settings.
        val preferencesManager = PreferencesManager.getInstance(this)  // 初始化PreferencesManager
        floatingWindowManager = FloatingWindowManager.getInstance(this)  // 初始化为类成员变量

        // 获取预览时间文本和关闭按钮
        val previewTimeText = findViewById<TextView>(R.id.preview_time_text)
        val previewCloseButton = findViewById<ImageButton>(R.id.preview_close_button)
        val floatingWindowPreview = findViewById<ConstraintLayout>(R.id.floating_window_preview)

        // 设置字体颜色下拉框
        val spinner = findViewById<Spinner>(R.id.font_color_spinner)
        // The order of these labels must match the index mappings in selectedPosition and
        // onItemSelected. Reordering one without the others would save the wrong colour.
        val colorNames = arrayOf(
            getString(R.string.font_color_black),
            getString(R.string.font_color_white),
            getString(R.string.font_color_red),
            getString(R.string.font_color_yellow),
            getString(R.string.font_color_green),
            getString(R.string.font_color_purple),
            getString(R.string.font_color_blue)
        )
        // The adapter holds only the display labels. The stored value is the English colour key,
        // which is mapped by position.
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, colorNames)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        // 从配置中读取保存的字体颜色
        val savedColor = preferencesManager.getTextColor()
        // This maps the saved key to a spinner index, for example "purple" gives 5. A null or
        // unknown key selects white, which matches the default in getColorFromName.
        val selectedPosition = when (savedColor) {
            "black" -> 0
            "white" -> 1
            "red" -> 2
            "yellow" -> 3
            "green" -> 4
            "purple" -> 5
            "blue" -> 6
            else -> 1 // 默认白色
        }
        // The selection is set before the listener is assigned below.
        spinner.setSelection(selectedPosition)

        // 设置初始预览颜色和关闭按钮图标颜色
        previewTimeText.setTextColor(getColorFromName(savedColor))
        // The close icon is tinted with the text colour so the two always match in the preview.
        previewCloseButton.imageTintList = ColorStateList.valueOf(getColorFromName(savedColor))

        // 设置spinner选择监听
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // This is the inverse of selectedPosition. Any index other than 0 and 2 to 6 is
                // stored as "white".
                val selectedColor = when (position) {
                    0 -> "black"
                    2 -> "red"
                    3 -> "yellow"
                    4 -> "green"
                    5 -> "purple"
                    6 -> "blue"
                    else -> "white" // 包括 position = 1 的情况
                }
                
                // 更新预览文本颜色和关闭按钮图标颜色
                previewTimeText.setTextColor(getColorFromName(selectedColor))
                previewCloseButton.imageTintList = ColorStateList.valueOf(getColorFromName(selectedColor))
                
                // 保存新的颜色设置
                preferencesManager.saveTextColor(selectedColor)
                
                // 如果悬浮窗正在显示，则更新悬浮窗
                if (floatingWindowManager.isShowing()) {
                    floatingWindowManager.createAndShowFloatingWindow()
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                // 不做任何操作
            }
        }

        // 设置字体大小SeekBar
        val seekBar = findViewById<SeekBar>(R.id.text_size_seekbar)
        val textSizeValue = findViewById<TextView>(R.id.text_size_value)

        // 从配置中读取保存的字体大小
        val savedSize = preferencesManager.getTextSize()
        // The bar stores the size minus 10, so size = progress + 10. For example, a saved 18sp
        // puts the bar at 8.
        seekBar.progress = savedSize - 10 // 设置SeekBar初始值

        // 设置初始显示的字体大小文本
        textSizeValue.text = "${savedSize}sp"

        // 设置预览时间文本初始大小
        previewTimeText.textSize = savedSize.toFloat()

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // During a drag this only changes the label and the preview. Nothing is saved until
            // onStopTrackingTouch.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 更新显示的字体大小
                val newSize = progress + 10
                textSizeValue.text = "${newSize}sp"

                // 更新预览时间字体大小
                previewTimeText.textSize = newSize.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 不做任何操作
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 拖动结束后保存新的字体大小
                val progress = seekBar?.progress ?: 0
                val newSize = progress + 10
                preferencesManager.saveTextSize(newSize)
                
                // 如果悬浮窗正在显示，则更新悬浮窗
                if (floatingWindowManager.isShowing()) {
                    floatingWindowManager.createAndShowFloatingWindow()
                }
            }
        })

        // 添加字体样式监听
        val fontStyleGroup = findViewById<RadioGroup>(R.id.font_style_group)
        val fontStyleNormal = findViewById<RadioButton>(R.id.font_style_normal)
        val fontStyleBold = findViewById<RadioButton>(R.id.font_style_bold)
        val fontStyleItalic = findViewById<RadioButton>(R.id.font_style_italic)

        // 设置初始选中状态和预览样式
        val savedStyle = preferencesManager.getFontStyle()
        // A style key other than these three leaves every button unchecked. The italic branch
        // keeps whatever close icon the layout already shows.
        when (savedStyle) {
            "normal" -> {
                fontStyleNormal.isChecked = true
                previewTimeText.setTypeface(null, Typeface.NORMAL)
                previewCloseButton.setImageResource(R.drawable.ic_close)
            }
            "bold" -> {
                fontStyleBold.isChecked = true
                previewTimeText.setTypeface(null, Typeface.BOLD)
                previewCloseButton.setImageResource(R.drawable.ic_close_bold)
            }
            "italic" -> {
                fontStyleItalic.isChecked = true
                previewTimeText.setTypeface(null, Typeface.ITALIC)
            }
        }

        // checkedId is the newly checked button. If no id matches, nothing is saved, but a showing
        // window is still rebuilt.
        fontStyleGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.font_style_normal -> {
                    previewTimeText.setTypeface(null, Typeface.NORMAL)
                    previewCloseButton.setImageResource(R.drawable.ic_close)
                    preferencesManager.saveFontStyle("normal")
                }
                R.id.font_style_bold -> {
                    previewTimeText.setTypeface(null, Typeface.BOLD)
                    previewCloseButton.setImageResource(R.drawable.ic_close_bold)
                    preferencesManager.saveFontStyle("bold")
                }
                R.id.font_style_italic -> {
                    previewTimeText.setTypeface(null, Typeface.ITALIC)
                    // Italic uses the plain close icon. Only bold uses the bold icon.
                    previewCloseButton.setImageResource(R.drawable.ic_close)
                    preferencesManager.saveFontStyle("italic")
                }
            }
            
            // 如果悬浮窗正在显示，则更新悬浮窗
            if (floatingWindowManager.isShowing()) {
                floatingWindowManager.createAndShowFloatingWindow()
            }
        }

        // 添加是否显示关闭按钮的监听
        val showCloseGroup = findViewById<RadioGroup>(R.id.show_close_group)
        val showCloseYes = findViewById<RadioButton>(R.id.show_close_yes)
        val showCloseNo = findViewById<RadioButton>(R.id.show_close_no)

        // 设置初始选中状态和预览关闭按钮可见性
        val isShowClose = preferencesManager.getShowCloseButton()
        // The preview close button uses GONE rather than INVISIBLE, so the preview does not
        // reserve space for it.
        if (isShowClose) {
            showCloseYes.isChecked = true
            previewCloseButton.visibility = View.VISIBLE
        } else {
            showCloseNo.isChecked = true
            previewCloseButton.visibility = View.GONE
        }

        showCloseGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.show_close_yes -> {
                    previewCloseButton.visibility = View.VISIBLE
                    preferencesManager.saveShowCloseButton(true)
                }
                R.id.show_close_no -> {
                    previewCloseButton.visibility = View.GONE
                    preferencesManager.saveShowCloseButton(false)
                }
            }
            
            // 如果悬浮窗正在显示，则更新悬浮窗
            if (floatingWindowManager.isShowing()) {
                floatingWindowManager.createAndShowFloatingWindow()
            }
        }

        // 设置显示毫秒的监听
        val msDisplayGroup = findViewById<RadioGroup>(R.id.ms_display_group)
        val msDisplay3 = findViewById<RadioButton>(R.id.ms_display_3)
        val msDisplay2 = findViewById<RadioButton>(R.id.ms_display_2)
        val msDisplay1 = findViewById<RadioButton>(R.id.ms_display_1)
        val msDisplayNone = findViewById<RadioButton>(R.id.ms_display_none)

        // 设置初始选中状态和预览效果
        val savedMsDigits = preferencesManager.getMillisecondsDigits()
        // Each case checks a button and sets the preview through formatTimeWithMilliseconds. The
        // updatePreviewTimeText call at the end of onCreate replaces that text with the prefix
        // form.
        when (savedMsDigits) {
            0 -> {
                msDisplayNone.isChecked = true
                previewTimeText.text = formatTimeWithMilliseconds(0)
            }
            1 -> {
                msDisplay1.isChecked = true
                previewTimeText.text = formatTimeWithMilliseconds(1)
            }
            2 -> {
                msDisplay2.isChecked = true
                previewTimeText.text = formatTimeWithMilliseconds(2)
            }
            3 -> {
                msDisplay3.isChecked = true
                previewTimeText.text = formatTimeWithMilliseconds(3)
            }
        }

        // 设置RadioGroup的选中监听
        msDisplayGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.ms_display_3 -> {
                    previewTimeText.text = formatTimeWithMilliseconds(3)
                    preferencesManager.saveMillisecondsDigits(3)
                }
                R.id.ms_display_2 -> {
                    previewTimeText.text = formatTimeWithMilliseconds(2)
                    preferencesManager.saveMillisecondsDigits(2)
                }
                R.id.ms_display_1 -> {
                    previewTimeText.text = formatTimeWithMilliseconds(1)
                    preferencesManager.saveMillisecondsDigits(1)
                }
                R.id.ms_display_none -> {
                    previewTimeText.text = formatTimeWithMilliseconds(0)
                    preferencesManager.saveMillisecondsDigits(0)
                }
            }
            // This runs after the save, because updatePreviewTimeText reads the digits back from
            // preferences. Its text replaces the baseTimeText version set just above.
            updatePreviewTimeText()
            
            if (floatingWindowManager.isShowing()) {
                floatingWindowManager.createAndShowFloatingWindow()
            }
        }

        // 添加背景透明度控制
        val backgroundAlphaSeekBar = findViewById<SeekBar>(R.id.background_alpha_seekbar)
        val backgroundAlphaValue = findViewById<TextView>(R.id.background_alpha_value)

        // 从配置中读取保存的背景透明度
        val savedAlpha = preferencesManager.getBackgroundOpacity()
        // The opacity is used as it is for both the bar and the drawable alpha, whose scale runs
        // from 0 (transparent) to 255 (opaque).
        backgroundAlphaSeekBar.progress = savedAlpha
        backgroundAlphaValue.text = "$savedAlpha"

        // 设置预览背景的初始透明度
        floatingWindowPreview.background.alpha = savedAlpha

        backgroundAlphaSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Changing the background drawable's alpha gives the live preview during the drag. The
            // value is saved only when the drag stops.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // 更新显示的透明度值
                backgroundAlphaValue.text = "$progress"

                // 更新预览背景透明度
                floatingWindowPreview.background.alpha = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // 不做任何操作
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 拖动结束后保存新的透明度值
                val newAlpha = seekBar?.progress ?: 0
                preferencesManager.saveBackgroundOpacity(newAlpha)
                
                // 如果悬浮窗正在显示，则更新悬浮窗
                if (floatingWindowManager.isShowing()) {
                    floatingWindowManager.createAndShowFloatingWindow()
                }
            }
        })

        // 添加时间来源监听
        val timeSourceGroup = findViewById<RadioGroup>(R.id.time_source_group)
        val timeSourceNtp = findViewById<RadioButton>(R.id.time_source_ntp)
        val timeSourceSuning = findViewById<RadioButton>(R.id.time_source_suning)

        // 设置初始选中状态
        val savedTimeSource = preferencesManager.getTimeSource()
        // An unknown source leaves neither button checked. The preview still shows "NTP" for it,
        // because updatePreviewTimeText treats anything other than "suning" as NTP.
        when (savedTimeSource) {
            "ntp" -> timeSourceNtp.isChecked = true
            "suning" -> timeSourceSuning.isChecked = true
        }

        timeSourceGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.time_source_ntp -> {
                    preferencesManager.saveTimeSource("ntp")
                }
                R.id.time_source_suning -> {
                    preferencesManager.saveTimeSource("suning")
                }
            }
            // This is called after saving, so the preview prefix reflects the newly chosen source.
            updatePreviewTimeText()
            
            if (floatingWindowManager.isShowing()) {
                floatingWindowManager.createAndShowFloatingWindow()
            }
        }

        // 添加是否显示时间来源前缀的监听
        val showTimeSourceGroup = findViewById<RadioGroup>(R.id.show_time_source_group)
        val showTimeSourceYes = findViewById<RadioButton>(R.id.show_time_source_yes)
        val showTimeSourceNo = findViewById<RadioButton>(R.id.show_time_source_no)

        // 设置初始选中状态
        if (preferencesManager.getShowTimeSource()) {
            showTimeSourceYes.isChecked = true
        } else {
            showTimeSourceNo.isChecked = true
        }

        showTimeSourceGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.show_time_source_yes -> preferencesManager.saveShowTimeSource(true)
                R.id.show_time_source_no -> preferencesManager.saveShowTimeSource(false)
            }
            
            // Rebuilding the window and refreshing the preview do not depend on each other. Both
            // read the value saved just above.
            if (floatingWindowManager.isShowing()) {
                floatingWindowManager.createAndShowFloatingWindow()
            }
            
            // 更新预览时间
            updatePreviewTimeText()
        }

        // 初始化预览时间
        updatePreviewTimeText()
    }

    // 更新预览时间文本的辅助方法
    private fun updatePreviewTimeText() {
        // This looks up the view and the preferences again on each call instead of using the
        // locals from onCreate. Callers must therefore save a setting before calling it.
        val previewTimeText = findViewById<TextView>(R.id.preview_time_text)
        val preferencesManager = PreferencesManager.getInstance(this)
        val digits = preferencesManager.getMillisecondsDigits()
        val showSource = preferencesManager.getShowTimeSource()
        val timeSource = preferencesManager.getTimeSource()
        
        // For example, with the source shown, timeSource "ntp" and 2 digits, the result is
        // "NTP:10:20:00.66". With the source hidden, the prefix is empty and the result is
        // "10:20:00.66".
        val prefix = if (showSource) {
            (if (timeSource == "suning") "苏宁" else "NTP") + ":"
        } else {
            ""
        }
        
        // Any digit count other than 0, 1 or 2, including negative ones, shows three millisecond
        // digits.
        previewTimeText.text = when (digits) {
            0 -> "${prefix}10:20:00"
            1 -> "${prefix}10:20:00.6"
            2 -> "${prefix}10:20:00.66"
            else -> "${prefix}10:20:00.666"
        }
    }

    // 格式化毫秒显示的辅助方法
    private fun formatTimeWithMilliseconds(msDigits: Int): String {
        // Each digit adds a fixed "6" to baseTimeText, for example 2 gives baseTimeText plus
        // ".66". Any value outside 0 to 3 is treated like 3.
        return when (msDigits) {
            0 -> baseTimeText
            1 -> "$baseTimeText.6"
            2 -> "$baseTimeText.66"
            3 -> "$baseTimeText.666"
            else -> "$baseTimeText.666"
        }
    }

    // 帮助函数：根据配置文件中的字体颜色名称获取颜色值
    private fun getColorFromName(colorName: String?): Int {
        // A null or unknown name falls back to white. Purple is built with Color.rgb because
        // android.graphics.Color has no purple constant.
        return when (colorName) {
            "black" -> Color.BLACK
            "white" -> Color.WHITE
            "red" -> Color.RED
            "yellow" -> Color.YELLOW
            "green" -> Color.GREEN
            "purple" -> Color.rgb(128, 0, 128)  // 紫色
            "blue" -> Color.BLUE
            else -> Color.WHITE  // 默认白色
        }
    }
}

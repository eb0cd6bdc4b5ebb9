/*
 * Shows a live clock read from one of two time sources chosen in preferences, plus a button that
 * shows or hides a floating window owned by MainActivity. On create and on every resume, the
 * fragment reselects the source and the millisecond format and starts a background sync. On resume
 * it also restarts a 10 ms Timer whose ticks post redraws to the main thread; pause and destroy
 * cancel that timer. The button stays in a gray loading state until MainActivity reports
 * isLatestVersion, and after that its label follows whether the window is showing. Showing the
 * window first needs the overlay permission and then the INTERNET permission, and both result
 * callbacks continue the same check.
 */
package com.landarex.floatingtime

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.icu.text.SimpleDateFormat
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import java.util.Locale
import java.util.Timer
import java.util.TimerTask

class HomeFragment : Fragment() {
    private lateinit var timeDisplay: TextView
    // 存储Timer实例以便在onPause时取消
    private var timer: Timer? = null
    private lateinit var preferencesManager: PreferencesManager
    private lateinit var showFloatingWindowButton: LinearLayout
    private lateinit var buttonText: TextView
    private lateinit var buttonLoading: ProgressBar

    // 使用主线程Handler更新UI
    private val mainHandler = Handler(Looper.getMainLooper())

    private val ntpClient = NtpClient.instance
    private val suningTimeClient = SuningTimeClient.instance
    /**
     * This default only holds until onCreateView reads the stored choice; any stored value other
     * than the alternate source's key selects the NTP client.
     */
    private var currentTimeSource: TimeSource = ntpClient

    // 根据设置的时间格式化对象
    private var currentTimeFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA)

    /**
     * The source and format must be set before the first updateTime call, because that call reads
     * both.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home, container, false)
        timeDisplay = view.findViewById(R.id.time_display)

        preferencesManager = PreferencesManager.getInstance(context ?: requireActivity().applicationContext)
        // 根据设置选择时间源
        currentTimeSource = if (preferencesManager.getTimeSource() == "suning") {
            suningTimeClient
        } else {
            ntpClient
        }

        // 根据设置更新时间显示格式
        updateTimeFormat()

        updateTime() // 立即更新一次时间
        syncTime()

        // 初始化悬浮窗按钮及其相关视图
        showFloatingWindowButton = view.findViewById(R.id.show_floating_window_button)
        buttonText = view.findViewById(R.id.button_text)
        buttonLoading = view.findViewById(R.id.button_loading)

        // 初始状态设为不可点击
        showFloatingWindowButton.isClickable = false
        // With false as the enabled flag, the button shows the spinner and the checking-update
        // text until onResume reads isLatestVersion.
        updateButtonState(false, false)

        showFloatingWindowButton.setOnClickListener {
            // The host must be MainActivity, or this cast throws a ClassCastException; the other
            // requireActivity casts below have the same rule.
            val mainActivity = requireActivity() as MainActivity
            // 检查悬浮窗状态
            val isFloatingWindowShowing = mainActivity.floatingWindowManager.isShowing()
            if (isFloatingWindowShowing) {
                // 如果悬浮窗已显示，则隐藏
                mainActivity.floatingWindowManager.hideFloatingWindow()
                buttonText.text = getString(R.string.show_floating_window)
            } else {
                // 如果悬浮窗未显示，则显示
                checkAndShowFloatingWindow()
                // A permission request shows no window yet: the label follows what is shown
                updateButtonState()
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        // 切换时间源
        currentTimeSource = if (preferencesManager.getTimeSource() == "suning") {
            suningTimeClient
        } else {
            ntpClient
        }

        // 更新时间显示格式
        updateTimeFormat()
        // Refreshing here picks up any source or digit setting changed while the fragment was
        // paused.
        updateTime()
        syncTime()
        startTimer()
        // 更新按钮状态
        val mainActivity = requireActivity() as MainActivity
        val isLatestVersion = mainActivity.isLatestVersion
        // The flag is re-read on every resume, so the button unlocks on the first resume after
        // MainActivity sets isLatestVersion.
        showFloatingWindowButton.isClickable = isLatestVersion
        updateButtonState(isLatestVersion, mainActivity.floatingWindowManager.isShowing())
    }

    override fun onPause() {
        super.onPause()
        // No ticks are posted while the fragment is not visible; onResume starts a fresh timer.
        stopTimer()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopTimer()
    }

    /**
     * Any earlier timer is cancelled first, so repeated resumes never leave two timers drawing at
     * once.
     */
    private fun startTimer() {
        // 取消现有的定时器
        timer?.let { t ->
            try {
                t.cancel()
                t.purge()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 创建新的定时器实例
        timer = Timer().apply {
            // 明确使用Timer的scheduleAtFixedRate方法
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // 明确调用外部类的updateTime方法
                    this@HomeFragment.updateTime()
                }
            }, 0, 10)  // 10ms间隔
        }
    }

    private fun stopTimer() {
        // 取消定时器并清理资源
        timer?.let { t ->
            try {
                t.cancel()
                t.purge()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // 根据设置更新时间格式
    private fun updateTimeFormat() {
        // Stored values 0, 1 and 2 give that many fraction digits; anything else, for example 5 or
        // -1, falls to three digits.
        val millisecondsDigits = preferencesManager.getMillisecondsDigits()
        val formatPattern = when (millisecondsDigits) {
            0 -> "HH:mm:ss"
            1 -> "HH:mm:ss.S"
            2 -> "HH:mm:ss.SS"
            else -> "HH:mm:ss.SSS"
        }
        currentTimeFormat = SimpleDateFormat(formatPattern, Locale.CHINA)
    }

    /**
     * When the button is not enabled, the window state is ignored and only the gray checking state
     * is shown.
     */
    private fun updateButtonState(isEnabled: Boolean, isFloatingWindowShowing: Boolean) {
        if (!isEnabled) {
            buttonLoading.visibility = View.VISIBLE
            buttonText.text = getString(R.string.checking_update)
            showFloatingWindowButton.setBackgroundResource(R.drawable.rounded_button_gray)
        } else {
            buttonLoading.visibility = View.GONE
            // 根据悬浮窗状态设置文本
            buttonText.text = if (isFloatingWindowShowing) {
                getString(R.string.hide_floating_window)
            } else {
                 getString(R.string.show_floating_window)
            }
            showFloatingWindowButton.setBackgroundResource(R.drawable.rounded_button)
        }
    }

    private fun syncTime() {
        // Each call starts its own thread so the UI never waits on the sync; onCreateView and
        // onResume both start one.
        Thread {
            currentTimeSource.syncTime()
        }.start()
    }

    private fun updateTime() {
        // Formatting and the TextView write happen on the main thread, so the Timer thread and the
        // UI never touch the format or the view at the same time.
        mainHandler.post {
            val currentTime = currentTimeSource.getCurrentTime()
            val formattedTime = currentTimeFormat.format(currentTime)
            // The label is read from preferences on every tick rather than from currentTimeSource,
            // which changes only in onCreateView and onResume.
            val timeSourceLabel = if (preferencesManager.getTimeSource() == "suning") "苏宁" else "NTP"
            timeDisplay.text = "$timeSourceLabel:$formattedTime"
        }
    }

    private fun checkAndShowFloatingWindow() {
        // The overlay permission is checked first; the network check runs only after overlay
        // drawing is allowed.
        if (Settings.canDrawOverlays(requireContext())) {
            // 检查网络权限
            if (ContextCompat.checkSelfPermission(requireContext(),
                    Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED) {
                val mainActivity = requireActivity() as MainActivity
                // This guard stops a second window from being created when the check runs again
                // after a permission result.
                if (!mainActivity.floatingWindowManager.isShowing()) {
                    mainActivity.floatingWindowManager.createAndShowFloatingWindow()
                }
            } else {
                requestNetworkPermission()
            }
        } else {
            requestOverlayPermission()
        }
    }

    private fun requestNetworkPermission() {
        requestPermissions(
            arrayOf(Manifest.permission.INTERNET),
            REQUEST_CODE_NETWORK_PERMISSION
        )
    }

    private fun requestOverlayPermission() {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${requireContext().packageName}")
        )
        // The settings screen answers through onActivityResult with this request code.
        startActivityForResult(intent, REQUEST_CODE_OVERLAY_PERMISSION)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_NETWORK_PERMISSION) {
            // An empty result array, which comes back when the request is interrupted, is treated
            // as a denial and shows the toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val mainActivity = requireActivity() as MainActivity
                if (!mainActivity.floatingWindowManager.isShowing()) {
                    mainActivity.floatingWindowManager.createAndShowFloatingWindow()
                }
            } else {
                // 显示提示消息
                Toast.makeText(requireContext(), "需要网络权限才能获取准确时间", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            // The overlay permission is checked again here, because returning from settings
            // carries no grant result; on success, the full check runs again and moves on to the
            // network step.
            if (Settings.canDrawOverlays(requireContext())) {
                // 权限已获取，检查网络权限
                checkAndShowFloatingWindow()
            } else {
                // 显示提示消息
                Toast.makeText(requireContext(), "需要悬浮窗权限才能显示", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * This public version works out both inputs from MainActivity, so a caller only has to ask for
     * a refresh.
     */
    fun updateButtonState() {
        val mainActivity = requireActivity() as MainActivity
        val isLatestVersion = mainActivity.isLatestVersion
        val isFloatingWindowShowing = mainActivity.floatingWindowManager.isShowing()
        this.showFloatingWindowButton.isClickable = isLatestVersion
        updateButtonState(isLatestVersion, isFloatingWindowShowing)
    }

    companion object {
        /**
         * The two codes must differ so that each result callback can tell its own request apart.
         */
        private const val REQUEST_CODE_OVERLAY_PERMISSION = 1001
        private const val REQUEST_CODE_NETWORK_PERMISSION = 1002
    }
}

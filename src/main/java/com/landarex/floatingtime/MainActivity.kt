/*
 * Hosts a bottom-navigation screen that swaps between one home fragment and one profile fragment,
 * and checks for a newer app version at startup. onCreate gets the floating-window manager, starts
 * the version check and shows the home fragment. The version check runs through an ApiClient
 * callback and writes isLatestVersion. It then posts to the UI thread to show a non-cancelable
 * update dialog when the server lists a higher version, and to refresh the home fragment's
 * buttons. onResume and onDestroy keep the floating window in step with the activity's lifecycle.
 */
package com.landarex.floatingtime

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.landarex.floatingtime.databinding.ActivityMainBinding
import com.landarex.floatingtime.network.ApiClient

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned in onCreate before any use; onResume and onDestroy both depend on it being set
     * there.
     */
    lateinit var floatingWindowManager: FloatingWindowManager

    /**
     * Created once and reused on every navigation switch, so a fragment is re-added rather than
     * rebuilt as a new instance.
     */
    private val homeFragment: HomeFragment = HomeFragment()
    private val profileFragment: ProfileFragment = ProfileFragment()
    /**
     * Stays false until the version check reports back. It is set to true on every outcome except
     * a strictly higher server version, including an empty list, a thrown exception and a network
     * failure.
     */
    var isLatestVersion: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(R.layout.activity_main)

        // 初始化悬浮窗管理器
        floatingWindowManager = FloatingWindowManager.getInstance(this)

        // 检测版本更新
        checkVersionUpdate()

        // 默认显示首页
        replaceFragment(homeFragment)

        val navView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        navView.itemActiveIndicatorColor = resources.getColorStateList(
            R.color.transparent,
            theme
        )
        navView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> {
                    replaceFragment(homeFragment)
                    true
                }

                R.id.navigation_profile -> {
                    replaceFragment(profileFragment)
                    true
                }

                else -> false
            }
        }
    }

    /**
     * 检测版本更新
     */
    private fun checkVersionUpdate() {
        ApiClient.getVersionLogs(object : ApiClient.VersionLogsCallback {
            override fun onSuccess(versionLogs: List<ApiClient.VersionInfo>) {
                try {
                    // 获取当前版本号
                    val currentVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: "1.0"

                    // 找到最新版本
                    if (versionLogs.isNotEmpty()) {
                        // Sorting with the arguments swapped (b, a) gives descending numeric
                        // order, so first() is the highest. For example, "1.9", "1.10" and "1.2"
                        // put "1.10" first, because 10 > 9 part by part.
                        val latestVersion = versionLogs.sortedWith { a, b ->
                            compareVersionStrings(b.version_code, a.version_code)
                        }.first()

                        // 比较当前版本和最新版本
                        val comparisonResult = compareVersionStrings(latestVersion.version_code, currentVersion)
                        // Only a strictly newer server version triggers the dialog. An equal
                        // version compares as 0, and an older one as -1, so both count as latest.
                        if (comparisonResult > 0) {
                            this@MainActivity.isLatestVersion = false

                            // 变量 apkUrl 的作用：
                            // 用于构建 APK 文件的下载地址，确保后端返回的 URL 地址是标准的 HTTP/HTTPS 格式。
                            var apkUrl = latestVersion.apk_url
                            if (apkUrl.isEmpty()) {
                                apkUrl = "https://downloads.example/timefloating_${latestVersion.version_code}_release.apk"
                            } else if (!apkUrl.startsWith("http://") && !apkUrl.startsWith("https://")) {
                                apkUrl = "https://$apkUrl"
                            }

                            // 变量 updateInfo 的作用：
                            // 用于封装从网络请求中获取的版本更新信息，包括版本号、版本名称、更新内容、发布时间和 APK 下载地址，
                            // 以便在显示更新对话框时使用。
                            val updateInfo = ApiClient.UpdateInfo(
                                version_code = latestVersion.version_code,
                                version_name = latestVersion.version_name,
                                update_content = latestVersion.update_content,
                                release_date = latestVersion.release_date,
                                apk_url = apkUrl
                            )
                            // The callback may arrive off the main thread, so dialog and view work
                            // is posted with runOnUiThread.
                            runOnUiThread {
                                // An activity closed while the check ran has no window left for the dialog
                                if (!isFinishing && !isDestroyed) showForceUpdateDialog(updateInfo)
                                updateFragmentButtonState()
                            }
                        } else {
                            this@MainActivity.isLatestVersion = true
                            runOnUiThread {
                                updateFragmentButtonState()
                            }
                        }
                    } else {
                        this@MainActivity.isLatestVersion = true
                        runOnUiThread {
                            updateFragmentButtonState()
                        }
                    }
                } catch (e: Exception) {
                    // Any error while reading the package info or the list is treated as "up to
                    // date", so a failure never shows the dialog.
                    e.printStackTrace()
                    this@MainActivity.isLatestVersion = true
                    runOnUiThread { updateFragmentButtonState() }
                }
            }

            override fun onFailure(e: Exception) {
                e.printStackTrace()
                this@MainActivity.isLatestVersion = true
                runOnUiThread { updateFragmentButtonState() }
            }
        })
    }

    /**
     * 从版本号字符串中提取数字部分
     */
    private fun extractVersionNumbers(versionStr: String): List<Int> {
        // Removes everything except digits and dots, then drops empty pieces. "v1.2.3-beta" gives
        // [1, 2, 3], "1..2" gives [1, 2], and "" gives an empty list. A piece too large for Int
        // becomes 0.
        val cleanStr = versionStr.replace(Regex("[^0-9.]"), "")
        return cleanStr.split(".")
            .filter { it.isNotEmpty() }
            .map { it.toIntOrNull() ?: 0 }
    }

    /**
     * 比较两个版本号字符串
     */
    private fun compareVersionStrings(version1: String, version2: String): Int {
        val v1Numbers = extractVersionNumbers(version1)
        val v2Numbers = extractVersionNumbers(version2)
        // The shorter list is padded with zeros, so "1.2" and "1.2.0" compare equal (0). "1.10"
        // against "1.9" returns 1 at the second part.
        val maxLength = maxOf(v1Numbers.size, v2Numbers.size)

        for (i in 0 until maxLength) {
            val v1Part = if (i < v1Numbers.size) v1Numbers[i] else 0
            val v2Part = if (i < v2Numbers.size) v2Numbers[i] else 0

            when {
                v1Part > v2Part -> return 1
                v1Part < v2Part -> return -1
            }
        }
        return 0
    }

    /**
     * 显示强制更新对话框
     */
    private fun showForceUpdateDialog(updateInfo: ApiClient.UpdateInfo) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("发现新版本")
        builder.setMessage("版本：${updateInfo.version_code}\n\n更新内容：\n${updateInfo.update_content}")
        // With cancel off, back and outside taps can't close it. The positive button still
        // dismisses it, which is standard AlertDialog button behaviour.
        builder.setCancelable(false) // 强制更新，不能取消

        builder.setPositiveButton("立即更新") { _, _ ->
            ApiClient.downloadApk(this, updateInfo.apk_url)
        }

        val dialog = builder.create()
        dialog.show()
    }

    private fun replaceFragment(fragment: Fragment) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction
            .replace(R.id.fragment_container, fragment)
            .commit()

        // Each fragment sets its own status bar: the primary colour with light icons for home, and
        // white with dark icons for profile.
        when (fragment) {
            is HomeFragment -> {
                // 浅色状态栏图标（主题色背景）
                setStatusBarColor(R.color.primary_color, false)
            }

            is ProfileFragment -> {
                // 深色状态栏图标（白色背景）
                setStatusBarColor(R.color.white, true)
            }
        }
    }

    /**
     * 更新HomeFragment的按钮状态
     */
    private fun updateFragmentButtonState() {
        // Returns null when the profile fragment fills the container, in which case nothing is
        // refreshed.
        val homeFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? HomeFragment
        homeFragment?.updateButtonState()
    }

    private fun setStatusBarColor(colorRes: Int, isLightStatusBar: Boolean) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = resources.getColor(colorRes, theme)
        val decor = window.decorView
        // Only the light-status-bar bit is changed; OR sets it to get dark icons, and AND with its
        // inverse clears it. All other system UI flags are kept.
        var flags = decor.systemUiVisibility
        if (isLightStatusBar) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decor.systemUiVisibility = flags
    }

    override fun onResume() {
        super.onResume()
        // 当Activity恢复时，检查并更新悬浮窗状态
        if (floatingWindowManager.isShowing()) {
            // Re-creates the window only when the manager already reports it as showing, so
            // resuming never opens a window that was closed.
            floatingWindowManager.createAndShowFloatingWindow()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 隐藏悬浮窗
        floatingWindowManager.hideFloatingWindow()
    }

}

/*
 * Loads the version log from ApiClient as soon as the screen is created, with a progress bar shown
 * until an answer arrives. On success each VersionInfo becomes a VersionLog, and the whole list
 * goes to a new VersionLogAdapter. On failure a short toast appears and no adapter is set, so the
 * list stays empty.
 */
package com.landarex.floatingtime

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import com.landarex.floatingtime.databinding.ActivitySettingVersionBinding
import com.landarex.floatingtime.network.ApiClient

/**
 * 版本日志页面：从版本服务器读取各版本，按收到的顺序列出
 */
class SettingVersionActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingVersionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingVersionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.loadingProgress.visibility = View.VISIBLE
        // The callbacks run on an OkHttp thread, so the views change on the main thread.
        ApiClient.getVersionLogs(object : ApiClient.VersionLogsCallback {
            override fun onSuccess(versionLogs: List<ApiClient.VersionInfo>) {
                // The mapping runs on the callback thread and keeps the server's order; only the
                // view changes are posted.
                val logs = versionLogs.map { VersionLog(it.version_code, it.release_date, it.update_content) }
                runOnUiThread {
                    binding.loadingProgress.visibility = View.GONE
                    binding.versionLogRecycler.adapter = VersionLogAdapter(logs)
                }
            }

            override fun onFailure(e: Exception) {
                runOnUiThread {
                    binding.loadingProgress.visibility = View.GONE
                    Toast.makeText(this@SettingVersionActivity, "版本日志加载失败", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }
}

/*
 * Builds the about screen through view binding. The back button finishes the activity, and the
 * version line reads versionName of the installed package. The agreement and privacy rows each
 * start their own activity and expect no result.
 */
package com.landarex.floatingtime

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import com.landarex.floatingtime.databinding.ActivitySettingInfoBinding

/**
 * 关于页面：应用图标、名称和已安装的版本，以及用户协议、隐私政策和联系我们
 */
class SettingInfoActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }

        // 显示已安装的版本号
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        // Flags 0 asks for no extra package details, and only versionName is used from the result.
        binding.versionText.text = "版本 $versionName"

        binding.agreementLayout.setOnClickListener {
            startActivity(Intent(this, InfoAgreementActivity::class.java))
        }

        binding.privacyLayout.setOnClickListener {
            startActivity(Intent(this, InfoPrivacyActivity::class.java))
        }
    }
}

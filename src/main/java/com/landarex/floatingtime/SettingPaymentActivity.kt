/*
 * Inflates the donation layout through view binding and wires only its back button, which finishes
 * the activity; the images come from the layout alone.
 */
package com.landarex.floatingtime

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import com.landarex.floatingtime.databinding.ActivitySettingPaymentBinding

/**
 * 捐赠页面：在 payment_container 中显示支付宝和微信收款图片
 */
class SettingPaymentActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySettingPaymentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }
    }
}

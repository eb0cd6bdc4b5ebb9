/*
 * Shows the privacy policy: it renders an HTML string resource into a TextView in legacy mode and
 * closes the screen when the back button is tapped.
 */
package com.landarex.floatingtime

import android.os.Bundle
import android.text.Html
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class InfoPrivacyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_privacy)

        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            finish()
        }

        // 使用 Html.fromHtml 渲染文本，支持标签换行和格式
        val privacyContent = getString(R.string.info_privacy_content)
        // Legacy mode puts blank lines between block elements such as paragraphs.
        val spanned = Html.fromHtml(privacyContent, Html.FROM_HTML_MODE_LEGACY)
        findViewById<TextView>(R.id.privacy_content).text = spanned
    }
}

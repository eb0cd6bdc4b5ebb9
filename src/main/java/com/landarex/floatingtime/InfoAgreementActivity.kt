/*
 * Shows the user agreement: it renders an HTML string resource into a TextView in legacy mode and
 * closes the screen when the back button is tapped.
 */
package com.landarex.floatingtime

import android.os.Bundle
import android.text.Html
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

class InfoAgreementActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_info_agreement)

        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            finish()
        }

        // 设置用户协议内容
        val agreementContent = getString(R.string.info_agreement_content)
        // The resource text is parsed as HTML, so its tags become formatting instead of showing
        // literally.
        val spanned = Html.fromHtml(agreementContent, Html.FROM_HTML_MODE_LEGACY)
        findViewById<TextView>(R.id.agreement_content).text = spanned
    }
}

/*
 * Shows either the user agreement or the privacy policy, picked by an int extra; showPrivacy
 * starts it with that extra set.
 */
package com.briretix.student.lib.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.briretix.student.lib.R

/**
 * 用户协议 / 隐私政策的全文
 */
class PrivacyContentActivity : BaseActivity() {

    companion object {
        val USER_TYPE = 1
        val PRIVACY_TYPE = 2
        private const val EXTRA_TYPE = "privacy_type"

        fun showPrivacy(context: Context, type: Int) {
            context.startActivity(Intent(context, PrivacyContentActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_content)
        // Any value other than USER_TYPE, including PRIVACY_TYPE, shows the privacy policy, and a
        // missing extra defaults to the user agreement.
        val user = intent.getIntExtra(EXTRA_TYPE, USER_TYPE) == USER_TYPE
        (findViewById<TextView>(R.id.tv_title) as TextView).setText(if (user) R.string.user_privacy_name else R.string.privacy_name)
        (findViewById<TextView>(R.id.tv_content) as TextView).setText(if (user) R.string.user_agreement_text else R.string.privacy_policy_text)
        (findViewById<TextView>(R.id.iv_back) as TextView).setOnClickListener { finish() }
    }
}

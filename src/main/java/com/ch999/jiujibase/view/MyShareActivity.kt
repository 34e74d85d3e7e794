package com.ch999.jiujibase.view

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ch999.jiujibase.data.ShareData
import com.ch999.product.R

/**
 * The share sheet: shows what is shared (extra "data", a ShareData) and hands its link on to the
 * other apps of the device. The WeChat SDK is not in the build, so "wxminipro_share_data" is read
 * by nothing here.
 */
class MyShareActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_share)
        val data = intent.getSerializableExtra("data") as ShareData? ?: return finish()
        findViewById<TextView>(R.id.tv_share_title).text = data.title
        findViewById<TextView>(R.id.tv_share_desc).text = data.desc
        findViewById<TextView>(R.id.btn_share_other).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, data.title)
                .putExtra(Intent.EXTRA_TEXT, "${data.title} ${data.url}")
            startActivity(Intent.createChooser(send, getString(R.string.share_other_apps)))
            finish()
        }
    }
}

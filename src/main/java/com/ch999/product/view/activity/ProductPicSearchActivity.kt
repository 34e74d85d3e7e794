/*
 * Lets the user pick an image, turns it into a compressed file and hands it to
 * ProductPicSearchViewModel, whose searchResult LiveData drives the screen. The pick button starts
 * a content picker with request code 1. onActivityResult accepts only that code with RESULT_OK and
 * a uri; it then compresses the image, shows the searching text and calls uploadAndSearch. The
 * observer registered in onCreate replaces the state text and the whole result list on every
 * result, so nothing from an earlier search stays on screen.
 */
package com.ch999.product.view.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import app.annotation.ParamTransfer
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.product.R
import com.ch999.product.viewmodel.ProductPicSearchViewModel
import com.ch999.util.ImageData

/**
 * Picture search: a local image the user picks is compressed into the cache, uploaded and searched by;
 * the matching products are listed.
 */
@ParamTransfer("app/native/picSearch")
class ProductPicSearchActivity : JiujiBaseActivity() {
    private val viewModel by viewModels<ProductPicSearchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_pic_search)
        val state = findViewById<TextView>(R.id.pic_search_state)
        val result = findViewById<LinearLayout>(R.id.pic_search_result)
        findViewById<TextView>(R.id.pick_image).setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 1)
        }
        viewModel.searchResult.observe(this) { found ->
            state.text = if (found.isSucc) "" else found.msg
            result.removeAllViews()
            found.data?.porductList.orEmpty().forEach { product ->
                result.addView(TextView(this).apply {
                    text = "${product.name} ¥${product.price}"
                    setPadding(0, 12, 0, 12)
                })
            }
        }
    }

    @Deprecated("picks come back here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode != 1 || resultCode != RESULT_OK || uri == null) return
        // Compressed within 480 by 800, as the avatar is, before the upload checks its size.
        val file = ImageData(uri).compress(this, 480, 800, "pic_search.jpg")
        val state = findViewById<TextView>(R.id.pic_search_state)
        // An empty path from compress means the picture could not be read, so the search is not
        // started and the state line says so.
        if (file.isEmpty()) {
            state.setText(R.string.product_pic_unreadable)
            return
        }
        state.setText(R.string.product_pic_searching)
        viewModel.uploadAndSearch(this, file)
    }
}

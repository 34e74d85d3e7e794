/*
 * Shows one repair station from the four extras passed through start, and below it a list of the
 * maintenance stations RegionModel loads. The extras are read once in onCreate. The back label is
 * whatever text the caller passed, and tapping it only finishes the activity. The station list is
 * rebuilt on each answer: one two-line row (name, then position) per station, or a single row
 * holding the error message.
 */
package com.ch999.product.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import com.ch999.jiujibase.util.ApiResponseValidator
import com.ch999.jiujibase.view.JiujiBaseActivity
import com.ch999.product.data.BrandsPeirData
import com.ch999.product.databinding.ActivityProductRepairListBinding
import com.ch999.product.model.RegionModel
import okhttp3.Call

/**
 * Repair stations: the station the user chose (name and address) and the brand's maintenance
 * stations near the user, from RegionModel. The back label reads as it was opened with.
 */
class ProductRepairListActivity : JiujiBaseActivity() {

    /**
     * Extra keys shared by start and onCreate; renaming one on only one side leaves that field
     * empty.
     */
    companion object {
        private const val KEY_NAME = "name"
        private const val KEY_REAL_POSITION = "realPosition"
        private const val KEY_POSITION = "position"
        private const val KEY_BACK_TEXT = "backText"

        @JvmStatic
        fun start(name: String?, realPosition: String?, position: String?, backText: String?, context: Context) {
            context.startActivity(Intent(context, ProductRepairListActivity::class.java)
                .putExtra(KEY_NAME, name)
                .putExtra(KEY_REAL_POSITION, realPosition)
                .putExtra(KEY_POSITION, position)
                .putExtra(KEY_BACK_TEXT, backText))
        }
    }

    private lateinit var binding: ActivityProductRepairListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProductRepairListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvBack.text = intent.getStringExtra(KEY_BACK_TEXT)
        binding.tvBack.setOnClickListener { finish() }
        binding.tvTitle.text = intent.getStringExtra(KEY_NAME)
        binding.tvPosition.text = intent.getStringExtra(KEY_POSITION)
        // The station's coordinates: tapping its address shows them on a map.
        val realPosition = intent.getStringExtra(KEY_REAL_POSITION)
        binding.tvPosition.setOnClickListener {
            // With no coordinates the tap does nothing. Otherwise they go into a geo URI query for
            // a map app to look up, encoded so that commas and spaces survive: "23.1,113.2"
            // becomes geo:0,0?q=23.1%2C113.2.
            if (!realPosition.isNullOrEmpty()) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(realPosition))))
            }
        }
        RegionModel(this).loadMaintenanceBrands(object : ApiResponseValidator<BrandsPeirData>(this@ProductRepairListActivity) {
            override fun onSucc(response: BrandsPeirData, extra: String?, msg: String?, code: Int) {
                binding.stationLayout.removeAllViews()
                // A null list gives an empty layout rather than a failure.
                response.list.orEmpty().forEach { station ->
                    binding.stationLayout.addView(TextView(this@ProductRepairListActivity).apply {
                        text = "${station.name}\n${station.position}"
                        setPadding(0, 16, 0, 16)
                    })
                }
            }

            override fun onError(call: Call, e: Exception, code: Int) {
                // Old rows are cleared so that the error row stands alone.
                binding.stationLayout.removeAllViews()
                binding.stationLayout.addView(TextView(this@ProductRepairListActivity).apply {
                    text = e.message
                    setPadding(0, 16, 0, 16)
                })
            }
        })
    }
}

/*
 * Shows a single screen whose content comes from the binding set in onCreate. Its only behaviour
 * is that tapping f finishes the activity, and getScreenUrl reports a fixed route that matches the
 * ParamTransfer annotation.
 */
package com.ch999.lib.tools.view

import android.os.Bundle
import app.annotation.ParamTransfer
import com.ch999.lib.tools.base.BaseActivity
import com.ch999.lib.tools.databinding.ToolsActivityProtractorBinding
import screen.ActivityConfig

@ParamTransfer(
    "app/native/tools/protractor"
)
class ProtractorActivity : BaseActivity(), ActivityConfig {

    private var _binding: ToolsActivityProtractorBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding: ToolsActivityProtractorBinding get() = _binding!!

    fun setupListeners() {
        binding.f.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ToolsActivityProtractorBinding.c(layoutInflater)
        setContentView(binding.root)
        setupListeners()
    }

    override fun getScreenUrl(): String {
        return "app/native/tools/protractor"
    }

}

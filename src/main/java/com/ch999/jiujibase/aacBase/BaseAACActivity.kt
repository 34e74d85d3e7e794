package com.ch999.jiujibase.aacBase

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ch999.jiujibase.view.JiujiBaseActivity

/**
 * A [JiujiBaseActivity] with a view model of [viewModelClass], created in onCreate.
 */
abstract class BaseAACActivity<VM : BaseViewModel<*>> : JiujiBaseActivity() {
    abstract val viewModelClass: Class<VM>

    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[viewModelClass]
        viewModel.attach(this)
    }
}

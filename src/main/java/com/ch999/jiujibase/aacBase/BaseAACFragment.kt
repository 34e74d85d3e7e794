package com.ch999.jiujibase.aacBase

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.ch999.baseres.BaseFragment

/**
 * A [BaseFragment] with a view model of [getViewModelClass]. The view model is scoped to the
 * activity, so fragments of one screen share it. [loadData] runs once when the view is ready if
 * the fragment asks for it (isAutoLoad, shouldLoadOnStart or isLoadOnCreate).
 */
abstract class BaseAACFragment<VM : BaseViewModel<*>> : BaseFragment() {
    abstract fun getViewModelClass(): Class<VM>

    lateinit var mViewModel: VM

    val viewModel: VM
        get() = mViewModel

    open val isLoadOnCreate: Boolean = false

    private var loaded = false

    open fun isAutoLoad(): Boolean = false

    open fun shouldLoadOnStart(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(requireActivity())[getViewModelClass()]
        mViewModel.attach(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!loaded && (isAutoLoad() || shouldLoadOnStart() || isLoadOnCreate)) {
            loaded = true
            loadData()
        }
    }
}

/*
 * Inflates a view binding for each view lifecycle and runs initView, then initData, once the view
 * exists. The binding is set in onCreateView and cleared in onDestroyView, so binding may only be
 * read in between; outside that window the !! throws.
 */
package com.ch999.lib.tools.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<VB : ViewBinding> : BaseUtilFragment() {
    private var _binding: VB? = null
    protected val binding: VB get() = _binding!!

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    protected open fun initView() {

    }

    protected open fun initData() {

    }


}

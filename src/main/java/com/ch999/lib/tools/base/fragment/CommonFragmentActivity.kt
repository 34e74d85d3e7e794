/*
 * Hosts one fragment, supplied by createFragment, in the fragmentContainer of a shared layout. The
 * fragment is added during initData and can later be swapped with replaceFragment. Both use
 * commit, which runs asynchronously, so the change appears only after the fragment manager
 * executes the transaction.
 */
package com.ch999.lib.tools.base.fragment

import android.view.LayoutInflater

import androidx.fragment.app.Fragment

import com.ch999.lib.tools.base.BaseViewBindingActivity
import com.ch999.lib.tools.function.databinding.ActivityCommonFragmentBinding

abstract class CommonFragmentActivity : BaseViewBindingActivity<ActivityCommonFragmentBinding>() {

    protected abstract fun createFragment(): Fragment

    private fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, fragment).commit()
    }

    fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, fragment).commit()
    }

    override fun initData() {
        super.initData()
        addFragment(createFragment())
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityCommonFragmentBinding {
        return ActivityCommonFragmentBinding.inflate(inflater)
    }

}

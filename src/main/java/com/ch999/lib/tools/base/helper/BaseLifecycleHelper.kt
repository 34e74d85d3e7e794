/*
 * Base for helpers that follow a LifecycleOwner: register starts observing, and onDestroy removes
 * the observer, so a helper detaches itself when its owner is destroyed.
 */
package com.ch999.lib.tools.base.helper

import androidx.annotation.CallSuper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

open class BaseLifecycleHelper constructor(
    private val lifecycleOwner: LifecycleOwner, autoRegister: Boolean = false
) : DefaultLifecycleObserver {


    protected fun getLifecycleOwner(): LifecycleOwner {
        return lifecycleOwner
    }

    /**
     * With autoRegister, register runs during construction, before any subclass property
     * initializers.
     */
    init {
        if (autoRegister) {
            register()
        }
    }

    @CallSuper
    open fun register() {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @CallSuper
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        lifecycleOwner.lifecycle.removeObserver(this)
    }

}

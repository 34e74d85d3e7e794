/*
 * Lets fragments reuse the messaging, loading and error display of a hosting BaseUtilActivity.
 * Every helper goes through requireBaseActivity, so under any other host the calls do nothing and
 * the nullable-returning ones give null, while before attachment requireActivity throws.
 */
package com.ch999.lib.tools.base.fragment

import androidx.fragment.app.Fragment

import com.ch999.lib.tools.base.BaseUtilActivity

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope

open class BaseUtilFragment : Fragment() {

    fun showMessage(message: String?): Unit? {
        return requireBaseActivity()?.showMessage(message)
    }

    protected fun requireBaseActivity(): BaseUtilActivity? {
        val activity = requireActivity()
        return if (activity is BaseUtilActivity) activity else null
    }

    fun loadWithLoading(cancelable: Boolean = false, load: suspend CoroutineScope.() -> Unit): Job? {
        return requireBaseActivity()?.loadWithLoading(cancelable, load)
    }

    /**
     * Shows the error of a failed Result and returns the same Result, so it can be chained after a
     * call.
     */
    fun <T> handleResult(result: Result<T>): Result<T> {
        result.exceptionOrNull()?.let { e -> showError(e) }
        return result
    }

    fun showErrorMessage(message: String?) {
        requireBaseActivity()?.showErrorMessage(message)
    }

    /**
     * 显示错误
     */
    fun showError(throwable: Throwable) {
        showErrorMessage(throwable.localizedMessage)
    }

}

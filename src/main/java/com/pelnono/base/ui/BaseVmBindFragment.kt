/*
 * Adds a view model to a binding fragment, created on first read by a ViewModelProvider scoped to
 * this fragment.
 */
package com.pelnono.base.ui

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider

import com.pelnono.base.viewmodel.BaseViewModel

abstract class BaseVmBindFragment<V : ViewDataBinding,VM : BaseViewModel> : BaseBindFragment<V>() {

    /**
     * Must return a non-null class before viewModel is first read, or the !! throws.
     */
    abstract fun getViewModelClass(): Class<VM>?

    protected val viewModel : VM by lazy { ViewModelProvider(this).get(getViewModelClass()!!) }
}

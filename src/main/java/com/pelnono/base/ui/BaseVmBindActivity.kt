/*
 * Adds a ViewModel to a data-binding activity and routes navigation through it. startActivity
 * packs the target class and an optional Bundle into a map posted on the ViewModel's
 * startActivityEvent. The observer registered in bindEventListener turns that map into an Intent
 * and starts it. Nothing is observed when startActivityEvent is null.
 */
package com.pelnono.base.ui

import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.viewmodel.BaseViewModel.ParameterField

abstract class BaseVmBindActivity<V : ViewDataBinding, VM : BaseViewModel> : BaseBindActivity<V>() {

    val viewModel: VM by lazy { ViewModelProvider(this).get(getVModel()) }

    abstract fun getVModel(): Class<VM>

    override fun bindEventListener() {
        super.bindEventListener()
        viewModel.uc.startActivityEvent?.observe(this) { params ->
            val intent = Intent(this, params[ParameterField.CLASS] as Class<*>)
            (params[ParameterField.BUNDLE] as Bundle?)?.let { intent.putExtras(it) }
            startActivity(intent)
        }
    }

    /**
     * 跳转页面
     *
     * @param clz 所跳转的目的Activity类
     * @param bundle 跳转所携带的信息
     */
    fun startActivity(clz: Class<*>, bundle: Bundle?) {
        val params = HashMap<String, Any>()
        params[ParameterField.CLASS] = clz
        // A null bundle leaves BUNDLE out of the map, so the observer's nullable cast yields null
        // and no extras are added.
        if (bundle != null) {
            params[ParameterField.BUNDLE] = bundle
        }
        viewModel.uc.startActivityEvent?.postValue(params)
    }
}

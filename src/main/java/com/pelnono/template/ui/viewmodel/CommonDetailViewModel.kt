/*
 * Holds the state of one detail screen: a generic data value, a page status, and an observable
 * list of row view models. The itemBinding map is handed to a binding collection adapter, which
 * calls applyItemLayout for each row to bind it under BR.viewModel to the layout that matches the
 * row's type. addDisposable passes non-null subscriptions to the inherited add.
 */
package com.pelnono.template.ui.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import com.pelnono.template.bindingcollectionadapter.ktx.OnItemBindingMap
import com.pelnono.lib_template.BR
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.lib_template.R
import io.reactivex.disposables.Disposable
import me.tatarka.bindingcollectionadapter2.ItemBinding

class CommonDetailViewModel<T> : BaseViewModel() {
    val data = MutableLiveData<T>()

    //页面状态
    val status = MutableLiveData<EmptyView.Status>()

    //子item的viewModel
    val items: ObservableList<ItemCommonDetailViewModel> = ObservableArrayList()

    /**
     * item上配置不同Item类型配置不同的Itemview布局.
     */
    private fun applyItemLayout(itemBinding: ItemBinding<*>, position: Int, item: ItemCommonDetailViewModel?) {
        // Null items are skipped and get no layout.
        item?.run {
            // Types 0 to 3 each pick one layout, for example type 1 gives the switch row; a null
            // type or any other value leaves itemBinding unset for that row.
            when (type.get()) {
                1 -> {
                    itemBinding.set(BR.viewModel, R.layout.item_template_viewmodel_swtich)
                }
                2 -> {
                    itemBinding.set(BR.viewModel, R.layout.item_template_viewmodel_commonview)
                }
                0 -> {
                    itemBinding.set(BR.viewModel, R.layout.item_template_viewmodel_title)
                }
                3 -> {
                    itemBinding.set(BR.viewModel, R.layout.item_template_viewmodel_tabs)
                }
            }
        }
    }

    /**
     * Each binding request from the adapter is forwarded unchanged to applyItemLayout.
     */
    val itemBinding: OnItemBindingMap<ItemCommonDetailViewModel> =
        OnItemBindingMap { itemBinding: ItemBinding<*>, position: Int, item: ItemCommonDetailViewModel? ->
            applyItemLayout(itemBinding, position, item)
        }
    /**
     * 添加一个任务
     */
    fun addDisposable(disposable: Disposable?) {
        // A null disposable is ignored, so callers can pass a possibly absent result directly.
        disposable?.apply { add(this) }
    }

}

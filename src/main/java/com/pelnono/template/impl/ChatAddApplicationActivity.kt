/*
 * Drives the detail screen that lists application types. requestDetailData fetches the list with
 * io_main and posts it to viewModel.data. composeViewCreate then turns each type into a factory
 * row of model 2, with the type id as its payload. A click opens the common detail activity,
 * configured with the CHAT_ADD_SUB_APPLICATION id that ChatAddSubApplicationActivity returns from
 * its initId.
 */
package com.pelnono.template.impl

import androidx.databinding.ObservableList
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.factory.impl.base.IDetailLineViewCreateFactoryImpl
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import com.pelnono.user.model.entity.ApplicationTypeVo
import com.pelnono.user.repository.MiniMarketApi
import com.alibaba.android.arouter.launcher.ARouter
import dispatcher.BaseDetailDispatcher
import io.reactivex.disposables.Disposable

class ChatAddApplicationActivity : BaseDetailDispatcher<List<ApplicationTypeVo>>() {

    fun jumpToSecondSubApplication(title: String?, id: Int) {
        // A null title stops the jump, so no page opens.
        title ?: return
        val data = TemplateConfig.build<Any>()
            .setId("CHAT_ADD_SUB_APPLICATION")
            .setTitle(title)
            .setExtraData(id)
            .get()
        // The id travels twice: as the "data" int extra, and inside the parcelled config's extra
        // data, which the sub-list dispatcher reads as its type.
        ARouter.getInstance().build("/template/common/detail/activity")
            .withInt("data", id)
            .withParcelable("config", data)
            .navigation()
    }

    override fun initId(): String = "CHAT_ADD_APPLICATION"

    override fun requestDetailData(
        data: TemplateConfig<List<ApplicationTypeVo>>,
        viewModel: CommonDetailViewModel<List<ApplicationTypeVo>>
    ): Disposable {
        return MiniMarketApi.service.miniMarketAppTypeFindPd().io_main()
            .subscribeBy({
                // The list only reaches the rows through composeViewCreate; errors just show a
                // toast.
                viewModel.data.value = it
            }, { ToastUtils.error(it) }, true)
    }

    override fun composeViewCreate(
        data: List<ApplicationTypeVo>?,
        observableList: ObservableList<ItemCommonDetailViewModel>,
        viewModel: CommonDetailViewModel<*>
    ) {
        data ?: return
        data.forEach {
            observableList.add(
                IDetailLineViewCreateFactoryImpl().createViewModel(
                    2,
                    mapOf("show_right_hint" to true, "title" to it.name, "extra" to it.id)
                ).onClick { itemModel ->
                    val title = itemModel.tag.get() as String
                    // The payload is the Int passed as "extra", so the cast holds for rows built
                    // here.
                    jumpToSecondSubApplication(title, itemModel.payload as Int)
                })
        }
    }
}

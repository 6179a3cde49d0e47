/*
 * Lists the applications of one type, marks each one as added or not added, and lets a long press
 * add or remove it. requestDetailData loads the list for the Int type held in the config's extra
 * data. composeViewCreate builds rows whose right hint text and color follow each item's
 * addStatus, and keeps the list for later. A long press on an item that isn't added opens an
 * agreement page with request code 10000, and onActivityResult flips that row when it returns OK.
 * An added item is removed through a server call, whose true result flips the row. clickIndex ties
 * the pressed row to these later callbacks.
 */
package com.pelnono.template.impl

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import androidx.databinding.ObservableList
import com.pelnono.user.repository.MiniMarketApi
import org.greenrobot.eventbus.EventBus
import com.pelnono.base.App
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.imdb.model.ADD_STATUS
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.factory.impl.base.IDetailLineViewCreateFactoryImpl
import com.pelnono.template.ui.CommonDetailActivity
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import com.pelnono.user.R
import com.pelnono.user.model.MiniMarketApplicationAdd
import com.pelnono.user.model.entity.ChatAddSubApplicationVo
import dispatcher.BaseDetailDispatcher
import io.reactivex.disposables.Disposable
import entrypoint.ChatActivityInjector
import com.pelnono.chat.model.RefreshApplicationEvent
import java.lang.ref.WeakReference
import com.yh.app_core.log.Logger

class ChatAddSubApplicationActivity : BaseDetailDispatcher<ChatAddSubApplicationVo>() {

    /**
     * Stays -1 until a row is long-pressed; after that it holds that row's index in
     * observableList, which both result paths read back.
     */
    private var clickIndex: Int = -1
    /**
     * Set at the end of composeViewCreate; requestViewModel looks up the pressed row here.
     */
    private var observableList: ObservableList<ItemCommonDetailViewModel>? = null
    /**
     * Held weakly so the dispatcher does not keep the activity alive; onRightClickFun does nothing
     * once the activity has been collected.
     */
    private var activity: WeakReference<CommonDetailActivity>? = null

    /**
     * An item counts as added only when bindingIds exists and contains its id; a null bindingIds
     * gives NO_ADD.
     */
    private fun addStatus(chatAddSubApplicationVo: ChatAddSubApplicationVo, item: ApplicationInfo): ADD_STATUS {
        return if (chatAddSubApplicationVo.bindingIds?.contains(item.id) == true) {
            ADD_STATUS.HAS_ADD
        } else {
            ADD_STATUS.NO_ADD
        }
    }

    /**
     * Toggles the row in place: NO_ADD becomes HAS_ADD with the remove text and delete color, and
     * HAS_ADD goes back the other way. A payload that isn't an ApplicationInfo is left alone.
     */
    private fun changeStatus(detailViewModel: ItemCommonDetailViewModel) {
        val applicationInfo = detailViewModel.payload
        if (applicationInfo is ApplicationInfo) {
            if (applicationInfo.addStatus == ADD_STATUS.NO_ADD) {
                detailViewModel.description.set(App.instance.getString(R.string.remove_opera))
                detailViewModel.subTextColor.set(R.styleable.app_color_attrs_deleteHintColor)
                applicationInfo.addStatus = ADD_STATUS.HAS_ADD
            } else {
                detailViewModel.description.set(App.instance.getString(R.string.add))
                detailViewModel.subTextColor.set(R.styleable.app_color_attrs_platformWorkColor)
                applicationInfo.addStatus = ADD_STATUS.NO_ADD
            }
        }
    }

    private fun getRightHintColor(item: ApplicationInfo): Int {
        return if (item.addStatus == ADD_STATUS.NO_ADD) {
            R.styleable.app_color_attrs_platformWorkColor
        } else {
            R.styleable.app_color_attrs_deleteHintColor
        }
    }

    private fun getRightHintText(item: ApplicationInfo): String {
        return if (item.addStatus == ADD_STATUS.NO_ADD) {
            App.instance.getString(R.string.add)
        } else {
            App.instance.getString(R.string.remove_opera)
        }
    }

    override fun initId(): String = "CHAT_ADD_SUB_APPLICATION"

    /**
     * Keeps its own reference after passing it to the base class, for opening the agreement page.
     */
    override fun initContext(context: WeakReference<CommonDetailActivity>) {
        super.initContext(context)
        this.activity = context
    }

    override fun onActivityResult(
        observableDetailList: ObservableList<ItemCommonDetailViewModel>,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(observableDetailList, requestCode, resultCode, data)
        // No row has been pressed, so there is nothing to flip.
        if (clickIndex == -1) {
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // request code used when opening the agreement page
                10000 -> {
                    // 10000 matches the request code given to openAgreement, so clickIndex still
                    // names the row that opened the page.
                    val clickModal = observableDetailList.get(clickIndex)
                    changeStatus(clickModal)
                }
            }
        }
    }

    override fun requestDetailData(
        data: TemplateConfig<ChatAddSubApplicationVo>,
        viewModel: CommonDetailViewModel<ChatAddSubApplicationVo>
    ): Disposable? {
        val extraData = data.getExtraData()
        // The extra data is the type id set by ChatAddApplicationActivity; any other value skips
        // the request and returns null.
        if (extraData is Int) {
            return MiniMarketApi.service.miniMarketAddList(type = extraData)
                .io_main().subscribeBy({
                    // A null response or an empty list shows the empty view and leaves data unset.
                    if (it?.applicationInfoList.isNullOrEmpty()) {
                        viewModel.status.value = EmptyView.Status.NO_DATA
                    } else {
                        viewModel.data.value = it
                    }
                }, {
                    ToastUtils.error(it)
                    Logger.log("quill", "errorMsg==$it")
                }, true)
        }
        return null
    }

    override fun composeViewCreate(
        data: ChatAddSubApplicationVo?,
        observableList: ObservableList<ItemCommonDetailViewModel>,
        viewModel: CommonDetailViewModel<*>
    ) {
        data ?: return
        val applicationInfoList = data.applicationInfoList ?: return
        applicationInfoList.forEach {
            // Stored on the item first, because getRightHintText, getRightHintColor and
            // changeStatus all read addStatus.
            it.addStatus = addStatus(data, it)
            // mapOf keeps the last value for a repeated key, so "show_right_hint" ends up false.
            observableList.add(
                IDetailLineViewCreateFactoryImpl().createViewModel(
                    2,
                    mapOf(
                        "show_right_hint" to true,
                        "logoImageUrl" to it.avatar,
                        "show_right_hint" to false,
                        "right_hint_text" to getRightHintText(it),
                        "right_hint_text_color" to getRightHintColor(it),
                        "title" to it.name,
                        "extra" to it
                    )
                ).onLongClick { itemModel ->
                    onRightClickFun(observableList, itemModel, viewModel)
                })
        }
        this.observableList = observableList
    }

    private fun onRightClickFun(
        observableList: ObservableList<ItemCommonDetailViewModel>,
        itemModel: ItemCommonDetailViewModel,
        viewModel: CommonDetailViewModel<*>
    ) {
        // Saved before any async step, because the agreement result and the removal response both
        // read it.
        clickIndex = observableList.indexOf(itemModel)
        activity?.get()?.run {
            val title = itemModel.tag.get()
            val extra = itemModel.payload
            // The payload is the ApplicationInfo passed as "extra" when the row was built.
            if (title != null && extra != null && extra is ApplicationInfo) {
                if (extra.addStatus == ADD_STATUS.NO_ADD) {
                    // The agreement page opens only when both the protocol address and the app id
                    // are non-empty; otherwise a failure toast shows.
                    if (!TextUtils.isEmpty(extra.protocolAddress) && !TextUtils.isEmpty(extra.appId)) {
                        entryPointFromActivity(ChatActivityInjector::class.java).agreementApiImpl.openAgreement(
                            this, true, extra as Parcelable, 10000
                        )
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                } else {
                    // An added item skips the agreement and goes straight to removal.
                    requestViewModel(viewModel, extra)
                }
            }
        }
    }

    /**
     * Sends MiniMarketApplicationAdd with false, the item's appTypeId and its id; the subscription
     * is added to viewModel's disposables.
     */
    private fun requestViewModel(viewModel: CommonDetailViewModel<*>, extra: ApplicationInfo) {
        MiniMarketApi.service.miniMarketAddOrDel(
            body = MiniMarketApplicationAdd(
                false,
                extra.appTypeId,
                extra.id
            ).getBody()
        ).io_main()
            .run {
                viewModel.addDisposable(subscribeBy({
                    // true flips the row, posts RefreshApplicationEvent and shows success. false shows
                    // failure. null does nothing.
                    if (it == true) {
                        observableList?.run {
                            // clickIndex was set by onRightClickFun before this request began.
                            val clickModal = this[clickIndex]
                            changeStatus(clickModal)
                            EventBus.getDefault().post(RefreshApplicationEvent())
                            ToastUtils.success(R.string.operate_success)
                        }
                    } else if (it == false) {
                        ToastUtils.error(R.string.operation_failed)
                    }
                }, {
                    ToastUtils.error(it)
                }, true))
            }
    }
}

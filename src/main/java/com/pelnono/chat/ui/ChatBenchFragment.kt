/*
 * Shows a workbench screen of applications grouped by type, and routes taps on them to built-in
 * screens or to uni mini apps. The list is loaded through the view model, and its LiveData result
 * is flattened into header and body rows for the injected adapter. A tap is dispatched first by
 * the sort-mode flag, then by the Mini flag, then by appId. The action dialog deletes an
 * application, clears its message-list row and posts a RefreshApplicationEvent; this fragment
 * subscribes to that event and reloads the list. Drag callbacks reorder the adapter's list in
 * place, and the second toolbar toggles the sort mode.
 */
package com.pelnono.chat.ui

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.imdb.model.AppId
import com.pelnono.chat.model.AppOperation
import com.pelnono.audio.api.IAudioHomePage
import com.pelnono.audit.viewmodel.MediaFileDownloadViewModel
import com.pelnono.base.App
import com.pelnono.base.extensions.init
import com.pelnono.base.listener.ItemTouchHelperListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.ui.ContainerActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.utils.VibratorUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.chat.R
import com.pelnono.chat.adapter.ChatBenchAdapter
import com.pelnono.chat.databinding.ActivityChatBenchBinding
import com.pelnono.componet_uniapp.util.MiniAppUtils
import com.pelnono.componet_uniapp.util.WorkBenchUtils
import com.pelnono.device.activity.ChargePileListActivity
import com.pelnono.device.activity.DeviceStatusListActivity
import com.pelnono.hugou.ndk.ModelManager
import com.pelnono.idkey.activity.IdKeyMainActivity
import com.pelnono.imbase.internal_line.ui.InternalLineListActivity
import com.pelnono.imbase.ui.activity.addressbook.FriendContactFragment
import com.pelnono.imbase.ui.activity.nameCard.NameCardListActivity
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.ImDb
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.imdb.model.MUTI_TYPE
import com.pelnono.template.config.TemplateConfig
import com.pelnono.user.viewmodel.MiniProgramViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.pelnono.device.api.DeviceMainHomeComponent
import com.pelnono.chat.model.RefreshApplicationEvent
import io.dcloud.feature.sdk.DCUniMPSDK
import java.util.Collections
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.alibaba.android.arouter.launcher.ARouter
import com.pelnono.componet_doorban.service.IOwnerDoorBan
import com.pelnono.componet_doorban.service.IWorkOrderCommunity
import com.pelnono.base.extensions.appScope

/**
 * Hilt injects the adapter and the four entry components before any lifecycle callback here uses
 * them, so none of them may be touched from a constructor or field initializer.
 */
@AndroidEntryPoint
class ChatBenchFragment : Hilt_ChatBenchFragment<ActivityChatBenchBinding>(), ItemTouchHelperListener {

    /**
     * The sortMode flag on this adapter is shared state: the second toolbar flips it, the child
     * click listener ignores taps while it is set, and onItemMove rearranges the adapter's list
     * directly.
     */
    @Inject
    lateinit var adapter: ChatBenchAdapter
    /**
     * Stays null until initView finds the view with id baseRecyclerView.
     */
    private var recyclerView: RecyclerView? = null

    @Inject
    lateinit var iOwnerDoorBan: IOwnerDoorBan

    @Inject
    lateinit var deviceMainHome: DeviceMainHomeComponent

    @Inject
    lateinit var iWorkOrderCommunity: IWorkOrderCommunity

    @Inject
    lateinit var audioMainHome: IAudioHomePage
    private val logTag = "ZWT"

    override fun shouldResetCommonHomeTabFragment(): Boolean {
        return true
    }

    /**
     * This delegate and secondBenchViewModel both request the same class from this fragment's
     * ViewModelStore with the default key, so they resolve to one shared instance.
     */
    private val benchViewModel by viewModels<MiniProgramViewModel>()

    /** 媒体管理器 */
    private val mediaFileDownLoadViewModel by viewModels<MediaFileDownloadViewModel>()

    private val secondBenchViewModel by viewModels<MiniProgramViewModel>()

    /**
     * Holds the flattened header and body rows that were last handed to the adapter, and is
     * cleared and refilled on every list update.
     */
    private val applicationInfoList: ArrayList<ApplicationInfo> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_chat_bench
    }

    override fun showToolbar(): Boolean {
        return true
    }

    override fun showSecondToolbar(): Boolean {
        return false
    }

    /**
     * Each tap on the second toolbar flips the adapter's sort mode and rebinds every row, so the
     * rows redraw for the new mode.
     */
    override fun initSecondToolbar() {
        super.initSecondToolbar()
        setupSecondToolbarMenu()

        var secondToolBar = secondToolBar
        secondToolBar?.itemClickListener = { _, _, _ ->
            if (adapter.sortMode) {
                Log.d("zwt","submitSortFn()")
            }
            adapter.sortMode = !adapter.sortMode
            adapter.notifyDataSetChanged()
            setupSecondToolbarMenu()
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        var topMenus = arrayListOf<HeadEntity>()
        topMenus.add(
            HeadEntity(
                getString(R.string.iconfont_add_application), getString(R.string.add_application)
            )
        )
        toolbar?.rightList = topMenus

        // A tap is matched by comparing the item's bottomTx with the same localized string that
        // labelled it, so both sides must keep using R.string.add_application.
        toolbar?.itemClickListener = { _, item, _ ->
            if (item.bottomTx == getString(R.string.add_application)) {
                // Opens the generic template detail screen with the CHAT_ADD_APPLICATION config,
                // passed through ARouter as the "config" parcelable.
                val config = TemplateConfig.CREATOR.build<Any>().setId("CHAT_ADD_APPLICATION")
                    .setTitle(getString(R.string.add_application)).get()

                ARouter.getInstance().build("/template/common/detail/activity").withParcelable("config", config)
                    .navigation(context)
            }
        }
    }

    /**
     * The empty view is hidden until data arrives; the loadMiniAppList result comes back through
     * the applications LiveData observed in bindEventListener.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.workbench)
        setSubTitle(R.string.chat)
        val emptyView = view?.findViewById<EmptyView>(R.id.baseEmptyView)
        emptyView?.setState(EmptyView.Status.DISMISS)
        recyclerView = view?.findViewById(R.id.baseRecyclerView)
        recyclerView?.init(adapter, LinearLayoutManager(activity))
        benchViewModel.loadMiniAppList()
    }

    private fun setupSecondToolbarMenu() {
        Logger.debug(
            logTag,
            """val secondMenus = arrayListOf<BottomMenuEntity>()
        secondMenus.add(BottomMenuEntity(R.string.iconfont_sort, if (adapter.isSortFn) R.string.cancel_sort else R.string.sort))
        secondToolBar?.bottomMenus = secondMenus
        secondToolBar?.gone()"""
        )
    }

    override fun bindEventListener() {
        // The order of checks matters: while sort mode is on, every tap is ignored, and only after
        // that are mini apps and appId routes considered.
        adapter.setOnChildViewClickListener { _, benchModel, _ ->
            if (adapter.sortMode) {
                // 排序模式下不响应点击
            } else if (benchModel.Mini) {
                openMiniApp(benchModel)
            } else {
                val appId = benchModel.appId
                when {
                    appId.equals(AppId.CHAT_COMMUNITY.id) -> {
                        activity?.run {
                            iOwnerDoorBan.start(this)
                        }
                    }
                    // The work-order screen opens only from the download callback, once the audit
                    // module model files have been fetched.
                    appId.equals(AppId.IM_WORK_ORDER.id) -> {
                        mediaFileDownLoadViewModel.downloadModels(
                            activity,
                            App.instance.getString(R.string.face_module),
                            arrayListOf(ModelManager.audit_module)
                        ) {
                            activity?.run {
                                iWorkOrderCommunity.start(this, benchModel.name)
                            }
                        }
                    }
                    // Passes the current user's id as a string and their nickname to the device
                    // home component.
                    appId.equals(AppId.SMART_DEVICE_HG.id) -> {
                        activity?.run {
                            deviceMainHome.start(
                                this@run,
                                App.instance.getUserInfo.id.toString(),
                                App.instance.getUserInfo.nickName,
                                2
                            )
                        }
                    }
                    appId.equals(AppId.CHAT_INNER.id) -> {
                        context?.let {
                            InternalLineListActivity.startActivity(it)
                        }
                    }
                    // Uses requireContext, so unlike the context?.let branches this one throws if
                    // the fragment is detached.
                    appId.equals(AppId.CONNECT.id) -> {
                        ContainerActivity.startContainerActivity(
                            requireContext(), FriendContactFragment::class.java.canonicalName
                        )
                    }
                    appId.equals(AppId.ICHAT_DENTIFY.id) -> {
                        context?.let {
                            NameCardListActivity.startActivity(it)
                        }
                    }
                    appId.equals(AppId.LIBRARY_AUDIO_HG.id) -> {
                        audioMainHome.goToAudioHomeAct(
                            requireActivity(), benchModel.name
                        )
                    }
                    appId.equals(AppId.ID_KEY_HG.id) -> {
                        IdKeyMainActivity.startActivity(
                            requireContext(),
                            benchModel.name
                        )
                    }
                    appId.equals(AppId.DEVICE_STATUS.id) -> {//设备状态查询
                        DeviceStatusListActivity.startActivity(requireContext())
                    }
                    appId.equals(AppId.CHARGE_PILE_HG.id) -> {//充电桩对接
                        ChargePileListActivity.startActivity(
                            requireActivity(),
                            benchModel.name
                        )
                    }
                    else -> {
                        if (benchModel.Mini) {
                            openMiniApp(benchModel)
                        } else {
                            // todo 没有实现
                            ToastUtils.warn(getString(R.string.new_func_bench_app_format_text))
                        }
                    }
                }
            }
        }

        // The action callback opens the bottom dialog for the tapped application.
        adapter.setOnClickAction {
            showAppActionDialog(it)
        }

        // Long press only triggers a vibration here; any drag start is left to the adapter.
        adapter.longPressAction = {
            activity?.let { it1 -> VibratorUtils.instance().vibrate(it1) }
        }

        // A true value shows the loading dialog, while false or null dismisses it.
        benchViewModel.loading.observe(this) {
            if (it == true) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        }

        observeApplicationList()

        // Each emitted application is added to the app message log, followed by a success toast.
        benchViewModel.addedApp.observe(this) { app ->
            recordAndToastSuccess(app)
        }
    }

    /**
     * TextUtils.isEmpty also treats a null appId as empty, so such entries get no dialog; the
     * dialog offers only the delete entry.
     */
    private fun showAppActionDialog(chatApplicationInfo: ApplicationInfo) {
        //应用只留一个删除选项
        if (TextUtils.isEmpty(chatApplicationInfo.appId)) return
        val list = ArrayList<BottomActionItemModel>()
        list.add(
            BottomActionItemModel(
                AppOperation.DELETE_APPLY.value,
                AppOperation.DELETE_APPLY.code,
                AppOperation.DELETE_APPLY.icon
            )
        )
        var dialog = activity?.run {
            PopBottomActionDialog(this, chatApplicationInfo.name, list) {
                if (it == AppOperation.MOVE_MSG_LIST.code) {//移到消息列表
                    saveApplication(chatApplicationInfo)
                } else if (it == AppOperation.DELETE_APPLY.code) {//删除应用
                    var appTypeId = chatApplicationInfo.appTypeId
                    var id = chatApplicationInfo.id
                    // Deletion needs both the type id and the record id; if either is missing, the
                    // choice does nothing.
                    if (appTypeId == null || id == null) return@PopBottomActionDialog
                    // The completion block runs after the view model's add-or-remove call; the
                    // database delete runs on the IO dispatcher in the app scope, so it is not
                    // tied to this fragment's lifecycle.
                    secondBenchViewModel.addOrRemoveMiniAppWithType(appTypeId, id) {
                        chatApplicationInfo.id?.run {
                            appScope().launch(Dispatchers.IO) {
                                ImDb.instance().msgListDao().deleteByChatId(this@run.toLong())
                            }
                        }
                        // This fragment's own refreshApplicationEvent receives the event and
                        // reloads the application list.
                        EventBus.getDefault().post(RefreshApplicationEvent())
                        ToastUtils.success(R.string.operate_success)
                    }
                }
            }
        }
        dialog?.showAtBottom(activity?.window!!.decorView)
    }

    private fun saveApplication(applicationInfo: ApplicationInfo) {
        benchViewModel.bindApplication(applicationInfo)
    }

    private fun observeApplicationList() {
        benchViewModel.applications.observe(this) {
            updateApplicationList(it)
        }
    }

    /**
     * A null or empty result shows the NO_DATA state and clears the adapter. Otherwise the passed
     * list is sorted in place by appTypeId, and a header row is inserted wherever the type id
     * changes. For example, type ids 2, 1, 2 on apps A, B, C become rows H1, B, H2, A, C. Items
     * whose appTypeId is null are left out entirely.
     */
    private fun updateApplicationList(it: ArrayList<ApplicationInfo>?) {
        if (it.isNullOrEmpty()) {
            view?.findViewById<EmptyView>(R.id.baseEmptyView)
                ?.setState(EmptyView.Status.NO_DATA)
            adapter.clear()
            adapter.notifyDataSetChanged()
            return
        }

        view?.findViewById<EmptyView>(R.id.baseEmptyView)
            ?.setState(EmptyView.Status.DISMISS)
        val muiList = ArrayList<ApplicationInfo>()
        if (it.size > 1) {
            // sortBy is stable, so apps of one type keep their incoming relative order.
            it.sortBy { it.appTypeId }
        }
        var type = -1
        it.forEach {
            val typeId = it.appTypeId ?: return@forEach
            if (type == -1 || type != typeId) {
                // A header is a fresh ApplicationInfo carrying only the type id, the type name and
                // the HEADER marker.
                val head = ApplicationInfo()
                head.mutiType = MUTI_TYPE.HEADER
                head.appTypeId = typeId
                head.appTypeName = it.appTypeName
                muiList.add(head)
                type = typeId
            }
            // The incoming object itself is marked BODY, so items held by the LiveData value are
            // changed as well.
            it.mutiType = MUTI_TYPE.BODY
            muiList.add(it)
        }
        // The same list instance is refilled and then passed to setData, so the adapter may end up
        // holding this field's reference.
        applicationInfoList.clear()
        applicationInfoList.addAll(muiList)
        adapter.setData(applicationInfoList)
    }

    private fun recordAndToastSuccess(app: ApplicationInfo) {
        MsgLogUtils.instance().addAppMsgList(app)
        ToastUtils.success("操作成功")
    }

    /**
     * Nothing happens unless url, appId and version are all non-empty. If the uni SDK is not
     * initialized yet, start is deferred to the init callback.
     */
    private fun openMiniApp(benchModel: ApplicationInfo) {
        if (!benchModel.url.isNullOrEmpty() && !benchModel.appId.isNullOrEmpty() && !benchModel.version.isNullOrEmpty()) {
            // 如果小程序未初始化
            if (!DCUniMPSDK.getInstance().isInitialize) {
                activity?.let {
                    MiniAppUtils.instance.init(it) {
                        // 初始化回调
                        startMiniApp(benchModel)
                    }
                }
            } else {
                startMiniApp(benchModel)
            }
        }
    }

    /**
     * installApplet reports a string to its callback, which is forwarded to decide the app type
     * code at launch; the non-null assertions rely on the checks in openMiniApp.
     */
    private fun startMiniApp(benchModel: ApplicationInfo) {
        activity?.let {
            benchViewModel.installApplet(
                it,
                benchModel.url!!,
                benchModel.appId,
                benchModel.version!!
            ) {
                runMiniAppSafely(it, benchModel)
            }
        }
    }

    /**
     * Any exception thrown while building the launch payload or starting the mini app is logged
     * with its message rather than propagated.
     */
    private fun runMiniAppSafely(it: String, benchModel: ApplicationInfo) {
        try {
            launchWorkbenchApp(it, benchModel)
        } catch (e: Exception) {
            Logger.error(e.message)
        }

    }

    /**
     * The stored key has its "Bearer " prefix removed before being sent. Together with the user
     * id, enterprise id, avatar, nickname and language, it forms the JSON payload that the mini
     * app receives.
     */
    private fun launchWorkbenchApp(it: String, benchModel: ApplicationInfo) {
        val userInfo = App.instance.getUserInfo
        val key = userInfo.key
        val token = key.replace("Bearer ", "")
        val json = JSONObject().apply {
            put("key", token)
            put("userId", userInfo.id.toString())
            put("Id", userInfo.enterpriseId.toString())
            put("avatar", userInfo.avatar)
            put("nickname", userInfo.nickName)
            put("Language", App.instance.language)
        }
        activity?.let { fragmentActivity ->
            WorkBenchUtils.instance
                .startMiniApp(fragmentActivity, WorkBenchUtils.instance.getAppTypeCode(it), benchModel.appId, json)
        }
    }

    /**
     * Moves the dragged row by swapping adjacent pairs, so every row in between shifts by one.
     * From 1 to 4 swaps (1,2), (2,3), (3,4). From 4 to 1 swaps (4,3), (3,2), (2,1). Header rows
     * sit in the same list and shift too. A single notifyItemMoved then animates the change.
     */
    override fun onItemMove(source: RecyclerView.ViewHolder?, target: RecyclerView.ViewHolder?) {
        val from: Int = source!!.adapterPosition
        val to: Int = target!!.adapterPosition
        Logger.debug("sgl", "from===$from,to==$to")
        if (from < to) {
            for (i in from until to) {
                Collections.swap(adapter.list, i, i + 1)
            }
        } else {
            for (i in from downTo to + 1) {
                Collections.swap(adapter.list, i, i - 1)
            }
        }
        adapter.notifyItemMoved(from, to)
    }

    /**
     * Delivered on the main thread, so the view model reload starts from the UI thread regardless
     * of which thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshApplicationEvent(event: RefreshApplicationEvent) {
        benchViewModel.loadMiniAppList()
    }

    /**
     * The subscription is made after the base class registration; refreshApplicationEvent only
     * fires once this has run.
     */
    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }
}

/*
 * Runs a card-writing session that binds access cards to residents, either through the phone's NFC
 * reader or through a chosen card-writer device. The resident list comes from the owner card held
 * by the DoorBanUtils singleton. Only the resident at adapter index 0 can be written, and its
 * writeCardStatus 0 marks it as active, 1 marks a resident as idle and 2 as moved into the shared
 * completed-residents list. Clicking an idle resident moves it to the front; in device mode this
 * starts a device write, while in NFC mode a tag scanned in onNewIntent starts it. Results arrive
 * through the PropertyViewModel LiveData or, in device mode, a WriteCardEvent, and
 * handleWrittenCard attaches the card to the front resident and strips that card number from
 * everyone else.
 */
package com.pelnono.componet_doorban.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.RecycleViewDivider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.NfcWriteCardAdapter
import com.pelnono.componet_doorban.databinding.ActivityNfcWriteCardBinding
import com.pelnono.componet_doorban.event.WriteCardEvent
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.entity.OwnerCardEntity
import com.pelnono.componet_doorban.model.entity.ResidentCardEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.param.KeyWriteCardParams
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.device.nfc.util.NfcManager
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能描述：nfcwrite 卡 页面
 */
@AndroidEntryPoint
class NfcWriteCardActivity : Hilt_NfcWriteCardActivity<ActivityNfcWriteCardBinding>() {
    /**
     * Starts and stops NFC and device writes, and publishes each written card through
     * getWriteCard.
     */
    private val propertyViewModel: PropertyViewModel by lazy {
        ViewModelProvider(this@NfcWriteCardActivity)[PropertyViewModel::class.java]
    }

    //设备选择信息
    private val communityViewModel: CommunityViewModel by lazy {
        ViewModelProvider(this@NfcWriteCardActivity)[CommunityViewModel::class.java]
    }

    //传递来的社区和设备信息
    private lateinit var communityBody: CommunityEntity
    /**
     * Taken from the DoorBanUtils singleton rather than the intent; its ownerCards fill the
     * resident list and its id becomes parentId of every write.
     */
    private lateinit var ownerCardBody: OwnerCardEntity

    //向NFC或者设备中写卡的时候的属性类
    private val keyWriteCardParams: KeyWriteCardParams by lazy { KeyWriteCardParams() }

    //选择有效时间的字段处理
    /** Whether the card is written by the phone (NFC) rather than by a card-writer device. */
    private var isNFCWriteCard = false
    /**
     * Both times are in milliseconds and are read only when mUserType is 3; 0 means not supplied
     * and leaves the matching cell blank.
     */
    private var mBeginTime: Long = 0
    private var mExpiredTime: Long = 0  //毫秒为单位

    //适配器
    lateinit var nfcWriteCardAdapter: NfcWriteCardAdapter

    //界面 视图属性
    private lateinit var mEmptyView: EmptyView
    private lateinit var mRlvView: RecyclerView

    //默认的权限类型
    private var mUserType: Int = 2

    //当前写卡居民
    private var currentResident: ResidentEntity? = null
    override fun getLayoutId(): Int = R.layout.activity_nfc_write_card

    /**
     * "data" is required: a missing or wrong-typed extra fails the cast and throws. The other
     * extras keep the field defaults when absent. The owner card falls back to a default
     * OwnerCardEntity when the singleton holds none.
     */
    override fun getIntentData() {
        super.getIntentData()
        /**
         * 必传参数
         */
        communityBody = intent.getSerializableExtra("data") as CommunityEntity
        ownerCardBody = (DoorBanUtils.getInstance().ownerCard ?: OwnerCardEntity())

        isNFCWriteCard = intent.getBooleanExtra("is_nfc_write_card", isNFCWriteCard)

        /**
         * 可选参数
         */
        mUserType = intent.getIntExtra("scopeType", mUserType)
        mBeginTime = intent.getLongExtra("begin_time", mBeginTime)
        mExpiredTime = intent.getLongExtra("end_time", mExpiredTime)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(
            if (isNFCWriteCard)
                R.string.nfc_write_card_title
            else
                R.string.device_write_card_title
        )

        /**
         * 视图初始化配置
         */
        if (isNFCWriteCard) {
            // On a phone without NFC the end-time and write-type cells are hidden, since no phone
            // write can happen.
            val supportedNFC = NfcManager.instance.isNfcSupported()
            visibleOrGone(supportedNFC, b.cellSetEndTime)
            visibleOrGone(supportedNFC, b.cellWriteCardType)
        } else {
            visible(b.cellSetWriteDevice)
            visibleOrGone(true, b.cellSetEndTime)
            visibleOrGone(true, b.cellWriteCardType)
        }

        // Scope type 3 uses the caller's fixed window: the range cells are forced visible, the
        // single end-time picker is hidden, and the caller's expiry becomes the written endTime.
        // Any other scope writes endTime 0, which the end-time picker shows as the
        // time_always_value text.
        if (mUserType == 3) {
            //强制显示 选择时间控件
            visible(b.llCardKeyTimeContainer)
            //隐藏单项 时间选择 功能
            visibleOrGone(false, b.cellSetEndTime)
            //显示时间  不为空时
            if (mBeginTime != 0.toLong()) {
                b.cellCardKeyStartTime.setStyleText(getFormatTime(SimpleDateFormat("yyyy/MM/dd HH:mm"), mBeginTime))
            }

            if (mExpiredTime != 0.toLong()) {
                b.cellCardKeyEndTime.setStyleText(getFormatTime(SimpleDateFormat("yyyy/MM/dd HH:mm"), mExpiredTime))
            }
            keyWriteCardParams.endTime = mExpiredTime
        } else {
            //默认 值写入的 到期时间 为0
            keyWriteCardParams.endTime = 0
        }


        /**
         * 初始化设备选择列表 界面
         */
        mEmptyView = findViewById(R.id.baseEmptyView)
        mRlvView = findViewById(R.id.baseRecyclerView)
        // The empty view is toggled here from the initial list and again wherever items are
        // removed or added.
        mEmptyView.setEmptyView(ownerCardBody.ownerCards.isEmpty())
        initHeadDecoration()
        nfcWriteCardAdapter.isUseExpand = false
        nfcWriteCardAdapter.setDataList(ownerCardBody.ownerCards)
        mRlvView.init(nfcWriteCardAdapter)
    }

    override fun initValue() {
        super.initValue()
        /**
         * 传递必要参数进入写卡属性中
         */
        //owner ID
        keyWriteCardParams.parentId = ownerCardBody.id
        // onNewIntent ignores scanned tags until a resident has been made active and foreground is
        // enabled.
        setForegroundEnabled(false)
        /**
         * 写卡的返回数据处理
         */
        propertyViewModel.getWriteCard().observe(this@NfcWriteCardActivity, Observer {
            it?.let { handleWrittenCard(it) }
        })

        /**
         * 非NFC模式的设备选择
         */
        communityViewModel.guards.observe(this@NfcWriteCardActivity) {
            if (it.isNotEmpty()) {
                val chooseDevice = it[0]
                b.cellSetWriteDevice.setStyleText(chooseDevice.entranceGuardName)
                keyWriteCardParams.devId = chooseDevice.id
            }

        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        val menus = arrayListOf(
            BottomMenuEntity(
                R.string.iconfont_add_door_ban,
                R.string.completed_list_text
            )
        )
        bottomToolBar?.setBottomMenus(menus)
        bottomToolBar?.setBtnText(R.string.complete_all_write_card_text)

    }

    override fun showBottomToolBar(): Boolean = true

    override fun getData() {
        super.getData()
        // Only device mode needs guards to write through, so NFC mode skips the load.
        if (!isNFCWriteCard) {
            communityViewModel.loadDeviceListByType(communityBody.id, arrayListOf(1, 2))
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        //选择要写入的设备
        b.cellSetWriteDevice.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                // The current device, if one is set, is passed as the preselected id.
                val mDeviceIdList: ArrayList<String> = arrayListOf()
                keyWriteCardParams.devId?.let {
                    mDeviceIdList.add(it)
                }
                ChooseDeviceActivity.startActivityForResult(
                    this@NfcWriteCardActivity, communityBody.id, mDeviceIdList, 1
                )
            }
        })

        //当结束时间
        b.cellSetEndTime.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showEndTimePicker()
            }
        })

        b.cellWriteCardType.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                showWriteTypeMenu()
            }
        })

        nfcWriteCardAdapter.onItemClick = {
            onResidentClick(it)
        }
        /**
         * 底部工具栏 item点击效果绑定
         */
        bottomToolBar?.setItemClickListener { view, bottomMenu, index ->
            WriteCardCompleteActivity.startActivityForResult(this)
        }

        /**
         * 完成按钮监听
         */
        bottomToolBar?.setBtnActionListener {
            // Returns the launching intent with RESULT_OK to the caller that used REQUEST_CODE,
            // then closes this screen through AppManager.
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this@NfcWriteCardActivity)
        }
    }


    /**
     * 点击查看居民信息
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun onResidentClick(it: ResidentEntity) {
        // Status 0 (the active front resident) opens the stop/save menu, status 1 makes the
        // resident active, and any other status does nothing.
        when (it.writeCardStatus) {
            0 -> {
                //读取NFC卡或通过设备写入卡
                showResidentActionMenu(it)
            }

            1 -> {
                //设备写卡模式下必须先选择设备
                if (!isNFCWriteCard && keyWriteCardParams.devId == null) {
                    ToastUtils.warn(R.string.empty_select_write_device_tip)
                    return
                }

                /**
                 * 此处需记录上一个状态为 可写卡 成功记录
                 * 归0
                 */
                //转换当前写卡状态
                val frontResident = nfcWriteCardAdapter.mDataList[0]
                if (frontResident.writeCardStatus == 0) {
                    frontResident.writeCardStatus = 1
                }
                //点击选择的对象
                it.writeCardStatus = 0

                //删除当前写卡的列表数据
                nfcWriteCardAdapter.mDataList.remove(it)
                //加入到重新写卡列表中
                nfcWriteCardAdapter.mDataList.add(0, it)

                nfcWriteCardAdapter.notifyDataSetChanged()

                startScrollToTop()

                // From here scanned tags reach onNewIntent and are written for this resident.
                setForegroundEnabled(true)
                //替换选择的写卡对象
                currentResident = it

                //注意此处拿到的置顶的卡信息
                onResume()

                // Device mode starts writing at once, using the resident's id together with the
                // devId, parentId, endTime and write type already held in keyWriteCardParams.
                if (!isNFCWriteCard) {
                    /**
                     * 如果开始写入通过设备写入模式
                     */
                    keyWriteCardParams.ownerId = it.id
                    propertyViewModel.startWriteCardByDevice(keyWriteCardParams)
                }
            }
        }
    }

    /**
     * 显示内容操作菜单
     */
    private fun showResidentActionMenu(item: ResidentEntity) {
        // Item ids 1 and 2 are what the dialog callback switches on below.
        val list = ArrayList<BottomActionItemModel>()
        list.add(BottomActionItemModel(getString(R.string.stop_write_text), 1))
        list.add(BottomActionItemModel(getString(R.string.save_into_complete_list), 2))
        PopBottomActionDialog(
            this,
            getString(R.string.end_write_text),
            list
        ) { stringResId ->
            when (stringResId) {
                // Stop keeps the resident in the list as idle, so it can be clicked again later.
                1 -> {
                    item.writeCardStatus = 1
                }

                // Save takes the resident out of the adapter and into the DoorBanUtils completed
                // list, which handleWrittenCard also cleans of reassigned cards.
                2 -> {
                    //将停止写入本地完成的居民状态放入集合
                    item.writeCardStatus = 2
                    nfcWriteCardAdapter.mDataList.remove(item)
                    mEmptyView.setEmptyView(nfcWriteCardAdapter.mDataList.isEmpty())
                    addResidentToList(item)
                }
            }
            // Either choice ends the session: the device write stops in device mode, and NFC scans
            // are ignored again.
            nfcWriteCardAdapter.notifyDataSetChanged()
            if (!isNFCWriteCard) {
                propertyViewModel.stopWriteCardByDevice()
            }
            setForegroundEnabled(false)
        }.showAtBottom(window.decorView)
    }

    /**
     * 处理写卡成功后数据
     */
    private fun handleWrittenCard(cardBody: ResidentCardEntity) {
        //获取更新卡信息
        val dataList = nfcWriteCardAdapter.mDataList
        // Reading index 0 relies on the front resident being the active one.
        val dataListItem = dataList[0]

        //防止不同人同时 写卡 写wrong卡
        if (dataListItem.writeCardStatus != 0 || dataListItem.id != cardBody.ownerId) {
            return
        }
        //将卡归属于权限写卡人下，不存在创建，存在修改过期时间
        val cards = dataListItem.cards
        // A card number the resident already holds only gets its endTime refreshed, so a repeated
        // result (device mode can deliver through both LiveData and WriteCardEvent) adds no
        // duplicate.
        if (cards == null) {
            dataListItem.cards = arrayListOf(cardBody)
        } else {
            val find = cards.firstOrNull { item ->
                item.cardNumber == cardBody.cardNumber
            }
            //不存在则添加卡信息，存在则修改信息
            if (find == null) {
                dataListItem.cards?.add(cardBody)
            } else {
                find.endTime = keyWriteCardParams.endTime
            }
        }

        //通过本次的写卡信息，修改完成的卡列表中该卡相关的信息
        dataList.forEachIndexed { index, item ->
            //第一项为当前写卡人，跳过，不处理
            if (index == 0) {
                // Index 0 is skipped because it has just received the card.
                return@forEachIndexed
            }
            // A card belongs to one resident at a time: writing card 123 to the front resident
            // removes 123 from every other listed resident.
            removeCardFromResident(item, cardBody)
        }
        //同时修改已完成人员列表的信息
        DoorBanUtils.getInstance().residents?.forEach {
            // Completed residents no longer in the adapter are cleaned the same way; a null
            // completed list is skipped.
            removeCardFromResident(it, cardBody)
        }

        //通知适配器刷新展示
        nfcWriteCardAdapter.notifyDataSetChanged()
    }

    /**
     * 删除 重复的非 当前写卡人 卡
     */
    private fun removeCardFromResident(
        item: ResidentEntity,
        cardBody: ResidentCardEntity,
    ) {
        // Only the first card with a matching cardNumber is removed; a resident with null cards is
        // left as is.
        val find =
            item.cards?.firstOrNull { cardItem ->
                cardItem.cardNumber == cardBody.cardNumber
            }

        if (find != null) {
            //卡已经归属于新人，删除老人卡
            item.cards?.remove(find)
        }
    }

    /**
     * Appends to the shared completed list, creating it on first use. Nothing checks for
     * duplicates, so saving the same resident twice adds it twice.
     */
    fun addResidentToList(
        firstBody: ResidentEntity,
    ) {
        val residents = DoorBanUtils.getInstance().residents
        if (residents == null) {
            DoorBanUtils.getInstance().residents = arrayListOf(firstBody)
        } else {
            residents.add(firstBody)
        }
    }

    /**
     *使用StickyRecyclerHeadersDecoration之后头部必须要添加分割线
     */
    private fun initHeadDecoration() {
        // The divider is 8dp high and uses the app background colour attribute.
        val divider = RecycleViewDivider(
            context, RecyclerView.VERTICAL, 8.dp2px(), getAttrColor(this, R.styleable.app_color_attrs_appBg)
        )
        val headersDecoration = StickyRecyclerHeadersDecoration(nfcWriteCardAdapter)
        mRlvView.addItemDecoration(headersDecoration)
        mRlvView.addItemDecoration(divider)
        // Every list change in this class goes through notifyDataSetChanged, which fires
        // onChanged, so the sticky headers are rebuilt after each reorder or removal.
        nfcWriteCardAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecoration.invalidateHeaders()
            }
        })
    }

    /**
     * @desc 滑动到第一位
     */
    private fun startScrollToTop() {
        // The 100 ms delay runs inside lifecycleScope, so it is cancelled if the screen is
        // destroyed first, and it gives the layout triggered by notifyDataSetChanged time to run
        // before scrolling.
        lifecycleScope.launch {
            delay(100)
            withContext(Dispatchers.Main) {
                mRlvView.scrollToPosition(0)
            }
        }
    }

    /**
     * 选择有效时间，以毫秒为单位
     */
    private fun showEndTimePicker() {
        // The dialog returns an end time in milliseconds. 0 is shown as the always text, and any
        // other value is shown as a date with no time of day.
        DoorBanUtils.getInstance()
            .showTimeTypeDialog(this, getString(R.string.time_valid_period)) {
                keyWriteCardParams.endTime = it
                val timeStr = if (it == 0L) {
                    getString(R.string.time_always_value)
                } else {
                    getFormatTime(SimpleDateFormat("yyyy/MM/dd "), it)
                }
                b.cellSetEndTime.setStyleText(timeStr)
            }
    }

    /**
     * isCover true shows the over-write text and false shows the append text; the flag goes with
     * the next write started from keyWriteCardParams.
     */
    private fun setWriteType(isCover: Boolean) {
        keyWriteCardParams.isCover = isCover
        b.cellWriteCardType.setStyleText(
            if (isCover) {
                getString(R.string.over_write_text)
            } else {
                getString(R.string.append_write_text)
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                10720 -> {
                    // Only the first returned guard is used; an empty list leaves the current
                    // device unchanged.
                    val deviceList: ArrayList<GuardEntity> =
                        data?.getSerializableExtra("extra_data_list") as ArrayList<GuardEntity>
                    if (deviceList.isNotEmpty()) {
                        val chooseDevice = deviceList[0]
                        b.cellSetWriteDevice.setStyleText(chooseDevice.entranceGuardName)
                        keyWriteCardParams.devId = chooseDevice.id
                    }
                }

                // The returned resident is put at the front and becomes the target of NFC scans.
                // Unlike onResidentClick, this branch starts no device write and leaves the
                // previous front resident's status as it was.
                20110 -> {
                    currentResident =
                        data?.getSerializableExtra("extra_data_model") as ResidentEntity

                    nfcWriteCardAdapter.mDataList.add(0, currentResident!!)
                    nfcWriteCardAdapter.notifyDataSetChanged()
                    mEmptyView.setEmptyView(nfcWriteCardAdapter.mDataList.isEmpty())

                    setForegroundEnabled(true)
                    startScrollToTop()
                    onResume()
                }
            }
        }
    }

    /**
     * The completed residents and owner card live in the DoorBanUtils singleton, so they are
     * cleared here to keep them from carrying into the next session.
     */
    override fun onDestroy() {
        super.onDestroy()
        /**
         * 在写卡完成之后，页面销毁，清除当前脏数据
         */
        DoorBanUtils.getInstance().clearResidentsAndOwner()

    }


    /**
     * 读取NFC标签卡号后写卡
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Tags are dropped unless a resident has been activated.
        if (!isForegroundEnabled()) {
            return
        }
        //通过封装的NFC数据处理工具类获取NFC标签id
        NfcManager.instance.handleIntent(intent) { cardNo: String ->
            //获取更新卡信息
            val dataList = nfcWriteCardAdapter.mDataList
            // The tag is written only for the front resident, and only while it is still active;
            // the tag id read by NfcManager becomes cardNo.
            val dataListItem: ResidentEntity = dataList[0]
            //防止不同人同时 写卡 写wrong卡
            if (dataListItem.writeCardStatus != 0) {
                return@handleIntent
            }
            keyWriteCardParams.cardNo = cardNo
            keyWriteCardParams.ownerId = dataListItem.id
            //通过NFC写卡
            propertyViewModel.startWriteCardByNFC(keyWriteCardParams)
        }
    }


    /**
     * 当应用处于后台，不在支持 NFC 扫卡，调用停止写卡的接口
     */
    override fun onPause() {
        // Only device mode has a running write to stop here; in NFC mode onStop disables tag
        // handling.
        super.onPause()
        if (currentResident?.writeCardStatus == 0 && !isNFCWriteCard) {
            propertyViewModel.stopWriteCardByDevice()
        }
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen ends an active session: scans are disabled and the resident goes back
        // to idle, so the user has to click it again.
        if (currentResident?.writeCardStatus == 0) {
            setForegroundEnabled(false)
            currentResident?.writeCardStatus = 1
            nfcWriteCardAdapter.notifyDataSetChanged()
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // Needed for the WriteCardEvent subscriber below.
        EventBus.getDefault().register(this)
    }

    /**
     * Only device mode acts on these events; NFC mode relies on the getWriteCard observer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(writeCardEvent: WriteCardEvent) {
        if (!isNFCWriteCard) {
            handleWrittenCard(writeCardEvent.residentCardEntity)
        }
    }

    /**
     * 写卡类型
     */
    private fun showWriteTypeMenu() {
        // Id 1 selects over-write and id 2 selects append, through setWriteType(stringResId == 1).
        val list = ArrayList<BottomActionItemModel>()
        list.add(
            BottomActionItemModel(
                getString(R.string.over_write_text),
                1,
                0
            )
        )
        list.add(
            BottomActionItemModel(
                getString(R.string.append_write_text),
                2,
                0
            )
        )
        PopBottomActionDialog(this, getString(R.string.pop_title_normal), list) { stringResId ->
            setWriteType(stringResId == 1)
        }.showAtBottom(window.decorView)
    }


    /**
     * REQUEST_CODE is the code callers should match in their onActivityResult when this screen
     * finishes.
     */
    companion object {
        //打开方式
        const val REQUEST_CODE = 21019

        /**
         * The extra keys must match those read in getIntentData; the begin and end times may be
         * null.
         */
        fun startActivity(
            activity: Activity,
            communityBody: CommunityEntity,
            isNFCWriteCard: Boolean,
            mUserType: Int,
            mBeginTime: Long?,
            mExpiredTime: Long?,
        ) {
            val intent = Intent(activity, NfcWriteCardActivity::class.java)
            intent.putExtra("data", communityBody)
            intent.putExtra("is_nfc_write_card", isNFCWriteCard)
            intent.putExtra("scopeType", mUserType)
            intent.putExtra("begin_time", mBeginTime)
            intent.putExtra("end_time", mExpiredTime)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}

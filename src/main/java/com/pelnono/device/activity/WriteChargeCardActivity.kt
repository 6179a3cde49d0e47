/*
 * Edits one charge card, passed in as a serialized extra, and collects physical card numbers onto
 * it. In NFC mode the numbers come from tags delivered to onNewIntent; in device mode they come
 * from WriteChargeCardEntity events on the EventBus. Tapping the card row switches writeCardStatus
 * between 0 (writing) and 1 (stopped). In device mode that tap also sends writeInfoSend or
 * writeInfoStop for the device picked through ChooseDeviceForTypeActivity. The bottom button adds
 * or updates the card, and the view model's LiveData result goes back to the caller with
 * RESULT_OK.
 */
package com.pelnono.device.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.App
import com.pelnono.base.adapter.RecycleViewDivider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.visible
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.device.R
import com.pelnono.device.adapter.WriteChargeAdapter
import com.pelnono.device.databinding.ActivityWriteChargeCardBinding
import com.pelnono.device.model.entity.ChargeCardEntity
import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.device.model.entity.WriteChargeCardEntity
import com.pelnono.device.nfc.util.NfcManager
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 写能量卡界面
 */
@SuppressLint("NotifyDataSetChanged")
@AndroidEntryPoint
class WriteChargeCardActivity : Hilt_WriteChargeCardActivity<ActivityWriteChargeCardBinding>() {

    val viewModel: DeviceViewModel by lazy {
        ViewModelProvider(this)[DeviceViewModel::class.java]
    }

    /**
     * Set only by the chooser's result in onActivityResult; while it is null or empty, device mode
     * refuses to start writing.
     */
    private var selectedDeviceId: String? = null
    /**
     * Assigned in getIntentData, which must run before initView or the bottom button touch it.
     */
    private lateinit var mChargeCardBody: ChargeCardEntity
    /**
     * Last card switched into writing; onPause and onStop read its status to halt writing when the
     * screen leaves the foreground, and it is never cleared.
     */
    private var pendingChargeCard: ChargeCardEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_write_charge_card
    }
    override fun showBottomToolBar(): Boolean {
        return true
    }

    companion object {
        /**
         * Callers match this code in their onActivityResult to read the isAdd flag and the saved
         * card.
         */
        val REQUESTCODE: Int = 9987
        /**
         * mIsNfcWrite picks the mode: true reads NFC tags, false writes through a chosen device.
         */
        fun startActivityForResult(
            mActivity: Activity,
            mChargeCardBody: ChargeCardEntity,
            mIsNfcWrite: Boolean
        ) {
            val intent = Intent(mActivity, WriteChargeCardActivity::class.java)
            intent.putExtra("extra_data_model", mChargeCardBody)
            intent.putExtra("is_nfc_write_card", mIsNfcWrite)
            mActivity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }

    override fun getIntentData() {
        super.getIntentData()
        // Callers must put a ChargeCardEntity under this key, otherwise the non-null cast throws.
        mChargeCardBody =
            intent.getSerializableExtra("extra_data_model") as ChargeCardEntity
        // If the extra is absent, the current isNfcCheckEnabled value is kept as the default.
        setNfcCheckEnabled(
            intent.getBooleanExtra(
                "is_nfc_write_card",
                isNfcCheckEnabled()
            )
        )
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.complete_all_write_card_text, true)
        // A null or empty id means the card is new, so it is added; otherwise it is updated, and
        // the result arrives through the observers set in initValue.
        bottomToolBar?.setBtnActionListener {
            if (mChargeCardBody.id.isNullOrEmpty()) {
                viewModel.addChargeCard(mChargeCardBody)
            } else {
                viewModel.updateChargeCard(mChargeCardBody)
            }
        }
    }

    override fun initValue() {
        super.initValue()
        // Foreground NFC reading stays off until a card is toggled into writing.
        setForegroundEnabled(false)
        // Add results report isAdd true and update results report false; both close the screen.
        viewModel.chargeCard.observe(this) { finishWithResult(true, it) }
        viewModel.chargeCardUpdated.observe(this) { finishWithResult(false, it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(
            if (isNfcCheckEnabled()) {
                R.string.nfc_write_card_title
            } else {
                R.string.device_write_card_title
            }
        )

        val mDataList = arrayListOf<ChargeCardEntity>()
        mDataList.add(mChargeCardBody)
        if (isNfcCheckEnabled()) {
            // Only NFC mode checks NFC support, and the device picker row is shown only in device
            // mode.
            NfcManager.instance.isNfcSupported()
        } else {
            b.cellSetWriteDevice.visible()
        }

        mEmptyView = findViewById(R.id.baseEmptyView)
        mRlvView = findViewById(R.id.baseRecyclerView)
        mEmptyView.setEmptyView(false)
        initHeadDecoration()
        nfcWriteCardAdapter.isUseExpand = false
        // The list always holds this single card, which addPhysicalCard reaches as index 0.
        nfcWriteCardAdapter.setDataList(mDataList)
        mRlvView.init(nfcWriteCardAdapter)
    }

    private lateinit var mEmptyView: EmptyView
    private lateinit var mRlvView: RecyclerView
    @Inject
    lateinit var nfcWriteCardAdapter: WriteChargeAdapter

    private fun initHeadDecoration() {
        val mDivider = RecycleViewDivider(
            context,
            RecyclerView.VERTICAL,
            8.dp2px(),
            getAttrColor(
                this,
                R.styleable.app_color_attrs_appBg
            )
        )
        val headersDecoration = StickyRecyclerHeadersDecoration(nfcWriteCardAdapter)
        mRlvView.addItemDecoration(headersDecoration)
        mRlvView.addItemDecoration(mDivider)
        // Sticky headers are cached, so a full data change must invalidate them or stale headers
        // stay drawn; this class refreshes only through notifyDataSetChanged.
        nfcWriteCardAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headersDecoration.invalidateHeaders()
            }
        })
    }

    /**
     * Runs on the main thread; it is ignored in NFC mode, and events with a null cardNo are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(writeCardEvent: WriteChargeCardEntity) {
        if (isNfcCheckEnabled().not()) {
            writeCardEvent.cardNo?.let { addPhysicalCard(it) }
        }
    }

    /**
     * Skips duplicates, so reading the same card twice leaves one entry. Each new entry is stamped
     * with the current time and the logged-in user's id and nickname.
     */
    private fun addPhysicalCard(cardNo: String) {
        val mParent = nfcWriteCardAdapter.mDataList[0]
        val currentCards = mParent.physicalCardList.map { it.cardNo }
        if (!currentCards.contains(cardNo)) {
            mParent.physicalCardList.add(
                element = WriteChargeCardEntity().apply {
                    this.cardNo = cardNo
                    this.createTime = System.currentTimeMillis()
                    this.createHgId = App.instance.getUserInfo.id
                    this.createUserName = App.instance.getUserInfo.nickName
                }
            )
            nfcWriteCardAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The saved body gets userName and deviceNameList from the edited card before it is returned,
     * and the activity is then handed to AppManager.removeActivity.
     */
    private fun finishWithResult(isAdd: Boolean, mBody: ChargeCardEntity) {
        mBody.userName = mChargeCardBody.userName
        mBody.deviceNameList = mChargeCardBody.deviceNameList
        val intent = Intent()
        intent.putExtra("isAdd", isAdd)
        intent.putExtra("extra_data_model", mBody)
        setResult(RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Passes the current selection to the chooser, whose result comes back to
        // onActivityResult.
        b.cellSetWriteDevice.setOnClickListener(
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    v as CommonCellRowView
                    ChooseDeviceForTypeActivity.startActivityForResult(
                        this@WriteChargeCardActivity,
                        1,
                        arrayListOf(2),
                        selectedDeviceId
                    )
                }
            }
        )

        nfcWriteCardAdapter.setOnParentClick {
            toggleWriteStatus(it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chooser's result is recognised by 30919, not by REQUESTCODE; the device's id is kept
        // and its name is shown on the row.
        if (resultCode == RESULT_OK && requestCode == 30919) {
            val mDevice: DeviceEntity =
                data?.getSerializableExtra("extra_data_model") as DeviceEntity
            selectedDeviceId = mDevice.id
            b.cellSetWriteDevice.styleText = mDevice.name.orEmpty()
        }
    }

    /**
     * Status 0 means writing is active. Switching 0 to 1 disables foreground reading and, in
     * device mode, tells the device to stop. Switching 1 to 0 needs a chosen device in device
     * mode, otherwise the row's label is shown as a warning and nothing changes. Other status
     * values are ignored.
     */
    private fun toggleWriteStatus(it: ChargeCardEntity) {
        // 当前状态为已开启，点击关闭写卡
        if (it.writeCardStatus == 0) {
            it.writeCardStatus = 1
            nfcWriteCardAdapter.notifyDataSetChanged()
            setForegroundEnabled(false)
            if (!isNfcCheckEnabled()) {
                viewModel.writeInfoStop(selectedDeviceId ?: "")
            }
        } else if (it.writeCardStatus == 1) {
            if (!isNfcCheckEnabled() && selectedDeviceId.isNullOrEmpty()) {
                ToastUtils.warn(b.cellSetWriteDevice.labelText)
                return
            }
            it.writeCardStatus = 0
            pendingChargeCard = it
            nfcWriteCardAdapter.notifyDataSetChanged()
            setForegroundEnabled(true)
            // onResume is called by hand so resume-time work sees the new foreground flag without
            // waiting for a real lifecycle resume.
            onResume()
            if (!isNfcCheckEnabled()) {
                viewModel.writeInfoSend(selectedDeviceId ?: "")
            }
        }
    }

    // 监听NFC
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Tags are read only while writing is active; each number still passes addPhysicalCard's
        // duplicate check.
        if (isForegroundEnabled()) {
            NfcManager.instance.handleIntent(intent) {
                addPhysicalCard(it)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // In device mode, leaving the foreground while writing sends a stop, but the status is
        // left for onStop to reset.
        if (pendingChargeCard != null && pendingChargeCard?.writeCardStatus == 0 && !isNfcCheckEnabled()) {
            viewModel.writeInfoStop(selectedDeviceId ?: "")
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs after onPause, so the stop request goes out while the status is still 0; the row is
        // then reset to 1 and the user must tap again after returning.
        if (pendingChargeCard != null && pendingChargeCard?.writeCardStatus == 0) {
            setForegroundEnabled(false)
            pendingChargeCard?.writeCardStatus = 1
            nfcWriteCardAdapter.notifyDataSetChanged()
        }
    }
}

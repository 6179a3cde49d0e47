/*
 * Runs a dial pad for one internal-line group: the user types a 6- or 10-character number and the
 * bottom toolbar's dial button sends it to InternalLineViewModel. A 6-character entry that matches
 * a known short number is dialed by that entry's id; otherwise the number, plus any 4-character
 * extension, is dialed directly. Both view-model results arrive as a GetShortNumbExtEntity whose
 * uid is decrypted into userId, and that id opens InternalLineVideoCallSetActivity with a
 * one-member CreateGroupDao. The screen registers with EventBus in initView and removes itself
 * from AppManager when a FinishEvent arrives.
 */
package com.pelnono.imbase.internal_line.ui

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.common.RefreshState
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.utils.DesUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.adapter.DialShortNumbAdapter
import com.pelnono.imbase.internal_line.model.event.FinishEvent
import com.pelnono.imbase.internal_line.model.param.DialParam
import com.pelnono.imbase.internal_line.model.param.InternalLineVideoParam
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.dto.OtherParam
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.imdb.db.table.GroupTable
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.ThreadMode

/**
 * des:常规电话
 */

@AndroidEntryPoint
class DialShortNumbActivity : Hilt_DialShortNumbActivity<GroupTable, InternalLineViewModel>(),TextWatcher {
    companion object {
        val ITEM = "item"
        val SHORTNUMBS = "shortNumbs"
        const val SHORTNUMBEREXTS = "shortNumberExts"
        /**
         * Packs the group, its short-number entries and the caller's own extension entries as
         * extras, under the keys that getIntentData reads back.
         */
        fun startActivity(context: Context, item: GroupTable,shortNumbs: ArrayList<SetShortNumbEntity>,myShortNumberExts:ArrayList<GetShortNumbExtEntity>) {
            context.startActivity(Intent(context, DialShortNumbActivity::class.java).apply {
                putExtra(ITEM, item)
                putExtra(SHORTNUMBS, shortNumbs)
                putExtra(SHORTNUMBEREXTS, myShortNumberExts)
            })
        }
    }

    lateinit var adapter: DialShortNumbAdapter
    /**
     * With its default of 0, showBottomToolBar returns true, so the dial toolbar is shown.
     */
    var statueType = 0



    private lateinit var groupTable: GroupTable
    private lateinit var editText: EditText
    private var userId = 0L
    var roomId = 0L
    var chatId = 0L
    private var shortNumbList: ArrayList<SetShortNumbEntity>? = null
    val TAG = DialShortNumbActivity::class.java.name
    val getUserInfo = App.instance.getUserInfo
    /**
     * The same value goes into both CreateGroupDao.type and InternalLineVideoParam.briefGroupType
     * in buildCreateGroupDao.
     */
    private var groupType = 10001
    /**当前账户id*/
    val myUserId: Long = App.instance.getUserInfo.id

    var myShortNumberExts = ArrayList<GetShortNumbExtEntity>()

    override fun adapter(): DialShortNumbAdapter = adapter

    override fun getVModel(): Class<InternalLineViewModel> {
        return InternalLineViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dial_short_numb
    }

    override fun getIntentData() {
        super.getIntentData()
        // Missing extras fall back to an empty GroupTable and empty lists, so later code can read
        // these fields without null checks on the group.
        groupTable = intent.getParcelableExtra(ITEM) ?: GroupTable()
        shortNumbList = intent.getParcelableArrayListExtra(SHORTNUMBS) ?: arrayListOf()
        myShortNumberExts = intent.getParcelableArrayListExtra(SHORTNUMBEREXTS) ?: arrayListOf()
        chatId = groupTable.id
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setHeadTitle(R.string.dial_numb)

        editText = findViewById(R.id.et_common_folder_name)
        setBtnAlpha()
        EventBus.getDefault().register(this)
        findViewById<View>(R.id.baseRefreshLayout).gone()
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.run {
            setBtnText(R.string.dial, true)
            setBtnActionListener {
                // Presses are ignored unless the input is exactly 6 or 10 characters, the same
                // rule that isInputLengthInvalid uses to dim the button.
                if (editText.text.length != 6 && editText.text.length != 10) {
                    return@setBtnActionListener
                }
                dialInput()
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        findViewById<View>(R.id.tv_favorite_contacts).setOnClickListener(object: SingleClickListener() {
            override fun onSingleClick(v: View) {
                val view: TextView = v as TextView
                FavoriteContactsActivity.startActivity(this@DialShortNumbActivity)
            }

        })
        editText.addTextChangedListener(this)
    }

    override fun getData() {
        super.getData()
        // An empty or null list leaves the adapter's current rows in place, but onListLoaded still
        // updates the refresh state.
        viewModel.internalLineList.observe(this){ list: ArrayList<GroupTable>? ->
            onListLoaded(this, list)
        }
        // dialResult (direct dial) and dialShortNumbResult (dial by short-number id) both end in
        // resolveUserIdAndStart, so either path opens the call setup screen.
        viewModel.dialResult.observe(this) { item: GetShortNumbExtEntity ->
            onExtLoaded(this, item)
        }
        viewModel.dialShortNumbResult.observe(this){ item: GetShortNumbExtEntity ->
            onExtUpdated(this, item)
        }
    }

    /**
     * 初始化数据源
     */
    private fun onListLoaded(context: DialShortNumbActivity, list: ArrayList<GroupTable>?) {
        if (!list.isNullOrEmpty()) {
            context.adapter.setData(list, false)
        }
        context.checkList()
    }

    override fun invalidate() {
        super.invalidate()
        checkList()
    }



    /**
     * Shows the no-data state when the adapter holds no rows, and the success state otherwise.
     */
    private fun checkList() {
        if (adapter.list.isEmpty()) {
            refreshFinished(RefreshState.NO_DATA)
        } else {
            refreshFinished(RefreshState.SUCCEED)
        }
    }

    override fun onResume() {
        super.onResume()
        invalidate()
    }


    /**
     * Delivered on the main thread, so it is safe for AppManager to remove and close this activity
     * from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: FinishEvent) {
        AppManager.instance().removeActivity(this)
    }

    private fun setBtnAlpha() {
        // The button is drawn at 0.4 alpha while the length is neither 6 nor 10. Empty text uses
        // 16 sp for the hint, and any typed digits use 40 sp.
        bottomToolBar?.btnAlpha(if (isInputLengthInvalid()) { 0.4f } else { 1f })
        if (editText.text.isEmpty()) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
        }

    }

    private fun dialInput() {
        // Safe to slice because the button only calls this for lengths 6 or 10. For example,
        // "1234567890" gives short number "123456" and extension "7890", while "123456" takes the
        // 6-character branch.
        val shortNumb = editText.text.subSequence(0, 6).toString()
        if (editText.text.length == 10) {
            val shortNumberExt = editText.text.subSequence(6, editText.text.length).toString()
            dialNumber(shortNumb, shortNumberExt)
        } else if (editText.text.length == 6){
            if (shortNumbList !=null){
                dialShortNumb(shortNumb, null)
            }else{
                dialNumber(shortNumb, null)
            }
        }
    }


    /**
     * 拨号短号
     */
    private fun dialShortNumb(shortNumb: String, bean: SetShortNumbEntity?) {
        var shortNumbBean = bean
        // Stops at the first entry whose shortNumb equals the input, because return@let leaves
        // both the forEach and the let. With no match, shortNumbBean keeps the passed value, which
        // is null here.
        shortNumbList?.let { list ->
            list.forEach { item ->
                if (item.shortNumb == shortNumb) {
                    shortNumbBean = item
                    return@let
                }
            }
        }

        if (shortNumbBean == null) {
            dialNumber(shortNumb, null)
        } else {
            // The `!!` is needed because shortNumbBean is a var captured by the lambda, so Kotlin
            // will not smart-cast it. It is non-null on this branch.
            viewModel.dialShortNumb(shortNumbBean!!.id)
        }

    }

    private fun isInputLengthInvalid(): Boolean {
        return editText.text.length != 6 && editText.text.length != 10
    }


    /**
     * 获取短号号码
     */
    private fun dialNumber(shortNumb: String, shortNumbExt: String?) {
        // The extension is null for a 6-character entry, and the group id ties the dial request to
        // the current group.
        viewModel.dial(DialParam(groupTable.id, shortNumb, shortNumbExt))
    }


    private fun onExtLoaded(context: DialShortNumbActivity, shortNumbExt: GetShortNumbExtEntity) {
        context.resolveUserIdAndStart(shortNumbExt)
    }

    private fun onExtUpdated(context: DialShortNumbActivity, shortNumbExt: GetShortNumbExtEntity) {
        context.resolveUserIdAndStart(shortNumbExt)
    }


    /**
     * 跳到呼叫设置
     */
    private fun resolveUserIdAndStart(shortNumbExt: GetShortNumbExtEntity) {
        shortNumbExt.uid?.let {
            // Does nothing when uid is null. Otherwise the decrypted text must parse as a Long, or
            // toLong throws NumberFormatException before the call screen opens.
            userId = DesUtils.instance.descryptForDes(it,"YOUR_KEY").toLong()
            startCallSetActivity()
        }
    }


    private fun buildCreateGroupDao(users: ArrayList<ImGroupUser>?): CreateGroupDao {
        return CreateGroupDao().apply {
            type = groupType
            users?.let { this.imGroupUsers = it }
            // OtherParam is keyed by the group id as a string. remarkInternalLine carries the
            // group type, id and name so the call setup screen can identify the internal line.
            otherParam = OtherParam().init(groupTable.id.toString()).apply {
                remarkInternalLine = InternalLineVideoParam().apply {
                    briefGroupType = groupType
                    groupTableId = groupTable.id
                    groupTableName = groupTable.name
                }
            }
        }
    }


    private fun startCallSetActivity() {
        val list: ArrayList<ImGroupUser> = arrayListOf()
        // The single member is the callee resolved from uid. The outer qualifier is needed because
        // ImGroupUser has its own userId, which shadows the activity field inside apply.
        list.add(ImGroupUser().apply { userId = this@DialShortNumbActivity.userId})
        InternalLineVideoCallSetActivity.startActivity(
            this@DialShortNumbActivity,
            myShortNumberExts,
            buildCreateGroupDao(list),
            groupTable.id,
            this@DialShortNumbActivity.userId
        )
    }

    override fun afterTextChanged(s: Editable?) {
        // Re-evaluates button alpha and text size after every edit, so the dial button's look
        // tracks the 6/10-character rule as the user types.
        setBtnAlpha()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Log.d(TAG,"beforeTextChanged")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Log.d(TAG,"onTextChanged")
    }

    override fun showBottomToolBar(): Boolean = statueType >= 0
}

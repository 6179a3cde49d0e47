/*
 * Lets the user pick an internal line and type a number to dial on it, then opens the video call
 * setup screen. On each resume the line list is reloaded, and its observer keeps the current
 * selection (or falls back to the first row) and copies it into currentTable and chatId, which
 * later steps read with !!. Pressing dial loads the user's short-number extensions for the chosen
 * line, and that result triggers dialEnteredNumber. The dial reply carries an encrypted uid, which
 * decryptUserId turns into userId before launchCallSet builds the group description and starts the
 * call screen.
 */
package com.pelnono.imbase.internal_line.ui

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
import com.pelnono.base.common.RefreshState
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.utils.DesUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.adapter.DialShortNumbRemindAdapter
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
import javax.inject.Inject

/**
 * 内线拨号
 */
@AndroidEntryPoint
class DialShortNumbRemindActivity : Hilt_DialShortNumbRemindActivity<GroupTable, InternalLineViewModel>(), TextWatcher {

    /**
     * Injected by Hilt and returned from adapter(); its list and selectPosition drive both the row
     * selection and the empty-state check.
     */
    @Inject
    lateinit var adapter: DialShortNumbRemindAdapter
    /**
     * showBottomToolBar shows the dial toolbar while this value is zero or more.
     */
    var statueType = 0
    /**
     * The selected internal line; it stays null until a non-empty list arrives, and while it is
     * null the dial action does nothing.
     */
    private var currentTable: GroupTable? = null
    var chatId = 0L
    var roomId = 0L
    private val defaultFlag = 1
    private lateinit var editText: EditText
    private var userId = 0L
    /**
     * When non-null, six-digit input is first matched against these entries' shortNumb before the
     * raw number is dialed.
     */
    private var shortNumbEntities: ArrayList<SetShortNumbEntity>? = null
    val TAG = DialShortNumbRemindActivity::class.java.name

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, DialShortNumbRemindActivity::class.java)
            context.startActivity(intent)
        }

        val ITEM = "item"
        val SHORTNUMBS = "shortNumbs"
    }

    //我的内线手机号列表
    var myShortNumberExts = ArrayList<GetShortNumbExtEntity>()

    override fun adapter(): DialShortNumbRemindAdapter = adapter

    override fun getVModel() = InternalLineViewModel::class.java

    /**
     * Called from onResume, so the line list is fetched again every time the screen returns to the
     * foreground.
     */
    override fun invalidate() {
        super.invalidate()
        //加载内线列表
        viewModel.loadInternalLines()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Log.d(TAG, "onTextChanged")
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Log.d(TAG, "beforeTextChanged")
    }

    /**
     * Runs after every edit, so the button alpha and the text size follow the current input
     * length.
     */
    override fun afterTextChanged(s: Editable?) {
        setBtnAlpha()
    }

    override fun onResume() {
        super.onResume()
        invalidate()
    }

    override fun getLayoutId() = R.layout.activity_dial_short_numb

    override fun bindEventListener() {
        super.bindEventListener()
        findViewById<View>(R.id.tv_favorite_contacts).setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val tv = v as TextView
                FavoriteContactsActivity.startActivity(this@DialShortNumbRemindActivity)
            }
        })

        editText.addTextChangedListener(this)

        // Clears the old row's flag, sets the new one and refreshes both rows, then moves
        // selectPosition and the current line to the clicked row.
        adapter.setItemClickListener { view, model, position ->

            adapter.list[adapter.selectPosition].isSelected = false
            model.isSelected = true
            adapter.notifyItemChanged(position)
            // The old position must be notified before selectPosition is overwritten on the next
            // line, otherwise the previous row would keep its highlighted look.
            adapter.notifyItemChanged(adapter.selectPosition)
            adapter.selectPosition = position
            currentTable = model

            chatId = currentTable!!.id
        }
    }


    override fun getData() {
        super.getData()
        viewModel.internalLineList.observe(this) {
            //赋值
            if (null != it && it.isNotEmpty()) {
                //默认选中第一项（若已选中则保留）
                val index = it.indexOfFirst { table -> table.id == currentTable?.id }.coerceAtLeast(0)
                // indexOfFirst gives -1 when nothing was selected or the old line is gone, and
                // coerceAtLeast turns that into 0; e.g. a selected id 7 in a new list [3, 7] gives
                // index 1, while id 9 gives index 0.
                it.forEach { table -> table.isSelected = false }
                it[index].isSelected = true
                this.currentTable = it[index]
                chatId = currentTable!!.id
                adapter.selectPosition = index
                adapter.setData(it, false)
            }

            // Also runs for null or empty emissions, so an empty list shows the no-data state.
            checkList()
        }

        //内线拨号回调
        viewModel.dialShortNumbResult.observe(this) {
            // Both dial replies are handled the same way: a non-null uid leads on to the call
            // screen.
            decryptUserId(it)
        }

        //内线拨号回调
        viewModel.dialResult.observe(this) {
            decryptUserId(it)
        }

        //我的内线号码回调
        viewModel.groupShortNumbExts.observe(this) {
            // A null result is stored as an empty list so the call screen always gets a list;
            // dialing starts only once this result arrives.
            myShortNumberExts = it ?: ArrayList()
            //界面跳转（拨号）
            dialEnteredNumber()
        }

    }

    override fun showBottomToolBar(): Boolean {
        return statueType >= 0
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.dial, true)
        bottomToolBar?.setBtnActionListener {

            // Repeats the checks that dim the button, so a tap with a wrong-length number or no
            // selected line does nothing.
            if (!isNumberInvalid() && currentTable != null) {
                //加载内线短号
                viewModel.loadShortNumbs(currentTable!!.id)
            }
        }
    }

    /**
     * 判断号码是否有效
     * true:号码无效 false:号码有效
     */
    private fun isNumberInvalid(): Boolean {
        // Only lengths 6 and 10 pass: six digits are a short number alone, ten are a short number
        // followed by a four-digit extension; the characters themselves are not checked here.
        val l: Int = editText.text.length
        return l != 6 && l != 10
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.dial_numb)
        // editText is lateinit, so it must be assigned here before setBtnAlpha reads it.
        editText = findViewById(R.id.et_common_folder_name)
        setBtnAlpha()
    }


    /**
     * 设置按钮颜色和字体大小
     */
    private fun setBtnAlpha() {
        // Dimmed to 0.4 while the input length is neither 6 nor 10 or no line is selected, full
        // opacity otherwise.
        bottomToolBar?.btnAlpha(if (isNumberInvalid() || currentTable == null) 0.4f else 1.0f)

        // An empty field uses 16sp text and any input switches it to 40sp.
        if (editText.text.isEmpty()) {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        } else {
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
        }
    }

    /**
     * 解密
     */
    private fun decryptUserId(mExtEntity: GetShortNumbExtEntity) {
        // A null uid ends the flow quietly and no call screen opens.
        if (null != mExtEntity.uid) {
            // Decrypts the uid with DesUtils and parses it as a Long; a decrypted value that is
            // not a number makes toLong throw NumberFormatException.
            userId = DesUtils.getInstance().descryptForDes(mExtEntity.uid!!, "YOUR_KEY").toLong()
            launchCallSet()
        }
    }

    private fun checkList() {
        if (adapter.list.isEmpty()) {
            refreshFinished(RefreshState.NO_DATA)
        } else {
            refreshFinished(RefreshState.SUCCEED)
        }
    }

    /**
     * 我的userId
     */
    val getUserInfo: GetUserInfo = App.getInstance().getUserInfo
    /**
     * Read once, when the activity object is constructed, from the app-wide user info.
     */
    val myUserId: Long = App.getInstance().getUserInfo.id
    /**
     * Written both as the dao type and as briefGroupType inside the internal-line remark.
     */
    private var groupType = 10001
    /**
     * Needs currentTable to be non-null. The dao gets groupType as its type, the given users as
     * members (left unset when null), and an otherParam set up from the line id string that
     * carries the line's id, name and group type in remarkInternalLine.
     */
    private fun buildCreateGroupDao(groupUsers: ArrayList<ImGroupUser>?): CreateGroupDao {
        val result = CreateGroupDao()
        result.setType(groupType)
        groupUsers?.let {
            result.setImGroupUsers(it)
        }

        val otherParam = OtherParam().init(currentTable!!.id.toString())
        val internalLineVideoParam = InternalLineVideoParam().apply {
            briefGroupType = groupType
            groupTableId = currentTable!!.id
            groupTableName = currentTable!!.name
        }
        otherParam.remarkInternalLine = internalLineVideoParam
        result.otherParam = otherParam

        return result
    }

    /**
     * 拨号跳转界面
     */
    private fun launchCallSet() {

        // The group has a single member, the callee decoded from the dial reply; inside apply,
        // userId means ImGroupUser's property, hence the qualified this to read the activity's
        // field.
        val users = ArrayList<ImGroupUser>().apply {
            add(
                ImGroupUser().apply {
                    userId = this@DialShortNumbRemindActivity.userId
                }
            )
        }

        val dao = buildCreateGroupDao(users)

        // Hands the user's extensions, the group dao, the line id and the callee id to the call
        // setup screen.
        InternalLineVideoCallSetActivity.startActivity(
            this,
            myShortNumberExts,
            dao,
            currentTable!!.id,
            userId
        )
    }

    //通过号码拨号
    private fun dialEnteredNumber() {
        // Runs once the extension list has loaded; it checks the length again because the text may
        // have changed since the button was pressed.
        val inputNumber: Editable = editText.text
        if (isNumberInvalid()) return
        // For "1234567890" shortNumb is "123456" and shortNumbExt "7890"; for "123456" the
        // extension is empty and goes unused.
        val shortNumb: String = inputNumber.subSequence(0, 6).toString()
        val shortNumbExt: String = inputNumber.subSequence(6, inputNumber.length).toString()
        if (inputNumber.length == 10) {
            dialNumber(shortNumb, shortNumbExt)
        } else if (inputNumber.length == 6) {
            // With a local short-number list, the six digits are first looked up there; otherwise
            // they go straight to dial with no extension.
            if (null != shortNumbEntities) {
                dialFromList(shortNumb, null)
            } else {
                dialNumber(shortNumb, null)
            }
        }
    }

    /**
     * Takes the first entry whose shortNumb equals the input and dials by its id via
     * dialShortNumb; with no match and a null bean it falls back to dialNumber. shortNumbEntities
     * must be non-null here.
     */
    private fun dialFromList(shortNumb: String, bean: SetShortNumbEntity?) {
        var item: SetShortNumbEntity? = bean
        for (model in shortNumbEntities!!) {
            if (model.shortNumb == shortNumb) {
                item = model
                break
            }
        }
        if (item != null) {
            viewModel.dialShortNumb(item.id)
        } else {
            dialNumber(shortNumb, null)
        }
    }

    /**
     * Sends the selected line's id with the short number and optional extension; the reply comes
     * back through dialResult.
     */
    private fun dialNumber(shortNumb: String, shortNumbExt: String?) {
        viewModel.dial(
            DialParam(
                groupId = currentTable!!.id,
                shortNumb = shortNumb,
                shortNumbExt = shortNumbExt
            )
        )
    }
}

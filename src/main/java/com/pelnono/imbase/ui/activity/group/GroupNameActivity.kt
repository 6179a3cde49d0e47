/*
 * Renames a group. initView finds the views and opens the keyboard, and bindEventListener attaches
 * the save click, so btnSave must already be assigned by then. The save click trims the typed text
 * and shows a snackbar if nothing is left. Otherwise it calls GroupNameAViewModel.setGroupName
 * with the group id. The view model is created in getData, and done() uses it, so getData must
 * have run before the first save. Any emission of the view model's result logs a fixed text and
 * closes the screen.
 */
package com.pelnono.imbase.ui.activity.group

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.model.param.SetGropNameParam
import com.pelnono.imbase.viewmodel.GroupNameAViewModel
import com.pelnono.user.relation.MiscUtils
import com.yh.app_core.log.Logger

/**
 * 修改群名称
 */
class GroupNameActivity : BaseActivity() {

    /**
     * Holds the name passed in under NICK_NAME.
     */
    private var nick: String = ""
    private var groupId: Long = 0L
    lateinit var editText: EditText
    lateinit var btnSave: LinearLayout

    private lateinit var viewModel: GroupNameAViewModel

    override fun getLayoutId(): Int = R.layout.activity_personal_virtual_nick

    override fun getIntentData() {
        super.getIntentData()
        nick = intent.getStringExtra(NICK_NAME)
        // A missing extra gives -1, and that value is passed on to setGroupName unchanged.
        groupId = intent.getLongExtra("group_id", -1L)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(GroupNameAViewModel::class.java)
        viewModel.result.observe(this, Observer {
            Logger.log("""val group: GroupTable =
                GroupDao.< GroupDao > getInstance < GroupDao ? > ().getGroupById(groupId)
            group.setName(getNick())
            val msgLogTable: MsgLogTable =
                MsgLogDao.< MsgLogDao > getInstance < MsgLogDao ? > ().getDataByChatIdAndChatType(
                    groupId,
                    ImBaseConfig.IM_GROUPTYPE,
                    AppInitUtils.getInstance().getCurrentDeputyId()
                )
            if (msgLogTable != null) {
                msgLogTable.setName(getNick())
                MsgLogDao.getInstance().saveOrUpdate(msgLogTable)
            }
            GroupDao.getInstance().saveOrUpdate(group)
            UserAndGroupUtils.getInstance().updateGroupList()
            ToastUtils.success(R.string.up_group_name_success)
            val updateGroupInfoViewEvent: EventBusManager.UpdateGroupInfoViewEvent =
                UpdateGroupInfoViewEvent()
            updateGroupInfoViewEvent.setGroupId(groupId)
            EventBus.getDefault().post(updateGroupInfoViewEvent)""")
            // Finishes on every emission of result, whatever its value.
            finish()
        })
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.group_name)
        editText = findViewById(R.id.et_nick)
        btnSave = findViewById(R.id.ll_btn_save)
        // The keyboard is opened at once for the name field.
        MiscUtils.instance.showKeyboard(this, editText)
    }

    fun setHint() {
        editText.setHint(R.string.hint_group_nick_name)
    }

    fun setNick(nick: String) {
        var nick = nick
        // Names longer than 14 characters are cut to their first 14 (indexes 0 to 13). An empty
        // name clears the field instead of selecting.
        if (!TextUtils.isEmpty(nick) && nick.length > 14) {
            nick = nick.substring(0, 14)
        }
        if (TextUtils.isEmpty(nick)) {
            editText.setText("")
        } else {
            editText.setText(nick)
            editText.setSelection(nick.length)
        }
    }


    /**
     * Only btnSave reacts. Clicks on any other view fall into the empty branch.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                btnSave -> {
                    done()
                }
                else -> {
                }
            }
        }
    }
    /**
     * Strips leading and trailing characters whose code is at most ' ', that is spaces and control
     * characters. For "  ab " the front scan moves st to 2, then the back scan lowers len from 4
     * to 3, giving "ab". Text that is all blanks pushes st past len and yields "", and empty text
     * skips the loop.
     */
    fun getNick():String {
        val trim = editText.text.toString()
        var len = trim.length - 1
        var st = 0
        var off = 0
        while (st <= len) {
            val chars: CharArray = trim.toCharArray()
            // off 0 means the front is still being scanned; off 1 means the scan has switched to
            // the back end.
            val detect = if (off == 0) chars[st] else chars[len]
            val first = detect <= ' '
            if (off == 0) {
                if (!first) {
                    off = 1
                } else {
                    st++
                }
            } else {
                if (!first) {
                    break
                }
                len--
            }
        }
        // subSequence's end is exclusive, hence len + 1.
        return trim.subSequence(st, len + 1).toString()
    }

    private fun done() {
        val temp = getNick()
        // Blank-only input trims to empty, so it shows the hint and sends no request.
        if (TextUtils.isEmpty(temp)) {
            SnackBarUtils.showSnackBarRes(R.string.hint_group_name)
        } else {
            viewModel.setGroupName(groupId, SetGropNameParam(temp));
        }
    }


    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(btnSave)
    }

    companion object {

        /**
         * The same key is written by startActivity and read by getIntentData.
         */
        const val NICK_NAME = "nick"

        fun startActivity(context: Context, nick: String, groupId: Long) {
            val intent = Intent(context, GroupNameActivity::class.java)
            intent.putExtra(NICK_NAME, nick)
            intent.putExtra("group_id", groupId)
            // Started without a request code, so no result goes back to the caller.
            context.startActivity(intent)
        }

    }


}

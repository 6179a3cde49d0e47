/*
 * Lets the user edit their note name for a group and hands the new text back to the screen that
 * opened it. getIntentData reads the group id and current name, and initValue uses that name to
 * fill the edit field, so it relies on getIntentData having run first. A click on the bottom
 * button sends a GroupModifyNickParam through GroupUpdateInfoViewModel. When the view model's
 * groupName emits, the activity returns RESULT_OK and finishes.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityEaseEditTextBinding
import com.pelnono.imbase.model.param.GroupModifyNickParam
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel

/**
 *群组会话昵称设置
 */
class GroupModifyNoteNameActivity : BaseBindActivity<ActivityEaseEditTextBinding>() {

    /**
     * Stays 0 when the launching intent carries no "group_id" extra.
     */
    private var groupId: Long = 0

    private var nickName = ""

    private lateinit var viewModel: GroupUpdateInfoViewModel



    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.nickname_group))
    }

    override fun initValue() {
        super.initValue()
        viewModel = ViewModelProviders.of(this).get(GroupUpdateInfoViewModel::class.java)
        // The observer is attached before any click, so a reply from the view model always reaches
        // it.
        observeData()

        // An empty name leaves the field blank; otherwise the cursor goes to the end, e.g. "Team"
        // puts the selection at 4.
        if (nickName.isNotEmpty()) {
            b.etGroupNick.text = Editable.Factory.getInstance().newEditable(nickName)
            b.etGroupNick.setSelection(nickName.length)
        }

    }

    private fun observeData() {
        viewModel.groupName.observe(this, Observer {
            // The result data is the intent that started this screen, with the current field text
            // under "name", not the value carried by the LiveData.
            intent.putExtra("name", b.etGroupNick.text.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        })
    }

    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                if (v == b.tvBottomBtn) {

                    // This local shadows the field of the same name, so the stored nickName is not
                    // changed.
                    val nickName = b.etGroupNick.text

                    val paramBean = GroupModifyNickParam()
                    paramBean.groupId = groupId
                    paramBean.noteName = nickName.toString()
                    viewModel.setGroupNickName(paramBean)

                }
            }

        }.setViews(b.tvBottomBtn)
    }

    override fun getLayoutId(): Int = R.layout.activity_ease_edit_text


    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0)
        nickName = intent.getStringExtra("group_nick_name")

    }

    companion object {

        /**
         * 修改群组会话昵称
         */
        fun startActivity(context: Activity, groupId: Long, nickName: String, from: Int) {
            // `from` becomes the request code, which the caller matches when the result comes
            // back.
            val intent = Intent(context, GroupModifyNoteNameActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("group_nick_name", nickName)
            context.startActivityForResult(intent, from)
        }

    }

}

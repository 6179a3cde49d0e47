/*
 * Edits a group's name. The name passed in by the caller prefills the text field, with the cursor
 * at its end. The bottom button rejects an empty entry with a snackbar; any other entry is sent as
 * a SetGroupNameParam through GroupUpdateInfoViewModel. When the view model's groupIntro emits, a
 * TimestampHolder for the group is posted on EventBus, and a non-null value closes the screen.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityEaseEditTextBinding
import com.pelnono.imbase.holder.TimestampHolder
import com.pelnono.imbase.model.param.SetGroupNameParam
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import org.greenrobot.eventbus.EventBus

class GroupSetNameActivity : BaseBindActivity<ActivityEaseEditTextBinding>() {
    private var groupId = 0L
    private var groupName = ""
    private lateinit var viewModel: GroupUpdateInfoViewModel

    companion object {
        /**
         * getIntentData reads "group_name" back with a non-null assertion, so this launcher, which
         * always puts it, is what keeps that read from throwing.
         */
        fun startActivity(context: Activity, groupId: Long, name: String, from: Int) {
            val intent =
                Intent(context, GroupSetNameActivity::class.java)
            intent.putExtra("group_id", groupId)
            intent.putExtra("group_name", name)
            context.startActivityForResult(intent, from)
        }
    }

    private fun observeData() {
        // Any emission posts the timestamp event; only a non-null value ends the activity.
        viewModel.groupIntro.observe(this, Observer<String> {
            val timeHolder = TimestampHolder(groupId)
            EventBus.getDefault().post(timeHolder)
            if (it != null) {
                finish()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ease_edit_text
    }

    override fun getIntentData() {
        super.getIntentData()
        groupId = intent.getLongExtra("group_id", 0)
        groupName = intent.getStringExtra("group_name")!!
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.group_name))
        b.etGroupNick.setHint(R.string.hint_group_name)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.tvBottomBtn -> {
                        // Only an empty string is refused; text made of spaces alone is still sent
                        // as the new name.
                        val str = b.etGroupNick.text.toString()
                        if (str.isEmpty()) {
                            SnackBarUtils.showSnackBarRes(R.string.hint_group_name)
                            return
                        }
                        val param = SetGroupNameParam()
                        param.name = str

                        // The screen stays open until groupIntro emits a non-null value.
                        viewModel.setGroupName(param, groupId)
                    }
                }
            }
        }, b.tvBottomBtn)
    }

    override fun initValue() {
        super.initValue()
        viewModel = ViewModelProviders.of(this)[GroupUpdateInfoViewModel::class.java]
        observeData()

        // When the passed name is empty, the field is left blank so the hint set in initView
        // shows.
        if (groupName.isNotEmpty()) {
            b.etGroupNick.setText(Editable.Factory.getInstance().newEditable(groupName))
            // Puts the cursor after the last character; the elvis operator covers null text by
            // falling back to position 0.
            b.etGroupNick.setSelection(
                b.etGroupNick.text?.length ?: 0
            )
        }
    }
}

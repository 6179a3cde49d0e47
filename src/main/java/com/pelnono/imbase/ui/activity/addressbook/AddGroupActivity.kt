/*
 * Lets the user create a new friend group or rename an existing one, depending on whether a group
 * object arrived in the launching intent. The save click checks the network and a non-empty name,
 * then asks the view model to add or modify the group. Both view model results feed the same
 * handler, which stores the returned group in the local database and hands it back to the caller
 * with RESULT_OK. The mode is fixed by getIntentData, which must run before initView so that the
 * title and the pre-filled name match it.
 */
package com.pelnono.imbase.ui.activity.addressbook

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityAddGroupBinding
import com.pelnono.imbase.model.param.AddGroupParam
import com.pelnono.imbase.viewmodel.AddGroupViewModel
import com.pelnono.imdb.db.ImDb as UserRelationDb
import com.pelnono.imdb.db.dao.FriendGroupTable

/**
 * @Description:     创建群组的页面
 */
class AddGroupActivity : BaseBindActivity<ActivityAddGroupBinding>() {
    private lateinit var viewModel: AddGroupViewModel
    /**
     * Null means create mode; non-null means rename mode, holding the group passed in under the
     * "group" extra.
     */
    private var friendGroupTable: FriendGroupTable? = null
    private val singleClickListener = object : SingleClickListener() {

        override fun onSingleClick(v: View) {
            val groupName = getGroupName()
            // The && short-circuits, so the network check and its toast happen only for the save
            // button; only a zero-length name is rejected, so a name made only of spaces passes.
            if (v == b.llBtnSave && NetworkUtils.isConnectedAndToast(context)) {
                if (groupName.isEmpty()) {
                    SnackBarUtils.showSnackBarRes(R.string.group_name_is_empty)
                    return
                }

                if (null == friendGroupTable) {
                    viewModel.addGroup(AddGroupParam(groupName))
                } else {
                    // The new name is written into the passed-in group object itself before that
                    // object is sent for modification.
                    friendGroupTable!!.name = groupName
                    viewModel.modifyGroup(friendGroupTable!!)
                }
            }
        }
    }

    private fun getGroupName(): String {
        return b.edGroup.text.toString()
    }

    /**
     * 存入数据库，返回结果
     */
    private fun resultHandler(bean: FriendGroupTable) {
        // The first block saves or inserts the group through the friend group DAO; the second
        // block then returns it to the caller and closes the page.
        roomIoMain({
            UserRelationDb.instance().friendGroupDao().saveOrInsert(bean)
        }) {
            // Reuses the launching intent as the result, so in rename mode the result still
            // carries the original "group" extra next to "groupEntity".
            val retIntent = intent
            retIntent.putExtra("groupEntity", bean)
            setResult(Activity.RESULT_OK, retIntent)
            finish()
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.llBtnSave)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(AddGroupViewModel::class.java)
        viewModel.addResult.observe(this, Observer { resultHandler(it) })
        viewModel.modifyResult.observe(this, Observer { resultHandler(it) })
    }

    override fun getIntentData() {
        super.getIntentData()
        intent.getSerializableExtra("group")?.let {
            friendGroupTable = it as FriendGroupTable
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_add_group

    override fun initView() {
        super.initView()
        if (null == friendGroupTable) {
            setHeadTitle(R.string.add_group)
        } else {
            setHeadTitle(R.string.modify_group_name)
            b.edGroup.setText(friendGroupTable!!.name.toString())
        }
    }

    companion object {
        /**
         * Separate request codes let the caller's onActivityResult tell a create apart from a
         * rename.
         */
        const val ADD_GROUP_REQUEST = 1200
        const val MODIFY_GROUP_REQUST = 1201

        fun startActivity(context: Activity) {
            context.startActivityForResult(Intent(context, AddGroupActivity::class.java),
                    ADD_GROUP_REQUEST)
        }

        fun startActivity(context: Activity, group: FriendGroupTable) {
            val intent = Intent(context, AddGroupActivity::class.java)
            intent.putExtra("group", group)
            context.startActivityForResult(intent, MODIFY_GROUP_REQUST)
        }
    }
}

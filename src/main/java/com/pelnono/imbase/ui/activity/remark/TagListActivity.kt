/*
 * Manages a user's list of tag remarks. It shows the list passed in, opens TagEditLauncher to add
 * or edit a tag, and deletes tags through a bottom action dialog. Results with request code 85
 * either append or replace an entry, depending on isAdd and modifyPosition. Delete results from
 * the view model remove the entry at deletePosition. After each change in count, checkList
 * switches between the no-data and loaded states, and pressing back returns the whole adapter list
 * as extra_content.
 */
package com.pelnono.imbase.ui.activity.remark

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.imbase.listener.ItemActionCallback
import com.pelnono.base.App
import com.pelnono.base.common.RefreshState
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.itemView.TagAdapter
import com.pelnono.imbase.extensions.TagEditLauncher
import com.pelnono.imbase.viewmodel.UserCardRemarkNameViewModel
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TagListActivity : BaseListActivity<
        OtherRemarkEntity,
        UserCardRemarkNameViewModel>()
    , ItemActionCallback<OtherRemarkEntity> {


    companion object {
        /**
         * Launches with request code 84. The caller's result carries the possibly edited list as
         * an array list under extra_content.
         */
        fun startActivity(
                context: Activity,
                tagList: ArrayList<OtherRemarkEntity>,
                userId: Long
        ) {
            val intent = Intent(context, TagListActivity::class.java)
            intent.putParcelableArrayListExtra(TAGLIST, tagList)
            intent.putExtra("extra_user_id", userId)
            context.startActivityForResult(intent, 84)
        }

        const val TAGLIST = "tagList"
    }

    private var tagList: ArrayList<OtherRemarkEntity> = arrayListOf()
    private var userId = 0L
    @Inject
    lateinit var adapter: TagAdapter
    /**
     * Stays -1 until a delete is chosen. actionClick sets it before calling deleteRemark, so the
     * observer removes the row that was chosen.
     */
    private var deletePosition = -1
    /**
     * Set only by check() and never reset. An add started from the toolbar therefore depends on
     * isAdd being true, because this field may still hold an earlier edit's index.
     */
    private var modifyPosition = -1
    private var deleteItem: OtherRemarkEntity? = null

    val getUserInfo: GetUserInfo = App.getInstance().getUserInfo

    override fun getVModel(): Class<UserCardRemarkNameViewModel> =
            UserCardRemarkNameViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_internal_line_list

    override fun getIntentData() {
        super.getIntentData()
        // A missing extra gives an empty list, which checkList shows as no data.
        tagList = intent.getParcelableArrayListExtra(TAGLIST) ?: arrayListOf()
        userId = intent.getLongExtra("extra_user_id", 0L)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.tag_manage)
        // The adapter shows the same list that was passed in, and all later changes go through
        // adapter.list.
        adapter.list = tagList
        adapter.initListener(this)
        checkList()
    }

    override fun adapter(): TagAdapter = adapter

    /**
     * Only ever 0 here, so showBottomToolBar returns true and the add-tag toolbar is shown.
     */
    var statueType = 0

    override fun showBottomToolBar(): Boolean = statueType >= 0

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuList: MutableList<BottomMenuEntity> = ArrayList()
        menuList.add(
            BottomMenuEntity(
                resourceId = R.string.iconfont_add_tag,
                text = getString(R.string.add_tag)
            )
        )
        bottomToolBar?.setBottomMenus(menuList)
        bottomToolBar?.setItemClickListener { _, _, _ ->
            TagEditLauncher.startTagEdit(this, userId)
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putParcelableArrayListExtra("extra_content", adapter.list)
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }


    override fun onRestart() {
        super.onRestart()
        invalidate()
    }


    /**
     * An empty list sets NO_DATA and a non-empty list sets SUCCEED. It is called after each add
     * and delete so the empty state follows the count.
     */
    private fun checkList() {
        if (adapter.list.isEmpty()) {
            refreshFinished(RefreshState.NO_DATA)
        } else {
            refreshFinished(RefreshState.SUCCEED)
        }
    }


    override fun check(item: OtherRemarkEntity, position: Int) {
        modifyPosition = position
        TagEditLauncher.startTagEdit(this, userId, item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 85) {//添加和修改返回
            val item: OtherRemarkEntity? =
                    data?.getParcelableExtra("extra_content")
            // A missing isAdd flag or a null intent counts as an add.
            val method = data?.getBooleanExtra("isAdd", true) ?: true
            item?.let {
                // For example, isAdd false with modifyPosition 2 replaces index 2. isAdd true, or
                // no prior edit, appends to the end instead.
                if (method || modifyPosition == -1) {
                    adapter.list.add(it)
                    runOnUiThread {
                        adapter.notifyItemInserted(adapter.list.size - 1)
                    }
                    checkList()
                } else {
                    adapter.list[modifyPosition] = item
                    runOnUiThread {
                        adapter.notifyItemChanged(modifyPosition)
                    }
                }

            }
        }
    }

    override fun getData() {
        super.data
        viewModel.deleteRemarkResult().observe(this) {
            // Removes the row recorded by actionClick, then rechecks whether the list is now
            // empty.
            adapter.list.removeAt(deletePosition)
            runOnUiThread {
                adapter.notifyItemRemoved(deletePosition)
            }
            checkList()
        }
    }

    private fun actionClick(item: OtherRemarkEntity, position: Int) {
        val list: MutableList<BottomActionItemModel> =
                ArrayList()
        list.add(BottomActionItemModel(getString(R.string.delete), 1, 1))
        // The dialog is titled with the tag's remark text and offers a single delete action, whose
        // code is 1.
        PopBottomActionDialog(this, item.remark.toString(), list) {
            if (it == 1) {
                deletePosition = position
                deleteItem = item
                // A tag with no id is never sent for deletion, so choosing delete on it does
                // nothing.
                item.id?.let { it1 -> viewModel.deleteRemark(it1) }
            }
        }.showAtBottom(window.decorView)
    }

    /**
     * A long action opens the delete dialog, while check() opens the editor.
     */
    override fun operate(item: OtherRemarkEntity, position: Int) {
        actionClick(item, position)
    }

}

/*
 * Shows one group's avatar and name from the local Room group table, and opens the avatar or name
 * editor only when the stored row permits edits. getIntentData reads the "group_id" extra first.
 * Each onResume then reruns getViewData, which replaces groupTable and recomputes isCanUpdate.
 * Both click handlers consult these shared fields. The editors are launched with request code 204,
 * and coming back from them resumes this screen, which reloads the row.
 */
package com.pelnono.imbase.ui.activity.group

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityGroupCardBinding
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable

/**
 * @Description    群信息页面
 */
class GroupCardInfoActivity : BaseBindActivity<ActivityGroupCardBinding>() {

    companion object {

        /**
         * The request code is taken from the caller, so the calling Activity receives the result
         * in its onActivityResult under that same code.
         */
        fun startActivity(context: Activity, groupId: Long, from: Int) {
            context.startActivityForResult(Intent(context, GroupCardInfoActivity::class.java).apply {
                putExtra("group_id", groupId)
            }, from)
        }
    }

    /**群id*/
    private var groupId: Long = 0

    /**
     * Holds default values until the first query finishes, and is then replaced as a whole by each
     * loaded row.
     */
    private var groupTable = GroupTable()

    /**
     * Starts as true and is recomputed on every load from the row's enabled flag and role.
     */
    private var isCanUpdate = true


    /**
     * 头像需要根据是否是群主进行展示
     * 如果是群主，不是群主不展示。
     */
    private fun avatarClickFn() {
        // When editing is not allowed, a tap on the avatar does nothing.
        if(isCanUpdate) {
            GroupSetAvatarActivity.startActivity(this, groupId, 204)
        }
    }


    /***
     * 获取群数据
     * 从GroupTable
     * 头像，群名称等信息。
     */
    private fun getViewData() {
        // The first lambda looks up the row by groupId, and the second lambda applies that row to
        // the fields and views.
        roomIoMain(
            { ImDb.instance().groupDao().getGroupById(groupId)!! },
            { data ->
                if(data != null) {
                    groupTable = data
                    // Editing needs both conditions, for example enabled=true with role=1 gives
                    // false, which hides the name icon and turns both taps into no-ops.
                    isCanUpdate = (groupTable.enabled && groupTable.role == 2)
                    // A null avatar becomes an empty string, and the group id is passed along to
                    // loadAvatar.
                    setAvatar(groupTable.avatar?:"", groupTable.id)
                    b.groupNameText.text = groupTable.name
                    b.iconFontGroupName.visibleOrGone(isCanUpdate)
                }
            }
        )
    }

    /**
     * 群名称需要根据是否是群主进行展示
     * 如果是群主，不是群主不展示。
     */
    private fun nameClickFn() {
        if(isCanUpdate) {
            GroupSetNameActivity.startActivity(this, groupId, groupTable.name!!, 204)
        }
    }

    /**
     * 群头像展示
     */
    private fun setAvatar(imgUrl: String, groupId: Long) {
        b.groupAvatarView.loadAvatar(context, imgUrl, groupId)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                when(view) {
                    // The clicked view is matched by identity against the two bound views, and any
                    // other view is ignored.
                    b.groupAvatarView -> avatarClickFn()
                    b.groupNameLayout  -> nameClickFn()
                }
            }
        }.setViews(b.groupAvatarView, b.groupNameLayout)
    }


    override fun getIntentData() {
        super.getIntentData()
        // Without the extra, groupId is 0 and the lookup runs with that id.
        groupId = intent.getLongExtra("group_id", 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_card
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.group_info)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume makes changes saved on the edit screens appear after
        // returning.
        getViewData()
    }
}

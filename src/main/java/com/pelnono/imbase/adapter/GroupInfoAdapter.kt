/*
 * Binds a two-level group settings menu: view type 0 rows are either the group card row (id 0,
 * avatar and name) or expandable section headers, and view type 1 rows are entries with a value
 * and arrow or a switch. setGroupTable must run before rows bind so that groupId, groupTable and
 * isFromSearch hold real values. upGroupInfo later refreshes the remembered card row in place.
 * Entry and switch clicks dispatch on subId: some start group activities with groupId, some
 * delegate to GroupSettingListener, and two handle chat history here. Context is cast to Activity
 * on these paths, so the adapter must be built with an Activity.
 */
package com.pelnono.imbase.adapter

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.util.FileIconMapper
import com.pelnono.base.view.IconFontTextView
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.holder.EmptyHolderTwo
import com.pelnono.imbase.holder.TimestampCountHolder
import com.pelnono.imbase.listener.GroupSettingListener
import com.pelnono.imbase.model.entity.MultMenuLevel0Item
import com.pelnono.imbase.model.entity.MultMenuLevel1Item
import com.pelnono.imbase.ui.activity.SearchChatLogActivity
import com.pelnono.imbase.ui.activity.group.GroupAdminActivity
import com.pelnono.imbase.ui.activity.group.GroupCardInfoActivity
import com.pelnono.imbase.ui.activity.group.GroupMemberActivity
import com.pelnono.imbase.ui.activity.group.GroupModifyNoteNameActivity
import com.pelnono.imbase.ui.activity.group.GroupQrCodeActivity
import com.pelnono.imbase.ui.activity.group.GroupUserApplyActivity
import com.pelnono.imbase.viewmodel.GroupUpdateInfoViewModel
import com.pelnono.thirdlib.kaluadapter.BaseCommonMultAdapter
import com.pelnono.thirdlib.kaluadapter.holder.RecyclerHolder
import com.pelnono.thirdlib.kaluadapter.model.MultModel
import org.greenrobot.eventbus.EventBus

class GroupInfoAdapter(

    var context: Context,
    var dataList: List<MultModel>,
    var viewModel: GroupUpdateInfoViewModel,
    var groupInfoActionListener: GroupSettingListener

) : BaseCommonMultAdapter<MultModel>() {

    /**
     * Stays 0 until setGroupTable runs; click handlers read it when clicked, not when bound.
     */
    private var groupId = 0L
    /**
     * The holder last bound for menu id 0, kept so upGroupInfo can redraw avatar and name without
     * a rebind; while null, upGroupInfo only stores the new table.
     */
    private var groupInfoHolder: RecyclerHolder? = null
    /**
     * Starts as an empty GroupTable so binding before setGroupTable reads defaults instead of
     * failing on null.
     */
    private var groupTable: GroupTable = GroupTable()
    /**
     * When true, searchChatLog replaces the open SearchChatLogActivity and closes this screen.
     */
    private var isFromSearch = false

    override fun onData(): List<MultModel> {
        return dataList
    }

    override fun onView(): Int {
        return 0
    }

    /**
     * The keys 0 and 1 are the view types that onNext switches on, each tied to its own layout.
     */
    override fun onMult() {
        addMult(0, R.layout.item_mult_menu_lv0)
        addMult(1, R.layout.item_mult_menu_lv1)

    }

    /**
     * The model is cast by view type, so a type 0 model must be a MultMenuLevel0Item and a type 1
     * model a MultMenuLevel1Item, or the cast throws.
     */
    override fun onNext(holder: RecyclerHolder, model: MultModel, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val lv0 = (model as MultMenuLevel0Item)
                setMainView(holder, lv0, position)
            }
            1 -> {
                setSubView(holder, model as MultMenuLevel1Item)
            }
        }
    }

    /**
     * Call before the list binds; nothing here refreshes rows already on screen.
     */
    fun setGroupTable(groupId: Long, groupTable: GroupTable, isFromSearch: Boolean) {
        this.groupId = groupId
        this.groupTable = groupTable
        this.isFromSearch = isFromSearch
    }

    /**
     * Writes straight into the kept holder's views instead of notifying the adapter, so only the
     * card row changes.
     */
    fun upGroupInfo(groupTable: GroupTable) {
        this.groupTable = groupTable
        groupInfoHolder?.let {
            val mAvatarView = it.getView(R.id.img_chat_set_avater) as ImageView
            mAvatarView.loadAvatar(context, groupTable.avatar, groupTable.id)
            it.setText(R.id.title, groupTable.name)
        }
    }

    /**
     * Menu id 0 shows the group avatar and a right arrow; any other id shows an icon from
     * FileIconMapper for that id and an up or down arrow from the item's expanded state.
     */
    private fun setMainView(holder: RecyclerHolder, item: MultMenuLevel0Item, position: Int) {
        val mId = item.id
        val mImgTypeIcon = holder.getView(R.id.iv_type_icon) as ImageView
        val mAvatarView = holder.getView(R.id.img_chat_set_avater) as ImageView
        when (mId) {
            0 -> {
                groupInfoHolder = holder
                mImgTypeIcon.visibility = View.GONE
                mAvatarView.visibility = View.VISIBLE
                //群头像
                mAvatarView.loadAvatar(context, groupTable.avatar, groupTable.id)
                holder.setText(R.id.title, groupTable.name)
                holder.setText(R.id.iv, R.string.iconfont_itemRight)
            }
            else -> {
                mImgTypeIcon.visibility = View.VISIBLE
                mImgTypeIcon.setBackgroundResource(FileIconMapper.getChatSetMemberIcon(mId))
                mAvatarView.visibility = View.GONE
                val iv = if (item.isExpanded()) R.string.iconfont_up else R.string.iconfont_down
                holder.setText(R.id.iv, iv)
                holder.setText(R.id.title, item.title)
            }
        }
        // Expand and collapse use the holder's current position. The arrow icon is set
        // directly because the clicked row itself is not rebound.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                when (mId) {
                    0 -> {
                        GroupCardInfoActivity.startActivity(context as Activity, groupId, 0)
                    }
                    else -> when {
                        item.isExpanded() -> {
                            collapse(holder.adapterPosition, false)
                            holder.setText(R.id.iv, R.string.iconfont_down)
                        }
                        else -> {
                            expand(holder.adapterPosition, false)
                            holder.setText(R.id.iv, R.string.iconfont_up)
                        }
                    }
                }
            }

        })

    }

    /**
     * Holders are recycled, so every view's visibility and listener are set again on each bind.
     */
    private fun setSubView(holder: RecyclerHolder, item: MultMenuLevel1Item) {
        holder.setText(R.id.sub_value, item.subValue)
        holder.setText(R.id.sub_title, item.subTitle)

        val mTvDesc = holder.getView(R.id.tv_mult_menu_desc) as TextView
        if (!TextUtils.isEmpty(item.subDesc)) {
            mTvDesc.text = item.subDesc
            mTvDesc.visible()
        } else {
            mTvDesc.gone()
        }

        val mSwJurisdiction = holder.getView(R.id.sw_jurisdiction) as Switch //开关
        val mRlJurisdiction = holder.getView(R.id.rl_jurisdiction) as RelativeLayout //开关父布局
        val mIconRight = holder.getView(R.id.iconfont_right) as IconFontTextView
        val mTvRight = holder.getView(R.id.sub_value) as TextView //右侧的文字

        // Clears the row listener first so a row reused from a type 1 entry does not keep that
        // entry's click when it now shows a switch.
        holder.setOnClickListener(R.id.ll_multi_sub, null)
        when (item.subLayoutType) {
            // Type 1 shows the value text and right arrow and opens the entry's action on a tap
            // anywhere in the row.
            1 -> {
                mTvRight.visibility = View.VISIBLE
                mIconRight.visibility = View.VISIBLE
                mRlJurisdiction.visibility = View.GONE
                holder.setOnClickListener(R.id.ll_multi_sub, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        subClickFn(item)
                    }
                })
            }
            2 -> {
                // Type 2 sets the switch from subBooleanValue; the click is taken on the switch's
                // parent layout, and the item and Switch are handed to switchClickFn.
                mSwJurisdiction.isChecked = item.subBooleanValue
                mIconRight.visibility = View.GONE
                mRlJurisdiction.visibility = View.VISIBLE
                mTvRight.visibility = View.GONE
                holder.setOnClickListener(R.id.rl_jurisdiction, object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        switchClickFn(item, mSwJurisdiction)
                    }
                })
            }
        }

    }

    /**
     * Entries 102 and 103 are guarded by checkGroupType. For 302 the note name falls back to the
     * user's nickname, then to "": a null noteName with nickname "Ann" passes "Ann".
     */
    private fun subClickFn(lv1: MultMenuLevel1Item) {
        when (lv1.subId) {
            101 -> {//群管理员
                GroupAdminActivity.startActivity(context as Activity, groupId, 202)
            }
            102 -> {//群身份验证
                if (checkGroupType()) return
                GroupUserApplyActivity.startActivity(context as Activity, groupId, 202)
            }
            201 -> {//解散讨论组
                groupInfoActionListener.dissolveFn()
            }
            202 -> {//完善群信息
                groupInfoActionListener.updateGroupFn()
            }
            302 -> {//我在本群的备注
                var nodeName = groupTable.noteName ?: ""
                if (TextUtils.isEmpty(nodeName)) {
                    nodeName = App.instance.getUserInfo.nickName ?: ""
                }
                GroupModifyNoteNameActivity.startActivity(context as Activity, groupId, nodeName, 201)
            }
            303 -> {//群二维码
                GroupQrCodeActivity.startActivity(context as Activity, groupId)
            }
            304 -> {//群成员
                GroupMemberActivity.startActivity(context as Activity, groupId)
            }
            501 -> { //查找聊天内容
                searchChatLog()
            }
            502 -> { //清空聊天记录
                cleanChatLog()
            }
        }
    }

    /**
     * Each subId maps to one GroupSettingListener call that receives the item and its Switch;
     * unlisted ids do nothing.
     */
    private fun switchClickFn(lv1: MultMenuLevel1Item, mSwJurisdiction: Switch) {
        when (lv1.subId) {
            103 -> {
                if (checkGroupType()) return
                groupInfoActionListener.groupApplyFn(lv1, mSwJurisdiction)
            }
            203 -> {
                groupInfoActionListener.groupSearchFn(lv1, mSwJurisdiction)
            }
            204 -> {
                groupInfoActionListener.groupInviteFn(lv1, mSwJurisdiction)
            }
            401 -> {
                groupInfoActionListener.doneIsTopFn(lv1, mSwJurisdiction)
            }
            402 -> {
                groupInfoActionListener.setDisturbFn(lv1, mSwJurisdiction)
            }
        }
    }

    /**
     * 判断是否为讨论组
     */
    private fun checkGroupType(): Boolean {
        // Type 0 redirects to updateGroupFn and returns true so the caller stops; any other type
        // returns false and the action goes ahead.
        return when (groupTable.type) {
            0 -> {
                groupInfoActionListener.updateGroupFn()
                true
            }
            else -> false
        }
    }

    /**
     * 清空聊天记录
     */
    private fun cleanChatLog() {
        // Nothing is deleted until the dialog's callBack fires on confirmation.
        PopCommonConfirmDialog(
            context,
            context.getString(R.string.pop_title_normal),
            context.getString(R.string.tip_del_chat_content),
            object : CommonCallBack {
                override fun callBack() {
                    // The first block clears the group's messages and then its message-list entry,
                    // both for groupId with the value 5. The second block posts a
                    // TimestampCountHolder carrying groupId in timestamp and 5 in count.
                    roomIoMain({
                        ImDb.instance().chatMsgDao().cleanGroupAllChatLog(groupId, 5)
                        ImDb.instance().msgListDao().delMsgLogByChatIdAndChatType(
                            groupId,
                            5
                        )
                    }, {
                        val holder = TimestampCountHolder()
                        holder.timestamp = groupId
                        holder.count = 5
                        EventBus.getDefault().post(holder)
                    })
                }
            }
        ).showAtBottom((context as Activity).window.decorView)
    }


    /**
     * Opened from search, the old SearchChatLogActivity is finished before a new one starts for
     * this group. EmptyHolderTwo is then posted and this screen finishes.
     */
    private fun searchChatLog() {
        if (isFromSearch) {
            AppManager.getInstance().finishActivity(SearchChatLogActivity::class.java)
        }
        SearchChatLogActivity.startActivity(context, groupId, 5)
        if (isFromSearch) {
            EventBus.getDefault().post(EmptyHolderTwo())
            (context as Activity).finish()
        }

    }
}

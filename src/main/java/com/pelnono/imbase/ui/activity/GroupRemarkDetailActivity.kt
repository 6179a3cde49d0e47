/*
 * Lists the remarks one user has set inside groups, as one item per remark, and opens the remark
 * editor when an item is clicked. initView takes the remark list from the alert config and keeps
 * entries for this user with a non-zero group id. It looks up each group through a callback and
 * appends that group's item to viewModel.items. Later, a RemarkEvent carrying an item position
 * rewrites that item's subtitle, so the positions sent to the editor must match indexes in
 * viewModel.items.
 */
package com.pelnono.imbase.ui.activity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.pelnono.base.extensions.getDefaultImg
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityGroupRemarkDetailBinding
import com.pelnono.imbase.ui.activity.addressbook.UserCardRemarkNameActivity
import com.pelnono.imbase.utils.GroupUtils
import com.pelnono.imbase.utils.MsgLogUtils
import com.pelnono.imdb.db.entity.OtherRemarkEntity
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import org.greenrobot.eventbus.ThreadMode
import q9.BR
import s9.RemarkEvent

class GroupRemarkDetailActivity : BaseBindActivity<ActivityGroupRemarkDetailBinding>() {

    companion object {

        /**
         * Puts the id under USER_ID, which getIntentData reads back with -1 as the default.
         */
        fun startActivity(context: Context, userId: Long) {
            val intent = Intent(context, GroupRemarkDetailActivity::class.java)
            intent.putExtra(USER_ID, userId)
            context.startActivity(intent)
        }

        const val USER_ID = "user_id"
    }

    var userId = -1L

    val viewModel by viewModels<CommonDetailViewModel<List<RemarkEvent>>>()

    override fun getIntentData() {
        super.getIntentData()
        userId = intent.getLongExtra(USER_ID, -1)
    }

    override fun getLayoutId(): Int = R.layout.activity_group_remark_detail

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.group_remark)
        b.setVariable(BR.viewModel, viewModel)
        // Only the remarks this user has set inside groups
        val remarks =
            MsgLogUtils.instance().getAlertConfig()?.remarkList?.map { it as OtherRemarkEntity }
                ?.filter { it.userId == userId && it.groupId != 0L }
        // Both a missing alert config and a filter that leaves nothing fall through to the NO_DATA
        // state.
        if (!remarks.isNullOrEmpty()) {
            b.emptyView.setState(EmptyView.Status.DISMISS)
            remarks.forEach { entity ->
                GroupUtils.getInstance().getGroupInfo(entity.groupId) { group ->
                    val itemViewModel = ItemCommonDetailViewModel()
                    itemViewModel.type.set(2)
                    itemViewModel.tag.set(group.name)
                    itemViewModel.imageUrl.set(group.avatar)
                    itemViewModel.avatarRes.set(
                        getDefaultImg(
                            this@GroupRemarkDetailActivity,
                            entity.groupId
                        )
                    )
                    itemViewModel.switchState.set(true)
                    itemViewModel.subtitle.set(entity.remark)
                    itemViewModel.selected.set(true)
                    itemViewModel.clickable.set(true)
                    // The position is looked up when the item is clicked because items are
                    // appended in the order the group callbacks arrive, not in remark order; -1
                    // means the item is not in the list, so nothing opens.
                    itemViewModel.setOnClickListener { vm ->
                        val position = viewModel.items.indexOf(vm)
                        if (position >= 0) {
                            // Passing the position lets the editor's RemarkEvent point back at
                            // this item.
                            UserCardRemarkNameActivity.startActivity(
                                this,
                                entity.userId,
                                entity.remark,
                                position,
                                entity.groupId,
                                entity.id
                            )
                        }
                    }
                    viewModel.items.add(itemViewModel)
                }
            }
        } else {
            b.emptyView.setState(EmptyView.Status.NO_DATA)
        }
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        // event() receives RemarkEvent only after this registration.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(ev: RemarkEvent) {
        val position = ev.position
        // Events with position -1 carry no item to update and are ignored.
        if (position != -1) {
            // The subscriber already runs on the main thread, so this block runs right away.
            runOnUiThread {
                val remark = ev.entity.remark
                // A null remark leaves the current subtitle in place.
                if (remark != null) {
                    (viewModel.items[position] as ItemCommonDetailViewModel).subtitle.set(remark)
                }
            }
        }
    }

}

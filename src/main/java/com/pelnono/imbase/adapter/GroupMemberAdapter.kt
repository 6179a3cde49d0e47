/*
 * Lists group members under sticky section headers, using role to choose both the section and the
 * row tag. getHeaderId returns only 0 or 1, so owners and managers share one section. Each row
 * gets its avatar and name from AvatarHelper by userId, and a role tag for managers and owners.
 */
package com.pelnono.imbase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.GroupUser
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.pelnono.user.avatar.AvatarHelper

class GroupMemberAdapter : BaseNormalAdapter<GroupUser>(
    R.layout.item_group_member,
    ArrayList<GroupUser>()
), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Any role above 0 maps to header 1, so role 2 and role 1 give 1 and role 0 gives 0.
     */
    override fun getHeaderId(position: Int): Long {
        val user = list[position]
        if (user.role > 0) {
            return 1
        }
        return 0
    }

    /**
     * Uses the same role > 0 test as getHeaderId so header text matches the section.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val user = list[position]
        val itemView = holder.itemView as TextView
        if (user.role > 0) {
            itemView.text = context.getString(R.string.group_manager2)
        } else {
            itemView.text = context.getString(R.string.group_member_title)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun bindViewHolder(holder: ViewHolder, item: GroupUser, position: Int) {
        /***** 初始化属性与赋值 */
        val avatarView = holder.getView(R.id.contact_avatar) as ImageView
        val userName = holder.getView(R.id.contact_name) as TextView
        val managerTag = holder.getView(R.id.tv_group_manager) as TextView

        /***** 逻辑处理 */
        AvatarHelper.bindAvatarAndName(item.userId, avatarView, userName)

        // Role 1 shows the manager tag and role 2 the owner tag, each with its own background;
        // role 0 hides it.
        when (item.role) {
            0 -> managerTag.gone()
            1 -> {
                managerTag.visible()
                managerTag.text = context.getString(R.string.group_manager)
                managerTag.setBackgroundResource(R.drawable.bg_tv_group_manager)
            }
            2 -> {
                managerTag.visible()
                managerTag.text = context.getString(R.string.group_owner)
                managerTag.setBackgroundResource(R.drawable.bg_tv_group_owner)
            }
        }
    }
}

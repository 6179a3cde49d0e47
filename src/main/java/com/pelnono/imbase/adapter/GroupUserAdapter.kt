/*
 * Shows a group's members in a RecyclerView with sticky headers, a nickname search and a role
 * badge on each row. getFilter narrows the adapter's list by nickname and stores the query in
 * searchContent, and publishResults swaps in the result and refreshes. getHeaderId splits rows
 * into two header sections by role. bindViewHolder fills the avatar, name and role label for each
 * row.
 */
package com.pelnono.imbase.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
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

class GroupUserAdapter: BaseNormalAdapter<GroupUser>(R.layout.item_group_member, arrayListOf()), Filterable,
    StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Holds the last query passed to the filter. It is set inside performFiltering before
     * matching, even when the query is empty.
     */
    public var searchContent: String? = null

    public var showActionBtn: Boolean = false

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs performFiltering off the main thread, so it only builds a result list
             * and leaves the swap to publishResults.
             */
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val string = charSequence.toString()
                searchContent = string
                // An empty query returns the current list as it is, not an empty result.
                if (string.isNotEmpty()) {
                    val filteredList = arrayListOf<GroupUser>()
                    for (contacts in list) {
                        // Members with a null or empty nickname never match a non-empty query.
                        if(!TextUtils.isEmpty(contacts.nickName)){
                            // The match is a case-insensitive substring test, so the query "ann"
                            // keeps the nickname "Joanna".
                            if (contacts.nickName!!.toLowerCase().contains(string.toLowerCase())) {
                                filteredList.add(contacts)
                            }
                        }
                    }
                    return FilterResults().apply { values = filteredList }
                }
                val filterResults = FilterResults()
                filterResults.values = list
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                // Replaces the adapter's list with the filter result, so later getHeaderId and
                // bind calls index into the filtered rows.
                list = filterResults?.values as ArrayList<GroupUser>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Role 0 gets header id 0, and any role above 0 gets 1. Managers (role 1) and owners (role 2)
     * therefore share one header section.
     */
    override fun getHeaderId(position: Int): Long {
        val groupUser = list[position]
        return if (groupUser.role > 0) {
            1
        } else {
            0
        }
    }

    /**
     * The header text comes from the row's code field, while the grouping comes from role.
     */
    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = list[position].code
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_header, parent, false)){}
    }

    override fun bindViewHolder(holder: ViewHolder, item: GroupUser, position: Int) {
        val ivAvatar = holder.getView<ImageView>(R.id.contact_avatar)
        val tvName = holder.getView<TextView>(R.id.contact_name)
        val tvRole = holder.getView<TextView>(R.id.tv_group_manager)

        AvatarHelper.bindAvatarAndName(item.userId, ivAvatar, tvName)

        // Role 0 hides the badge, and roles 1 and 2 show their own label and background. Other
        // values change nothing, so a recycled view keeps its previous badge state.
        when(item.role){
            0->{
                tvRole.gone()
            }
            1->{
                tvRole.visible()
                tvRole.text = context.getString(R.string.group_manager)
                tvRole.setBackgroundResource(R.drawable.bg_tv_group_manager)
            }
            2->{
                tvRole.visible()
                tvRole.text = context.getString(R.string.group_owner)
                tvRole.setBackgroundResource(R.drawable.bg_tv_group_owner)
            }
        }

    }
}

/*
 * Shows a list of member entries where each row is either a group, titled with its house number,
 * or a resident, shown with name and avatar. Rows sit under sticky headers keyed by the resident
 * type. The host calls setNextLevelMode to switch every row's action icon between drill-down and
 * settings, and decides whether rows are rebound afterwards. Tapping a row's action passes the
 * entry to onClickAction.
 */
package com.pelnono.componet_doorban.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.MemberGroupEntity
import com.pelnono.media.extensions.resolveLocalPath
import com.pelnono.thirdlib.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class OwnerStructAdapter : BaseNormalAdapter<MemberGroupEntity>(R.layout.item_flex_layout), StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Read only during binding, so a change shows on rows bound after setNextLevelMode is called.
     */
    private var nextLevelMode = false

    override fun bindViewHolder(holder: ViewHolder, item: MemberGroupEntity, position: Int) {

        var name = ""
        var mediaId = ""

        // The avatar is shown only for resident rows, and only resident rows load an image, with
        // the default avatar as fallback.
        holder.setVisible(R.id.item_avatar, !item.isGroup)
        if (item.isGroup) {
            name = item.houseNumBody?.num ?: ""
        } else {

            name = item.residentBody?.ownerName ?: ""
            mediaId = item.residentBody?.ownerAvatar?.resolveLocalPath() ?: ""
            holder.setImage(R.id.item_avatar, mediaId, R.drawable.img_default_avatar)
        }

        // Hides the action only for resident rows in next-level mode: a group row keeps it in both
        // modes, and a resident row keeps it only when the mode is off.
        holder.setVisible(R.id.item_action, if (!nextLevelMode || (nextLevelMode && item.isGroup)) true else false)
        holder.setText(R.id.item_action_right, if (nextLevelMode) R.string.iconfont_next_level else R.string.iconfont_settings)

        holder.setText(R.id.item_title, name)
        // The listener captures this row's item, so a tap reports the entity that was bound here.
        holder.setClickListener(R.id.item_action) {
            onClickAction?.invoke(item)
        }
    }

    fun setNextLevelMode(nextLevelMode: Boolean) {
        this.nextLevelMode = nextLevelMode
    }

    /**
     * Rows with the same resident type share one header; a row without residentBody gets -1, so
     * such rows group together under their own header.
     */
    override fun getHeaderId(position: Int): Long {
        return list[position].residentBody?.residentType?.toLong() ?: -1
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).apply {

            val item = list[position]
            // Group rows leave the header text as it was, with no label set.
            if (item.isGroup) return


            when (item.residentBody?.residentType) {
                0 -> this.setText(R.string.owner_family_ship)
                1 -> this.setText(R.string.owner_resident_ship)
                2 -> this.setText(R.string.owner_visitor_ship)
                3 -> this.setText(R.string.owner_text)
                7 -> this.setText(R.string.class_teacher)
                8 -> this.setText(R.string.student)
                9 -> this.setText(R.string.owner_no_account_ship)
                else -> this.setText(R.string.owner_history_visitor_ship)
            }
        }
    }

    /**
     * onBindHeaderViewHolder casts itemView to TextView, so view_header must inflate a TextView at
     * its root.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_header, parent, false)
        ) {}
    }
}

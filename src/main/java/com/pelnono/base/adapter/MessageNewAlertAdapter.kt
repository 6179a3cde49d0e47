/*
 * Shows MsgNewAlertVo entries in three layouts picked by style: LINE rows with avatar, name,
 * content and an action button; FLEX tiles with avatar and a count; and a DELETE tile with only
 * the action button. The layout id doubles as the view type, so onCreateViewHolder inflates it
 * directly. Diffing matches items by chatId.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager
import com.pelnono.base.R
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.printWoodyMsg
import com.pelnono.base.model.MsgAlertVoStyle
import com.pelnono.base.model.MsgNewAlertVo
import com.blankj.utilcode.util.ReflectUtils

class MessageNewAlertAdapter : ListAdapter<MsgNewAlertVo, MessageNewAlertAdapter.MessageNewAlertViewHolder>(DIFFCALL_BACK) {

    /**
     * Returns a layout id, not a small index. Any style other than FLEX or LINE falls to the
     * delete layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if(item.style == MsgAlertVoStyle.FLEX){
            R.layout.item_flex_alert
        }else if(item.style === MsgAlertVoStyle.LINE){
            R.layout.item_line_alert
        }else{
            R.layout.item_flex_delete
        }
    }
    /**
     * Receives the clicked item and the position captured when the row was bound.
     */
    var onItemClickLisener: ((MsgNewAlertVo, Int) -> Unit
    )? = null

    override fun onBindViewHolder(holder: MessageNewAlertViewHolder, position: Int) {
        val context = holder.itemView.context
        val item = getItem(position)
        if (position >= itemCount) {
            return
        }
        // These closures read the listener properties at click time, so listeners assigned after
        // binding still take effect.
        holder.bind(holder, context, item, {
            onItemActionClick?.run {
                invoke()
            }
        }, {
            onItemClickLisener?.run {
                invoke(
                    item,
                    position
                )
            }
        })
    }

    var onItemActionClick: (() -> Unit)? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageNewAlertViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(viewType, parent, false)
        return MessageNewAlertViewHolder(view)
    }

    /**
     * Views are looked up on each bind. Each layout must contain the ids that its style's branch
     * uses, because the results are used without null checks.
     */
    class MessageNewAlertViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view.rootView) {
        fun bind(
            holder: MessageNewAlertViewHolder,
            context: Context,
            msgNewAlertVo: MsgNewAlertVo,
            onItemActionClick: (() -> Unit)? = null,
            onItemClick: (() -> Unit)? = null
        ) {
            val avatar = view.findViewById<ImageView>(R.id.item_avatar)
            val title = view.findViewById<TextView>(R.id.item_title)
            val itemAction = view.findViewById<LinearLayout>(R.id.item_action)
            // LINE title comes from the remark lookup for userId, passing showName when non-empty,
            // else name (showName "" with name "A" sends "A"). Row clicks and item_action clicks
            // go to separate callbacks.
            if(msgNewAlertVo.style === MsgAlertVoStyle.LINE){
                avatar.loadAvatar(
                    context,
                    msgNewAlertVo.avatar,
                    msgNewAlertVo.chatId
                )
                // The remark name lookup lives in another module, so it is resolved by reflection
                title.setText(
                    ReflectUtils.reflect("com.pelnono.imbase.utils.RemarkConfigUtils").field("Companion").method("getInstance").method("getShowName", msgNewAlertVo.userId, msgNewAlertVo.showName.takeIf { it?.isNotEmpty() == true } ?: msgNewAlertVo.name).get<CharSequence>()
                )
                view.findViewById<TextView>(R.id.item_sub_title)
                    .setText(msgNewAlertVo.content)
                itemAction.visible()
                itemAction.setOnClickListener {
                    onItemActionClick?.run { this() }
                }
                holder.itemView.setOnClickListener {
                    onItemClick?.run { this() }
                }
            }else if(msgNewAlertVo.style === MsgAlertVoStyle.FLEX){
                avatar.loadAvatar(
                    context,
                    msgNewAlertVo.avatar,
                    msgNewAlertVo.chatId
                )
                // FLEX tiles show num through the home_chat_num format string instead of a name.
                title.setText(
                    context.getString(R.string.home_chat_num,msgNewAlertVo.num)
                )

                // In FLEX tiles only the container view takes clicks, not the whole itemView.
                val containerLinearLayout = view.findViewById<LinearLayout>(R.id.container)
                containerLinearLayout.setOnClickListener {
                    onItemClick?.run { this() }
                }
            }else if(msgNewAlertVo.style === MsgAlertVoStyle.DELETE){
                // The cast holds only if item_action is the layout root placed by a
                // FlexboxLayoutManager. flexGrow 1 stretches the delete tile over the rest of its
                // flex line.
                val layoutParams = itemAction.layoutParams as FlexboxLayoutManager.LayoutParams
                layoutParams.flexGrow = 1F
                itemAction.visible()
                itemAction.setOnClickListener {
                    onItemActionClick?.run { this() }
                }
                printWoodyMsg("layoutParams:$layoutParams")
            }
        }
    }


    companion object {
        const val POSITION = "position"
        private val DIFFCALL_BACK = object : DiffUtil.ItemCallback<MsgNewAlertVo>() {

            override fun areItemsTheSame(
                oldItem: MsgNewAlertVo,
                newItem: MsgNewAlertVo
            ): Boolean {
                return oldItem.chatId == newItem.chatId
            }

            override fun areContentsTheSame(
                oldItem: MsgNewAlertVo,
                newItem: MsgNewAlertVo
            ): Boolean {
                // Returning false counts every matched item as changed, so each submitted list
                // rebinds every row that survives the diff.
                return false
            }

        }
    }

}

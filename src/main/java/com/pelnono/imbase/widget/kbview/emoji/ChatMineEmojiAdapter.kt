/*
 * Builds each grid cell in code and fills it from a list of menu entries. Each cell is a vertical
 * LinearLayout holding an icon-font view, a spacer and a title, all sized from itemWidth.
 * onCreateViewHolder fixes the child order that onBindViewHolder relies on: the icon is at index 0
 * and the title at index 2. Icon and title are string resource ids resolved through
 * context.getString. Only the entry titled R.string.add gets a click handler, and that handler
 * calls addMyEmoji.
 */
package com.pelnono.imbase.widget.kbview.emoji

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.px2dp
import com.pelnono.base.view.IconFontTextView
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.imbase.widget.kbview.TabChatKbViewListener

class ChatMineEmojiAdapter(
    val context: Context, private val itemWidth: Int,
    private var funcList: ArrayList<MenuEntity>,
    val listener: TabChatKbViewListener?
) : RecyclerView.Adapter<ChatMineEmojiAdapter.Holder>() {

    class Holder(view: LinearLayout) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        return if (funcList.isNotEmpty()) {
            funcList.size
        } else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMineEmojiAdapter.Holder {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL
        // For example, an itemWidth of 240 gives 20 px of padding on every side.
        val padding: Int = itemWidth / 12
        linearLayout.setPadding(padding, padding, padding, padding)
        // Each cell is a square itemWidth on a side.
        linearLayout.layoutParams = AbsListView.LayoutParams(itemWidth, itemWidth);
        linearLayout.gravity = Gravity.CENTER
        // With itemWidth 240 and padding 20 this gives (240 - 20) / 2 - 22 = 88 px for the square
        // icon.
        val iconWidth: Int = (itemWidth - padding) / 2 - 22
        val icon = IconFontTextView(context)
        icon.layoutParams = AbsListView.LayoutParams(iconWidth, iconWidth)
        // The glyph size is the icon width less 10, passed through px2dp; for the 88 px icon above
        // that is px2dp(78).
        icon.textSize = px2dp(iconWidth - 10).toFloat()
        icon.setTextColor(
            getAttrColor(
                context,
                R.styleable.app_color_attrs_titleTextColor
            )
        )
        linearLayout.addView(icon)
        // The 6dp spacer sits at index 1 between icon and title, so removing or moving it would
        // shift the title away from the index that binding reads.
        val placeholder = TextView(context)
        placeholder.layoutParams = AbsListView.LayoutParams(
            iconWidth,
            dp2px(6f).toInt()
        )
        linearLayout.addView(placeholder)
        val title = TextView(context)
        // The title spans the full cell width at a fixed 16dp height, so longer titles are cut to
        // that box.
        title.layoutParams =
            AbsListView.LayoutParams(
                itemWidth,
                dp2px(16f).toInt()
            )
        title.gravity = Gravity.CENTER
        title.textSize = 12f
        title.setTextColor(
            getAttrColor(
                context,
                R.styleable.app_color_attrs_titleTextColor
            )
        )
        linearLayout.addView(title)
        return Holder(linearLayout)
    }

    override fun onBindViewHolder(holder: ChatMineEmojiAdapter.Holder, position: Int) {
        if (funcList.isNotEmpty()) {
            // The position indexes funcList directly, so the list must not shrink without the
            // adapter being notified.
            val menuEntity = funcList[position]
            if (holder.itemView is LinearLayout) {
                val linearLayout = holder.itemView as LinearLayout
                // The type checks leave a child of another kind untouched instead of failing the
                // cast.
                if (linearLayout.getChildAt(0) != null && linearLayout.getChildAt(0) is IconFontTextView) {
                    val emoji = linearLayout.getChildAt(0) as IconFontTextView
                    emoji.text = context.getString(menuEntity.icon)
                }
                if (linearLayout.getChildAt(2) != null && linearLayout.getChildAt(2) is TextView) {
                    val title = linearLayout.getChildAt(2) as TextView
                    title.text = context.getString(menuEntity.title)
                }
                // Only the add item calls addMyEmoji, and only when tapped; recycled holders drop the
                // listener.
                if (menuEntity.title == R.string.add) {
                    linearLayout.setOnClickListener { listener?.addMyEmoji() }
                } else {
                    linearLayout.setOnClickListener(null)
                }
            }
        }
    }
}

/*
 * Renders rows for choosing an outgoing identity from extension entities. Each bind hides the
 * action area, resolves the item's user id once from its encrypted uid, then shows the avatar and
 * name. The labels are built inside the user lookup callback in a fixed order: enterprise name,
 * then the short number or the unassigned text, then a role label. They are inserted into the flex
 * layout together.
 */
package com.pelnono.imbase.internal_line.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.DesUtils
import com.pelnono.imbase.R
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.user.utils.UserCheckUtils
import role.InternalLineRoleUtils
import listener.IdentityChangeListener

class ChooseOutgoingIdentityAdapter : BaseNormalAdapter<GetShortNumbExtEntity>(R.layout.item_flex_layout, ArrayList()) {

    val myUserId = App.instance.getUserInfo.id

    private var listener: IdentityChangeListener? = null

    /**
     * Main principal is tested first, so an item matching both roles gets only that label; null
     * means no role label is added.
     */
    private fun getRoleText(item: GetShortNumbExtEntity, holder: ViewHolder):String?{

        val isMainPrincipal = InternalLineRoleUtils.isMainPrincipal(item)
        val isPrincipal = InternalLineRoleUtils.isPrincipal(item)

        return if (isMainPrincipal) {
            holder.context.getString(R.string.main_principal)
        } else if (isPrincipal) {
            holder.context.getString(R.string.principal)
        } else {
            null
        }
    }

    override fun bindViewHolder(holder: ViewHolder, item: GetShortNumbExtEntity, position: Int) {
        val itemAvatar = (holder.getView(R.id.item_avatar) as ImageView)
        val itemTitle = (holder.getView(R.id.item_title) as TextView)
        val flexLayout = holder.getView(R.id.item_flex_layout) as FlexboxLayout

        (holder.getView(R.id.item_action) as RelativeLayout).gone()
        // The user id is only known in encrypted form until it has been resolved once
        if (item.userId == 0L) {
            // The resolved id is written back into the item, so later binds skip decryption; a
            // null uid leaves it at 0, and it is tried again on the next bind.
            item.userId = item.uid?.let { DesUtils.instance.descryptForDes(it, "YOUR_DES_KEY") }?.toLong() ?: 0L
        }
        itemAvatar.loadAvatar(item.avatar)
        itemTitle.text = item.name.orEmpty()

        // Tagging the view with its item lets the lookup callback notice that this recycled row
        // now shows another item and drop the stale result.
        flexLayout.tag = item
        UserCheckUtils.getInstance().loadUserXXX(item.userId) { secUser ->
            if (flexLayout.tag !== item) return@loadUserXXX
            val labelList = mutableListOf<LabelModel>()
            secUser?.EnterpriseName?.takeIf { it.isNotEmpty() }?.let {
                labelList.add(LabelModel(it))
            }
            flexLayout.visible()
            labelList.add(
                LabelModel(
                    if (item.shortNumbExt.isNullOrEmpty()) {
                        holder.context.getString(R.string.unassigned)
                    } else {
                        // For example, shortNumb 80 and shortNumbExt 12 give the label 80-12; a
                        // null or empty extension shows the unassigned text instead.
                        item.shortNumb + "-" + item.shortNumbExt
                    }
                )
            )
            getRoleText(item, holder)?.let {
                labelList.add(LabelModel(it))
            }
            flexLayout.insertViews(labelList)
        }
    }
}

/*
 * Binds each function of a permission to a switch row whose checked state is read from MMKV under
 * a key built from the permission's type and the function's type, showing on when nothing is
 * stored. Toggling writes nothing here; it only passes item, new state and position to
 * onSwitchChangResponse. permissionsEntity must be set before any row binds.
 */
package com.pelnono.adapter

import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.model.FunctionEntity
import com.pelnono.base.model.PermissionEntity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.user.R
import keys.KeyProvider

class SystemPermissionDetailAdapter : BaseNormalAdapter<FunctionEntity>(R.layout.item_cell_permission_detail, arrayListOf()) {

    /**
     * Receives the function, the new switch state and the row position; if null, toggles are
     * ignored.
     */
    var onSwitchChangResponse: ((FunctionEntity, Boolean, Int) -> Unit)? = null

    lateinit var permissionsEntity: PermissionEntity

    override fun bindViewHolder(holder: ViewHolder, item: FunctionEntity, position: Int) {
        holder.getView<CommonCellRowView>(R.id.cell).apply {
            setLabelText(item.name)
            val key = KeyProvider.permissionKey(permissionsEntity.type, item.type)
            val value = App.instance.mmkv.decodeBool(key, true)
            setSwitchCheck(value)
            setOnSwitchChangResponse { on ->
                this@SystemPermissionDetailAdapter.onSwitchChangResponse?.invoke(item, on, position)
            }
        }
    }
}

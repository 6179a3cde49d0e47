/*
 * Binds ClassInfoDto rows in the class-only form of the shared education layout, with row 0 as the
 * add row and later rows as numbered delete rows. Taps on the operate text are registered with the
 * base adapter, and each row's class field is filled from the item and writes typed text back into
 * it.
 */
package com.pelnono.imbase.adapter

import android.widget.TextView

import com.pelnono.base.adapter.BaseCommonAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.ClassInfoDto

class EducationClassAdapter : BaseCommonAdapter<ClassInfoDto>(R.layout.item_education_major_class) {

    init {
        addClickViewId(R.id.tv_education_operate)
    }

    override fun bindViewHolder(holder: ViewHolder, item: ClassInfoDto, position: Int) {
        var educationTitle = mContext.getString(R.string.class_text)
        // Position 2 shows the class title with "3" appended; row 0 has no number.
        if (position != 0){
            educationTitle += position + 1
        }
        holder.setText(R.id.tv_education_title,educationTitle)

        val tvEducationOperate = holder.getView<TextView>(R.id.tv_education_operate)
        tvEducationOperate.setText(if (position == 0) R.string.add_class_text else R.string.delete)
        tvEducationOperate.setTextColor(holder.context.getAttrColor(if (position == 0) R.styleable.app_color_attrs_platformWorkColor else R.styleable.app_color_attrs_deleteHintColor))

        val cellClassType = holder.getView<CommonCellRowView>(R.id.cell_class_type)
        cellClassType.setLabelText(R.string.attend_class_text)
        cellClassType.setEditHiltText(R.string.input_attend_class_text)
        cellClassType.setEditText(item.className)
        // Edits go straight into the item captured in this bind, so the list holds what the user
        // typed.
        cellClassType.addEditAfterTextChanged { item.className = it.toString() }
    }
}

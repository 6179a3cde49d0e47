/*
 * Binds MajorInfoDto rows in the major form of the shared education layout, with row 0 as the add
 * row and later rows as numbered delete rows whose operate taps go to the base adapter. Each row
 * fills a college field and a major field from its item. Both cells store the row position in
 * their tag, and their text listeners use that tag to find the list entry to update when the user
 * types.
 */
package com.pelnono.imbase.adapter

import android.widget.TextView

import com.pelnono.base.adapter.BaseCommonAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.visible
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.imbase.R
import com.pelnono.imbase.model.entity.MajorInfoDto

class EducationMajorAdapter : BaseCommonAdapter<MajorInfoDto>(R.layout.item_education_major_class) {

    init {
        addClickViewId(R.id.tv_education_operate)
    }

    override fun bindViewHolder(holder: ViewHolder, item: MajorInfoDto, position: Int) {
        var educationTitle = mContext.getString(R.string.major_text)
        if (position != 0){
            educationTitle += position + 1
        }
        holder.setText(R.id.tv_education_title,educationTitle)

        val tvEducationOperate = holder.getView<TextView>(R.id.tv_education_operate)
        tvEducationOperate.setText(if (position == 0) R.string.add_major_text else R.string.delete)
        tvEducationOperate.setTextColor(holder.context.getAttrColor(if (position == 0) R.styleable.app_color_attrs_platformWorkColor else R.styleable.app_color_attrs_deleteHintColor))

        val cellClassType = holder.getView<CommonCellRowView>(R.id.cell_class_type)
        // The tag is refreshed on every bind, so after recycling the listener writes to the row
        // the cell now shows, not the one it was first bound to.
        cellClassType.tag = position
        cellClassType.setLabelText(R.string.affiliation_department_text)
        cellClassType.setEditHiltText(R.string.input_affiliation_department_text)
        cellClassType.setEditText(item.collegeName)
        cellClassType.addEditAfterTextChangedOfAdapter { mDataList[cellClassType.tag as Int].collegeName = it.toString() }

        val cellProfessionalType = holder.getView<CommonCellRowView>(R.id.cell_professional_type)
        cellProfessionalType.tag = position
        // Shown on every bind because this adapter always uses the major form.
        cellProfessionalType.visible()
        cellProfessionalType.setEditText(item.majorName)
        // Reads the college cell's tag; both tags are set to the same position above, so the major
        // name lands in the same entry.
        cellProfessionalType.addEditAfterTextChangedOfAdapter { mDataList[cellClassType.tag as Int].majorName = it.toString() }
    }
}

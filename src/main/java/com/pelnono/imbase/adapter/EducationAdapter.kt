/*
 * Binds User rows into the shared education layout, switching every label between class and major
 * wording through isOnlyShowClass. Row 0 is the add row in the work colour and later rows are
 * delete rows in the delete colour; taps on the operate text are registered with the base adapter.
 * The bound User's fields are not read.
 */
package com.pelnono.imbase.adapter

import android.widget.TextView

import com.pelnono.base.adapter.BaseCommonAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.imbase.R
import com.pelnono.imdb.db.table.User

class EducationAdapter : BaseCommonAdapter<User>(R.layout.item_education_major_class) {

    /**
     * Only rows bound after a change use the new value; the default true shows class wording and
     * hides the professional cell.
     */
    var isOnlyShowClass = true

    init {
        addClickViewId(R.id.tv_education_operate)
    }

    override fun bindViewHolder(holder: ViewHolder, item: User, position: Int) {
        var educationTitle = if (isOnlyShowClass){
            mContext.getString(R.string.class_text)
        }else{
            mContext.getString(R.string.major_text)
        }
        // From the second row on the 1-based index is appended: position 1 gives the title plus
        // "2", while the first row keeps the bare title.
        if (position != 0){
            educationTitle += position + 1
        }
        holder.setText(R.id.tv_education_title,educationTitle)

        val tvEducationOperate = holder.getView<TextView>(R.id.tv_education_operate)
        tvEducationOperate.setText(if (position == 0){
            if (isOnlyShowClass) R.string.add_class_text else R.string.add_major_text
        }else{
            R.string.delete
        })
        tvEducationOperate.setTextColor(holder.context.getAttrColor(if (position == 0) R.styleable.app_color_attrs_platformWorkColor else R.styleable.app_color_attrs_deleteHintColor))

        val cellClassType = holder.getView<CommonCellRowView>(R.id.cell_class_type)
        cellClassType.setLabelText(if (isOnlyShowClass) R.string.attend_class_text else R.string.affiliation_department_text)
        cellClassType.setEditHiltText(if (isOnlyShowClass) R.string.input_attend_class_text else R.string.input_affiliation_department_text)

        // The professional cell appears only in major mode.
        holder.setVisible(R.id.cell_professional_type,!isOnlyShowClass)
    }
}

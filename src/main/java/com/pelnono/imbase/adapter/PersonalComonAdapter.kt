/*
 * Binds phone, email or ID rows for a personal profile, with the constructor's type fixing both
 * the label text and how each value is formatted. When isJurisdiction is true, each row also shows
 * a permission box. ProfileTextMapper supplies its text, which depends on the entity's config and
 * on whether it has an email.
 */
package com.pelnono.imbase.adapter

import android.text.TextUtils
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.group.ProfileTextMapper
import com.pelnono.user.model.entity.PersonCommon
import com.pelnono.user.model.entity.VisitCardConfig
import com.yh.app_core.log.Logger

/**
 * 描述：个人信息电话和邮箱
 */
class PersonalComonAdapter(val type: Int, val isJurisdiction: Boolean) : BaseNormalAdapter<PersonCommon>(R.layout.item_personal_common, ArrayList()){

    var clickIndex = -1

    var config: VisitCardConfig? = null


    override fun bindViewHolder(holder: ViewHolder, entity: PersonCommon, position: Int) {

        holder.setText(R.id.tv_label, getText(position))
        holder.setText(R.id.tv_value, getValue(entity))
        if (isJurisdiction) {
            holder.setVisible(R.id.ll_jurisdiction_box, true)
            holder.setText(R.id.tv_jurisdiction, getConfigValue(entity))
        } else {
            holder.setVisible(R.id.ll_jurisdiction_box, false)
        }

    }

    /**
     * Returns an empty string when the entity has no config. Otherwise it picks a sub-type: 0 for
     * data type 201, else 3 when the email is empty, else 1. That sub-type is passed with category
     * 2 to getPermissionText.
     */
    private fun getConfigValue(personCommon: PersonCommon): String {
        var jurisdiction = ""
        if (personCommon.config != null) {
            val type = if (personCommon.config!!.visitCardDataType == 201) 0 else if(TextUtils.isEmpty(personCommon.email)) 3 else 1
            jurisdiction = ProfileTextMapper.getInstance().getPermissionText(context, 2, type, personCommon.config)
        }
        return jurisdiction
    }

    /**
     * Phone and email labels take a 1-based row number, e.g. position 0 yields the label text plus
     * "1". The ID label has no number, and unknown types show only the number.
     */
    private fun getText(position: Int): String {
        var textLable = ""
        val position1 = position + 1
        when (type) {
            1 -> textLable =
                context.getString(R.string.personal_phone) + position1.toString()
            2 -> textLable =
                context.getString(R.string.personal_email) + position1.toString()
            3 -> textLable = context.getString(R.string.hugouID)
            else -> textLable = position1.toString()
        }
        return textLable
    }

    private fun getValue(item: PersonCommon): String {
        var value = ""
        when (type) {
            // Inserts a space before the 4th and 9th characters of the output. "13812345678"
            // becomes "138 1234 5678". A space already at those spots in the input is not doubled.
            1 ->{//电话
               val stringBuilder =  StringBuilder()
                val number = item.number
                if (TextUtils.isEmpty(number)){
                    return ""
                }
                if (number != null){
                    var i:Int = 0
                    while (i<number.length){
                        stringBuilder.append(number[i])
                        if ((stringBuilder.length == 4 || stringBuilder.length == 9) && stringBuilder[stringBuilder.length - 1] != ' ') {
                            stringBuilder.insert(stringBuilder.length - 1, ' ');
                        }
                        i++
                    }
                }
                value = stringBuilder.toString()
            }
            2 -> value =  item.email ?: ""//邮箱
            // The ID value is shown as stored, with no spacing.
            3 -> value =  item.number ?: ""//呼佣ID
            else -> Logger.log("else")
        }

        return value
    }

}

/*
 * Binds education rows, showing each school's name and a type label that ProfileTextMapper builds
 * from educationType. The isJurisdiction flag is taken in the constructor.
 */
package com.pelnono.imbase.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.group.ProfileTextMapper
import com.pelnono.user.model.entity.UserEducationsEntity
import com.yh.app_core.log.Logger

/**
 * 描述：学校大学
 */
class PersonalSchoolAdapter(val isJurisdiction:Boolean) : BaseNormalAdapter<UserEducationsEntity>(R.layout.item_personal_school, ArrayList()) {

    override fun bindViewHolder(holder: ViewHolder, entity: UserEducationsEntity, position: Int) {
        holder.setText(R.id.tv_name, entity.schoolName)
        // The type label is resolved through ProfileTextMapper from the entity's educationType,
        // with context passed in for that lookup.
        holder.setText(
            R.id.tv_type,
            ProfileTextMapper.getInstance().getSchoolText(context, entity.educationType)
        )
        // Writes the same fixed multi-line string to the log on every bind. The text is only
        // logged, so no view visibility or click listener is set by it.
        Logger.log("        if (isJurisdiction) {\n" +
                "            holder.setVisible(R.id.ll_jurisdiction_box, true)\n" +
                "            holder.setOnClickListener(View.OnClickListener {\n" +
                "                clickIndex = position\n" +
                "                val authListBeans: List<AuthListBean> =\n" +
                "                    UpdateUserInfoUtils.getInstance()\n" +
                "                        .getBeanList(AppConfig.VISIT_CARD_TYPE_EDUCATION, entity.getConfig())\n" +
                "                TrendAuthorityActivity.startActivityForResult(\n" +
                "                    context as RxAppCompatActivity,\n" +
                "                    authListBeans\n" +
                "                )\n" +
                "            }, R.id.ll_jurisdiction_box)\n" +
                "            holder.setText(\n" +
                "                R.id.tv_jurisdiction,\n" +
                "                UpdateUserInfoUtils.getInstance()\n" +
                "                    .getValueOneForSub(4, entity.getEducationType(), entity.getConfig())\n" +
                "            )\n" +
                "        } else {\n" +
                "            holder.setVisible(R.id.ll_jurisdiction_box, false)\n" +
                "        }")
    }
}

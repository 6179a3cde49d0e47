/*
 * Lists business entries by name, each with the position from its most recent experience. When
 * isJurisdiction is true, each row also shows a permission box whose text ProfileTextMapper builds
 * from the entry's workStatus and config. The flag is fixed when the adapter is built, so every
 * row shows or hides the box alike.
 */
package com.pelnono.imbase.adapter

import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.ViewHolder
import com.pelnono.imbase.R
import com.pelnono.imbase.group.ProfileTextMapper
import com.pelnono.user.model.entity.AddUserBusiness
import com.yh.app_core.log.Logger

class PersonalBusinessAdapter(val isJurisdiction: Boolean) :
    BaseNormalAdapter<AddUserBusiness>(R.layout.item_personal_business, arrayListOf()) {
    private var clickIndex = -1

    /**
     * Takes the last element of userBusinessExperiences, so experiences [A, B] yield B's position;
     * an empty list or a null position both yield an empty string.
     */
    private fun getPosition(entity: AddUserBusiness): String {
        return if (entity.userBusinessExperiences.size > 0)
            (entity.userBusinessExperiences[entity.userBusinessExperiences.size - 1]).position ?: ""
        else ""
    }

    override fun bindViewHolder(holder: ViewHolder, entity: AddUserBusiness, position: Int) {
        holder.setText(R.id.tv_name, entity.name)
        holder.setText(R.id.tv_type, getPosition(entity))
        if (isJurisdiction) {
            holder.setVisible(R.id.ll_jurisdiction_box, true)
            Logger.log("""holder.getView<LinearLayout>(R.id.ll_jurisdiction_box).setOnClickListener {
                clickIndex = position
                //ViewPermissionsActivity.startActivityForResult((RxAppCompatActivity) context, null);
                val authListBeans: List<AuthListBean> =
                    UpdateUserInfoUtils.instance
                        .getBeanList(ImBaseConfig.VISIT_CARD_TYPE_BUSINESS, entity.config)
                TrendAuthorityActivity.startActivityForResult(
                    context as Activity,
                    authListBeans
                )
            }""")
            // Category 4 is passed together with the entry's workStatus and config to choose the
            // permission label text.
            holder.setText(
                R.id.tv_jurisdiction, ProfileTextMapper.getInstance().getPermissionText(
                    context, 4,  // 4:工作经历
                    entity.workStatus, entity.config
                )
            )
        } else {
            // The box is hidden explicitly rather than left at its layout default, so no row shows
            // permission details when isJurisdiction is false.
            holder.setVisible(R.id.ll_jurisdiction_box, false)
        }
    }

}

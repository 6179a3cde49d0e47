/*
 * An activity that only inflates the group member layout and adds no behaviour.
 */
package com.pelnono.imbase.ui.activity.group

import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R

class GroupCardForVerifyActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_group_member
    }

}

package com.pelnono.imbase.utils.im

import android.view.View
import android.widget.TextView
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imdb.db.table.User

/**
 * 处理是否显示为企业用户
 */
class UserEnterpriseCallBack(private val view: TextView): CommonForDataCallBack<User> {
    override fun callBack(entity: User) {
        // Any positive EnterpriseId shows the label. Zero or below hides it and removes its space.
        val b = entity.EnterpriseId > 0
        view.visibility = if (b) View.VISIBLE else View.GONE
    }
}

/*
 * Shows the personal settings screen. A header inflated from include_user_info_header displays the
 * avatar and nickname from the user info that App holds. The five item rows get click listeners
 * with empty bodies.
 */
package com.pelnono.user.ui

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.base.extensions.inflateLayout
import com.pelnono.base.extensions.load
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityPersonalSetBinding

/**
 * 个人设置
 */
class PersonalSetActivity : BaseBindActivity<ActivityPersonalSetBinding>() {
    /**
     * The user info is read once, when the activity object is constructed.
     */
    val userInfo = App.instance.getUserInfo


    override fun initValue() {
        super.initValue()
        setInfoShow()
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.personal_set)
        // preTitle comes from the base activity and becomes the subtitle.
        setSubTitle(preTitle)
    }

    private fun setInfoShow() {
        val view = inflateLayout(R.layout.include_user_info_header, null, true)
        val userAvatar: ImageView = view.findViewById(R.id.img_user_avatar)
        val avatar = userInfo.avatar
        // The avatar loads only when it is non-null. The nickname is assigned directly.
        if (avatar != null) {
            userAvatar.load(avatar)
        }
        val name: TextView = view.findViewById(R.id.tv_user_name)
        name.text = userInfo.nickName
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.fifthItem.setOnClickListener { }
        b.secondItem.setOnClickListener { }
        b.firstItem.setOnClickListener { }
        b.thirdItem.setOnClickListener { }
        b.fourthItem.setOnClickListener { }
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalSetActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_set
    }
}

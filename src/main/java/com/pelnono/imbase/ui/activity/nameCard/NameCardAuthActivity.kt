/*
 * Shows a name card authorization screen whose confirm button stores true in the app's MMKV store.
 * The key is "nameCard" followed by the Id of the user in the passed model. It then opens the name
 * card list and removes this screen. startActivity supplies the model as a parcelable extra.
 */
package com.pelnono.imbase.ui.activity.nameCard

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseActivity
import com.pelnono.imbase.R
import com.pelnono.user.model.NameCardAuthModel

class NameCardAuthActivity : BaseActivity() {
    override fun showBottomToolBar(): Boolean = true
    override fun getLayoutId(): Int {
        return R.layout.activity_auth_namecard
    }
    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.name_card_auth_click, true)
        bottomToolBar?.setBtnActionListener {
            val model: NameCardAuthModel? =
                intent.getParcelableExtra("extra_data_model")
            // When the model or its user is null, string concatenation renders the Id as "null",
            // so the key becomes "nameCardnull".
            App.instance.mmkv.encode("nameCard"+model?.user?.Id,true)
            //名片列表
            NameCardListActivity.startActivity(context)
            // 关闭此页面
            AppManager.instance().removeActivity(this)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.business_card))
    }
    companion object {
        fun startActivity(context: Context, authModel: NameCardAuthModel?) {
            val intent = Intent(context, NameCardAuthActivity::class.java)
            intent.putExtra("extra_data_model", authModel)
            context.startActivity(intent)
        }
    }
}

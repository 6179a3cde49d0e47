/*
 * Shows the user's hgNumber as a one-item list, with a button that opens
 * PersonalModifyHgIDActivity to change it. The user record is read again from
 * App.instance.getUserInfo on every onResume, so a change made on the modify screen shows on
 * return. The second startActivity overload passes a mode integer and an optional VisitCardConfig:
 * a mode other than -1 keeps the button hidden, and the config is attached to the adapter and the
 * displayed item. Otherwise the button shows only when enough server time has passed since the
 * number was last changed.
 */
package com.pelnono.imbase.ui.activity.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.PersonalComonAdapter
import com.pelnono.imbase.databinding.ActivityPersonalCommonBinding
import com.pelnono.user.model.entity.PersonCommon
import com.pelnono.user.model.entity.VisitCardConfig

class PersonalHgIdActivity : BaseBindActivity<ActivityPersonalCommonBinding>() {
    companion object {
        const val DATA = "data"
        const val FROM_TYPE = "from"
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalHgIdActivity::class.java))
        }
        fun startActivity(context: Activity, form:Int, config: VisitCardConfig?) {
            val intent = Intent(context, PersonalHgIdActivity::class.java)
            intent.putExtra(FROM_TYPE,form)
            // The config goes in as an extra and getIntentData reads it back with
            // getSerializableExtra; the form value also serves as the request code.
            intent.putExtra(DATA, config)
            context.startActivityForResult(intent, form)
        }
    }

    lateinit var userInfo: GetUserInfo
    private var from:Int=-1
    /**
     * 30 days counted in seconds (2,592,000); it matches 30 days only if serverTime and
     * changeHgNumberTime are both in seconds.
     */
    private val timeLength = 30*24*60*60
    private var config:VisitCardConfig?=null
    private lateinit var adapter:PersonalComonAdapter
    private val mobileArrayList = ArrayList<PersonCommon>()
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_common
    }
    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra(FROM_TYPE,-1)
        val data =intent.getSerializableExtra(DATA)
        if (data!=null){
            config = data as VisitCardConfig?
        }
    }
    override fun initView() {
        super.initView()
        setHeadTitle(R.string.hugouID)
        setBtnText(getString(R.string.warn_hg_number_same))
        userInfo = App.instance.getUserInfo
        // The activity's config is copied onto the adapter only when it is non-null; otherwise the
        // adapter keeps its own value.
        adapter = PersonalComonAdapter(3,from!=-1).apply {  this@PersonalHgIdActivity.config?.let {  config = it  } }
        b.rcyList.init(adapter)
    }
    override fun onResume() {
        super.onResume()
        getIdData()
    }
    private fun getIdData() {
        // Cleared first because this runs on every onResume; without it, each resume would add one
        // more copy of the item.
        mobileArrayList.clear()
        val idBean = PersonCommon()
        userInfo = App.instance.getUserInfo
        idBean.number = userInfo.hgNumber
        idBean.config = config
        mobileArrayList.add(idBean)
        // the change button only shows once timeLength has passed since the last change
        if (userInfo.changeHgNumberTime!=0L){
            val nowTime = App.instance.serverTime
            // A change time of 0 keeps the button hidden. Example: a change 10 days ago gives
            // 864,000 < 2,592,000, so the button stays hidden; a change 31 days ago shows it when
            // from is -1.
            if (nowTime-userInfo.changeHgNumberTime >= timeLength) {
                setBtnShow(from==-1)
            } else {
                setBtnShow(false)
            }
        }else{
            setBtnShow(false)
        }

        adapter.setData(mobileArrayList)
    }

    private fun setBtnShow(isShow:Boolean){
        b.llBtnAdd.visibility = if (isShow)View.VISIBLE else View.GONE
    }

    private fun setBtnText(text: String?) {
        b.tvAddText.text = text
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener,b.llBtnAdd)
    }

    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llBtnAdd -> {
                    // Nothing opens when hgNumber is null.
                    userInfo.hgNumber?.let {
                        PersonalModifyHgIDActivity.startActivity(getContext(),it)
                    }
                }
            }
        }
    }
}

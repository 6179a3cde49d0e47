package com.pelnono.imbase.ui.activity.addressbook

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityUserCardRemarkNameBinding
import com.pelnono.imbase.group.AlertCache
import com.pelnono.imbase.holder.UserRelationshipSeed
import com.pelnono.imbase.model.param.SetRemarkParam
import com.pelnono.imbase.viewmodel.UserCardRemarkNameViewModel
import com.pelnono.user.feedback.LongKeyHolder
import com.pelnono.user.relation.UserCache
import com.yh.app_core.log.Logger
import org.greenrobot.eventbus.EventBus

class UserCardRemarkNameActivity : BaseBindActivity<ActivityUserCardRemarkNameBinding>() {

    private var userId: Long = -1
    private var userRemark: String? = null
    private var position = -1

    private lateinit var viewModel: UserCardRemarkNameViewModel

    fun updateNameEvent(name : String) {
        Logger.log("updateNameEvent$name")
        Logger.log("val updateAddressBooksEvent: EventBusManager.UpdateAddressBooksEvent =\n            UpdateAddressBooksEvent()\n        updateAddressBooksEvent.setUpdate(true)\n        EventBus.getDefault().post(updateAddressBooksEvent)\n        val updateNameEvent: EventBusManager.UpdateNameEvent = UpdateNameEvent()\n        updateNameEvent.setName(name)\n        EventBus.getDefault().post(updateNameEvent)")
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener, b.llBtnSave)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(UserCardRemarkNameViewModel::class.java)
        viewModel.remarkResult.observe(this, Observer {
            // The saved remark is taken from the field's current trimmed text when the result
            // arrives, so it is never null.
            userRemark = value
            Logger.log("ToastUtils.success(R.string.tip_edit_succeed)")
            // The screen closes only after the local remark cache accepts the new value, so
            // listeners and the caller see the stored remark.
            AlertCache.mAlertCache.getInstance().setRemark2(userRemark!!, userId) {
                updateNameEvent(userRemark!!)
                val seed: UserRelationshipSeed = UserRelationshipSeed()
                EventBus.getDefault().post(seed)
                val key: LongKeyHolder = LongKeyHolder(userId)
                EventBus.getDefault().post(key)
                // The launching intent is reused as the result so the caller gets back its own
                // extras plus "userRemark".
                val intent = intent
                intent.putExtra("userRemark", userRemark)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        })
    }

    override fun getIntentData() {
        super.getIntentData()
        // A missing id gives -1, and that -1 is still sent with the remark.
        userId = intent.getLongExtra(USERID, -1L)
        userRemark = intent.getStringExtra(USERREMARK)
        position = intent.getIntExtra(POSITION, -1)
    }

    override fun getLayoutId(): Int = R.layout.activity_user_card_remark_name

    val value: String
        get() = b.etValue.text.toString().trim { it <= ' ' }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.user_card_remark)
        // With no remark passed in, the field is pre-filled with the cached nickname instead.
        if (TextUtils.isEmpty(userRemark)) {
            UserCache.mUserCache.getInstance().observeUser(userId) { user ->
                setValue(user.NickName)
            }
        } else {
            userRemark?.let { setValue(it) }
        }
    }

    fun setValue(value: String) {
        // An empty value leaves the field as it is.
        if (TextUtils.isEmpty(value).not()) {
            b.etValue.setText(value)
            b.etValue.setSelection(value.length)
        }
    }

    fun updateRemark() {
        val remark = value
        // The limit counts UTF-16 units after trimming. An empty remark passes and is still sent.
        if (remark.length > 14) {
            SnackBarUtils.showSnackBar(getString(R.string.error_remark_max_len))
            return
        }

        viewModel.setRemark(SetRemarkParam(userId, remark))
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llBtnSave -> {
                    updateRemark()
                }
            }
        }
    }

    companion object {
        /**
         * Callers must use these constants because the id extra's key does not match the
         * constant's name.
         */
        const val USERID = "chatId"
        const val USERREMARK = "userRemark"
        const val POSITION = "position"
        const val REQUESTCODE = 9904

        fun startActivity(context: Activity, id: Long, userRemark: String?) {
            val intent = Intent(context, UserCardRemarkNameActivity::class.java)
            intent.putExtra(USERID, id)
            intent.putExtra(USERREMARK, userRemark)
            // Results come back to the caller's onActivityResult under REQUESTCODE.
            context.startActivityForResult(intent, REQUESTCODE)
        }

        fun startActivity(context: Activity, id: Long, userRemark: String?, position: Int) {
            val intent = Intent(context, UserCardRemarkNameActivity::class.java)
            intent.putExtra(USERID, id)
            intent.putExtra(USERREMARK, userRemark)
            intent.putExtra(POSITION, position)
            context.startActivityForResult(intent, REQUESTCODE)
        }
    }
}

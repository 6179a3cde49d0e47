/*
 * Lets the user change their hg number on a form, with the current number passed in through the
 * launching Intent. A click on the save button opens a confirmation dialog, and only the dialog's
 * confirm callback runs save. Save checks the trimmed field text and hands it to the view model. A
 * non-null hgIdResult then writes the new number into the app-wide user info, persists it and
 * closes the screen. The view model is created in getData, so it must exist before any save runs.
 */
package com.pelnono.imbase.ui.activity.personal

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityPersonalModifyHgIdBinding
import com.pelnono.imbase.viewmodel.PersonalModifyHgIDViewModel
import com.pelnono.user.model.entity.GetUserInfoEntity

/**
 *
 * 添加/修改虎狗号
 */
class PersonalModifyHgIDActivity : BaseBindActivity<ActivityPersonalModifyHgIdBinding>() {

    companion object {
        /**
         * Extra key shared by startActivity and getIntentData; its value is the current number
         * that save compares against.
         */
        const val HU_ID = "hg_id"

        fun startActivity(context: Context, hgNumber: String) {
            val intent = Intent(context, PersonalModifyHgIDActivity::class.java)
            intent.putExtra(HU_ID, hgNumber)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_personal_modify_hg_id

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.hugouID)

        // Throws if no cached "getUserWholeInfo" entry exists.
        userInfo = App.getInstance().mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)!!
    }

    lateinit var userInfo: GetUserInfoEntity

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(
                b.llBtnSave) //保存
    }

    /**
     * Only llBtnSave is matched; any other view passed here does nothing.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llBtnSave -> //保存
                    checkSave()
            }
        }
    }

    /**
     * 检测保存
     */
    private fun checkSave() {
        PopCommonConfirmDialog(this, getString(R.string.pop_title_normal), getString(R.string.hugouid_modify_reminder), getString(R.string.sure_to_modify), object : CommonCallBack {
            override fun callBack() {
                save()
            }
        }).showAtBottom(window.decorView)

    }

    private fun getHgId(): String {
        // Trims every character up to and including space from both ends, so " abc123 " becomes
        // "abc123".
        return b.etHgID.text.toString().trim { it <= ' ' }
    }


    private lateinit var viewModel: PersonalModifyHgIDViewModel
    /**
     * 保存
     */
    private fun save() {
        val hgNumber = getHgId()

        // This runs before the emptiness check, so if hgId is "" and the field is empty, the
        // same-number warning shows instead of the empty one.
        if (hgId == hgNumber) {
            SnackBarUtils.showSnackBarRes3(R.string.warn_hg_number_same)
            return
        }

        if (TextUtils.isEmpty(hgNumber)) {
            SnackBarUtils.showSnackBarRes3(R.string.warn_hg_number)
            return
        }

        // Only a minimum length is enforced: "abcde" (5 characters) is rejected and "abcdef" (6)
        // passes, with no upper bound or character rule here.
        if (hgNumber.length < 6) {
            SnackBarUtils.showSnackBarRes3(R.string.error_hg_number_format)
            return
        }

        viewModel.changeHgNumber(hgNumber)
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(PersonalModifyHgIDViewModel::class.java)

        // Only a non-null result is applied; the app-wide user info takes the current field text
        // and server time, and is stored again under "userinfo".
        viewModel.hgIdResult.observe(this, Observer { it ->

            it?.let {

                App.getInstance().getUserInfo.hgNumber = getHgId()
                App.getInstance().getUserInfo.changeHgNumberTime = App.getInstance().serverTime
                App.getInstance().mmkv.encode("userinfo", App.getInstance().getUserInfo)

                finish()
            }

        })
    }

    private var hgId: String = ""
    /**
     * 获取传递过来的虎狗号
     */
    override fun getIntentData() {
        super.getIntentData()
        hgId = intent.getStringExtra(HU_ID)
    }

    /**
     * Fills the field and moves the cursor to the end of the text; for example, "ab12" leaves the
     * cursor at 4.
     */
    fun setHgId(hgId: String) {
        with(b.etHgID) {
            setText(hgId)
            setSelection(length())
        }
    }
}

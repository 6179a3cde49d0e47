/*
 * Edits a phone number and its country prefix and returns both to the caller as an activity
 * result. The companion helper passes the title, prefix and number as extras, and initView fills
 * the screen from the fields that getIntentData copies them into. Typing updates an "n/11"
 * counter, and tapping the country text opens the region picker, whose reply rewrites the prefix.
 * The bottom button validates the input and sends it back under the same extra keys.
 */
package com.pelnono.common.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.isPhoneNum
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.util.pinyin.PinYinCityComparator
import com.pelnono.user.ui.CountryAndRegionActivity
import com.pelnono.media.R
import com.pelnono.media.databinding.ActivityCommonEditPhoneBinding

class CommonEditPhoneActivity : BaseBindActivity<ActivityCommonEditPhoneBinding>(), TextWatcher {

    private var title: String? = null
    private var phonePre: String? = null
    private var phone: String? = null

    companion object {
        /**
         * Callers match this code in their own onActivityResult to read the "extra_phone_pre" and
         * "extra_phone" extras that submitPhone sends back.
         */
        const val REQUEST_CODE: Int = 10524

        //修改用户电话
        fun startActivityForResult(activity: Activity, title: String, country: String?, phone: String?) {
            val intent = Intent(activity, CommonEditPhoneActivity::class.java)
            intent.putExtra("extra_title", title)
            intent.putExtra("extra_phone_pre", country)
            intent.putExtra("extra_phone", phone)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getLayoutId() = R.layout.activity_common_edit_phone

    override fun getIntentData() {
        super.getIntentData()
        title = intent.getStringExtra("extra_title")
        phonePre = intent.getStringExtra("extra_phone_pre")
        phone = intent.getStringExtra("extra_phone")
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(title)
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        // An empty or null prefix leaves the layout's own country text in place, so submitPhone
        // still reads whatever is shown there.
        if (!phonePre.isNullOrEmpty()) {
            b.countryText.setText(phonePre)
        }
        b.phoneInput.setText(phone)
        // Moves the cursor to the end of the prefilled number; the counter is set here because the
        // text watcher is attached only in bindEventListener.
        b.phoneInput.setSelection(b.phoneInput.text.length)
        updateCountText(b.phoneInput.text.length)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            submitPhone()
        }
        b.phoneInput.addTextChangedListener(this)
        b.countryText.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                v as TextView
                CountryAndRegionActivity.startActivity(this@CommonEditPhoneActivity)
            }
        })
    }


    private fun submitPhone() {
        var pre = b.countryText.text.toString()
        val phone = b.phoneInput.text.toString()
        // An empty number also clears the prefix, so the caller gets both values empty rather than
        // a prefix with no number.
        if (phone.isEmpty()) {
            pre = ""
        }
        // Only a non-empty number is checked; on a bad format a warning toast shows, and the
        // screen stays open with no result set.
        if (phone.isNotEmpty() && !phone.isPhoneNum()) {
            ToastUtils.warn("输入的手机号码格式有误，请重新输入")
            return
        }
        val intent = Intent()
        intent.putExtra("extra_phone_pre", pre)
        intent.putExtra("extra_phone", phone)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    override fun showBottomToolBar() = true
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        updateCountText(s?.length ?: 0)
    }

    private fun updateCountText(length: Int) {
        // The limit is fixed at 11, so seven characters show "7/11" whatever the prefix.
        b.inputLengthTip.text = "$length/11"
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request/result pair is handled; a plus sign is added to the returned code, so
        // code 86 shows as "+86".
        if (requestCode == 10001 && resultCode == 10002) {
            val bean = data?.getSerializableExtra("country") as PinYinCityComparator.CityBean<*>
            b.countryText.text = "+${bean.code}"
        }
    }
}

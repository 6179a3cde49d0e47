/*
 * Lets the user add or edit one phone or email contact entry and attach tags to it. startActivity
 * puts the contact, a menu type and a list position into the intent, and getIntentData reads them
 * back into fields. initView uses the contact's type (-2 add phone, -3 add email, 1 edit phone, 0
 * edit email) to set the title, input mode and country selector. It also builds one selectable tag
 * view per label. The confirm button checks the input and returns either a new UserContacts or the
 * changed original. onActivityResult writes the picked country code into the country field.
 */
package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import android.content.Intent
import android.text.InputType
import android.view.View
import android.widget.TextView
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getSelectTag
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.util.ClipboardHelper
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityEditContactNamecardBinding
import com.pelnono.user.relation.LabelManager
import com.pelnono.user.model.entity.UserContacts
import com.pelnono.user.ui.CountryAndRegionActivity
import com.pelnono.user.ui.TagEditActivity
import com.pelnono.user.ui.TagListActivity
import com.pelnono.common.util.pinyin.PinYinCityComparator

/**
 * des:编辑电话/邮件
 */
class NameCardContactEditActivity : BaseBindActivity<ActivityEditContactNamecardBinding>() {

    /**
     * Menu type read from "menuType", or 0 if the extra is absent; it picks the labels shown and
     * is passed to TagEditActivity.
     */
    private var type: Int? = null

    /**
     * The incoming contact; its type field sets the mode, and in edit mode this same object is
     * changed and sent back.
     */
    private var userContacts: UserContacts? = null

    /**
     * Read from "from_where", or 0 when absent; it is returned only in edit mode.
     */
    private var modifyPosition: Int? = null

    companion object {

        /**
         * Request code for startActivityForResult; callers match it in their own onActivityResult.
         */
        const val REQUESTCODE = 20020

        /**
         * The extra keys here must match those read in getIntentData.
         */
        fun startActivity(
            context: Activity,
            item: UserContacts,
            type: Int,
            modifyPosition: Int? = null
        ) {
            val intent = Intent(context, NameCardContactEditActivity::class.java)
            intent.putExtra("data", item)
            intent.putExtra("menuType", type)
            intent.putExtra("from_where", modifyPosition)
            context.startActivityForResult(intent, REQUESTCODE)
        }
    }

    override fun bindEventListener() {
        // Opens the country picker; onActivityResult reads the chosen country under request code
        // 10001 and result code 10002.
        b.countryText.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val tv = v as TextView
                CountryAndRegionActivity.startActivity(
                    this@NameCardContactEditActivity
                )
            }
        })
        b.tagListRow.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                val editRow: CommonCellRowView = v as CommonCellRowView
                //新增的负数类型换算成标签类型：1电话，0邮件
                val type: Int = if ((userContacts?.type ?: 1) < 0) {
                    (userContacts?.type ?: 1) + 3
                } else {
                    userContacts?.type ?: 1
                }
                // For example, -2 becomes 1 and -3 becomes 0, and a missing contact or type counts
                // as 1; this uses the contact's type, not the menuType field.
                TagListActivity.startActivity(
                    this@NameCardContactEditActivity,
                    type
                )
            }
        })
    }

    override fun getIntentData() {
        userContacts = intent.getParcelableExtra("data")
        type = intent.getIntExtra("menuType", 0)
        modifyPosition = intent.getIntExtra("from_where", 0)
    }

    override fun initView() {
        super.initView()
        val contactType = userContacts?.type
        // Any type outside -2, -3, 0 and 1, including null, falls back to the add-phone title.
        val title: Int =
            if (contactType == -2) R.string.add_phone else if (contactType == -3) R.string.add_email else if (contactType == 0) R.string.edit_email else if (contactType == 1) R.string.edit_phone else R.string.add_phone
        setHeadTitle(getString(title))

        //手机添加地区，邮箱不用
        val isPhone: Boolean =
            userContacts?.type == -2 || userContacts?.type == 1
        // Only types -2 and 1 count as phone, so a null type gets the email layout.
        b.countryText.visibleOrGone(isPhone)
        b.etRegisterAccount.inputType =
            if (isPhone) InputType.TYPE_CLASS_PHONE else InputType.TYPE_CLASS_TEXT
        // The hint doubles as the error message shown when confirm rejects the input.
        b.etRegisterAccount.hint = if (isPhone) "输入电话号码" else "输入电子邮箱"
        //设置电话或者邮箱的内容
        b.etRegisterAccount.setText(userContacts?.content ?: "")
        // Moves the cursor to the end of the prefilled text.
        b.etRegisterAccount.setSelection(b.etRegisterAccount.text.length);

        //初始化标签
        val labelList: MutableList<LabelModel> =
            LabelManager.getInstance.getLabelsByType(type)
        // The loop below assumes the child at each index is the view built for the label at the
        // same index.
        b.labelFlexLayout.insertViews(labelList)
        repeat(labelList.size) { index ->
            val label = labelList[index]
            val textView = b.labelFlexLayout.getChildAt(index)
            // A label starts selected only when the contact's tags contain its text.
            textView.isSelected =
                userContacts != null && userContacts!!.tags != null && userContacts?.tags!!.contains(
                    label.text.toString()
                )
            textView.setBackgroundColor(resources.getColor(if (textView.isSelected) R.color.color_blue_006 else R.color.transparent))
            // Flips isSelected and the highlight colour together so they always match.
            b.labelFlexLayout.getChildAt(index).setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    v.isSelected = !v.isSelected
                    if (v.isSelected) {
                        v.setBackgroundColor(resources.getColor(R.color.color_blue_006))
                    } else {
                        v.setBackgroundColor(resources.getColor(R.color.transparent))
                    }
                }
            })
        }
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val bottomMenus: ArrayList<BottomMenuEntity> = arrayListOf()
        // The toolbar has one menu entry; tapping it opens TagEditActivity (see
        // setItemClickListener below).
        bottomMenus.add(BottomMenuEntity(R.string.company, R.string.add_tag))
        getBottomToolBar()?.setBottomMenus(bottomMenus)
        getBottomToolBar()?.setBtnText(R.string.confirm)
        getBottomToolBar()?.setBtnActionListener {
            val intent = Intent()
            var resultContact: UserContacts = UserContacts()
            val value: String = b.etRegisterAccount.text.toString()
            // A null type is treated as -2, add phone.
            resultContact.type = userContacts?.type ?: -2//保留之前的类型

            //输入内容错误
            if (!ClipboardHelper.isPhoneNumber(value)
                && (resultContact.type == 1 || resultContact.type == -2)
                || !ClipboardHelper.isEmail(value)
                && (resultContact.type == 0 || resultContact.type == -3)
            ) {
                // && binds tighter than ||, so phone types must pass isPhoneNumber and email types
                // must pass isEmail. For example, type 1 with "abc" is rejected, and any other
                // type skips both checks.
                SnackBarUtils.showSnackBar(b.etRegisterAccount.hint.toString())
                return@setBtnActionListener
            }
            // Add mode sends back a new contact holding only the type, text and selected tags,
            // with no position.
            if (resultContact?.type == -3 || resultContact?.type == -2) {
                resultContact.content = value
                resultContact.tags = b.labelFlexLayout.getSelectTag()
                intent.putExtra("data", resultContact)
                this@NameCardContactEditActivity.setResult(Activity.RESULT_OK, intent)
                AppManager.getInstance().removeActivity(this@NameCardContactEditActivity)
            } else if (resultContact?.type == 0 || resultContact?.type == 1) {
                // Edit mode writes into the original contact and returns it with modifyPosition.
                // Types other than -3, -2, 0 and 1 set no result.
                userContacts?.content = value
                userContacts?.tags =
                    b.labelFlexLayout.getSelectTag()
                intent.putExtra("from_where", modifyPosition)
                intent.putExtra("data", userContacts)
                this@NameCardContactEditActivity.setResult(Activity.RESULT_OK, intent)
                AppManager.getInstance().removeActivity(this@NameCardContactEditActivity)
            }
        }
        // Every menu item opens the tag editor for the menu type, whichever item was clicked.
        getBottomToolBar()?.setItemClickListener { mBottomToolBarLayout, bottomMenuEntity, position ->
            TagEditActivity.startActivity(
                this@NameCardContactEditActivity,
                type
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_contact_namecard
    }

    /**
     * Turns on the bottom toolbar that initBottomToolBar sets up.
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10001 -> {
                // Only result code 10002 is handled; a country with code 86 is shown as "+86".
                if (resultCode == 10002) {
                    val cityItem: PinYinCityComparator.CityBean<*>? =
                        data?.getSerializableExtra("country") as PinYinCityComparator.CityBean<*>
                    cityItem?.let {
                        b.countryText.text = "+${cityItem.code}"
                    }
                }
            }
        }
    }

}

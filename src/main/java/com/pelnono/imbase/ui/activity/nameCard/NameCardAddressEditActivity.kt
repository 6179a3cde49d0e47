/*
 * Edits one address of a contact card and hands it back to the caller. startActivity packs a
 * UserContacts, a menu type and a position into the intent, and getIntentData reads them back.
 * initView then fills the region and detail cells and builds selectable tag views. The map picker,
 * the text editor and the region picker write into userContacts.addresses through
 * onActivityResult. Confirming requires at least one selected tag, stores those tags on the
 * address and returns the address with the position. A tag-change callback registered in
 * bindEventListener rebuilds the tags, and onDestroy clears it.
 */
package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.content.ContextCompat

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.checkPermission
import com.pelnono.base.extensions.getSelectTag
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.Permission
import com.pelnono.base.utils.ToastUtils
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityEditAddressNamecardBinding
import com.pelnono.location.model.LocationModel
import com.pelnono.location.ui.MapLocationActivity
import com.pelnono.user.model.entity.Addresses
import com.pelnono.user.model.entity.UserContacts
import com.pelnono.user.model.param.UpdateUserParam
import com.pelnono.user.ui.PersonalProvinceActivity
import com.pelnono.user.ui.TagEditActivity
import com.pelnono.user.ui.TagListActivity
import com.pelnono.user.utils.TagUtils

import java.util.ArrayList

class NameCardAddressEditActivity : BaseBindActivity<ActivityEditAddressNamecardBinding>() {
    private var userContacts: UserContacts? = null
    private var type: Int? = null
    /**
     * Passed back unchanged in the result under "from_where"; getIntentData reads it with
     * getIntExtra, which falls back to 0 when the extra is absent.
     */
    private var modifyPosition: Int? = null //地址修改位置
    /**
     * Tag texts that were selected just before a tag refresh, captured in the TagUtils callback so
     * initTags can restore them; it stays null until the first refresh.
     */
    private var selectList: ArrayList<String>? = null //已选标签

    override fun showBottomToolBar(): Boolean = true
    override fun getLayoutId() = R.layout.activity_edit_address_namecard
    override fun getIntentData() {
        userContacts = intent.getParcelableExtra("data")
        type = intent.getIntExtra("menuType", 0)
        modifyPosition = intent.getIntExtra("from_where", 0)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuEntities = arrayListOf<BottomMenuEntity>()
        menuEntities.add(BottomMenuEntity(R.string.iconfont_add_tag, R.string.add_tag))
        menuEntities.add(BottomMenuEntity(R.string.dingwei, R.string.add_map))
        bottomToolBar?.setBottomMenus(menuEntities)
        bottomToolBar?.setBtnText(R.string.confirm)
        bottomToolBar?.setBtnActionListener {
            // A null or empty selection blocks confirming with a toast, so every returned address
            // carries at least one tag.
            val len = b.labelFlexLayout.getSelectTag()
            if (len == null || len.isEmpty()) {
                ToastUtils.error(getString(R.string.select_tag_tip))
                return@setBtnActionListener
            }
            // Nothing is stored when userContacts is null, and the "data" extra is then null as
            // well.
            userContacts?.addresses?.tags = b.labelFlexLayout.getSelectTag()
            val intent = Intent()
            intent.putExtra("from_where", modifyPosition)
            intent.putExtra("data", userContacts?.addresses)
            setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
        // Items are told apart by their text resource: add_tag opens the tag editor, and any other
        // item (the map entry) opens the location picker with request 37 once the location
        // permission check passes.
        bottomToolBar?.setItemClickListener { _, item, _ ->
            if (item.text == R.string.add_tag) {
                TagEditActivity.startActivity(
                    this@NameCardAddressEditActivity,
                    type
                )
            } else {
                checkPermission({
                    MapLocationActivity.startActivityForResult(
                        this@NameCardAddressEditActivity,
                        37
                    )
                }, Permission.LOCATION)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The title is add_address only when the contact's type is -1; otherwise, including when
        // userContacts is null, it is edit_address2.
        setHeadTitle(getString(if (userContacts != null && -1 == userContacts!!.type) R.string.add_address else R.string.edit_address2))
        setRegion()
        // Guarantees an Addresses object, so later picker results and the confirm button have
        // something to write into. It does nothing when userContacts itself is null.
        if (userContacts?.addresses == null) userContacts?.addresses = Addresses()
        val address = userContacts?.addresses?.address ?: ""
        if (!TextUtils.isEmpty(address)) {
            b.detailAddressCell.setStyleText(address)
        }
        initTags()
    }

    /**
     * Inserts one view per tag of this menu type and treats the child at the same index as that
     * tag's view. Each view gets its starting selection and background, plus a click listener that
     * toggles selection between blue and transparent.
     */
    private fun initTags() {
        val tags = TagUtils.instance().getByType(type)
        b.labelFlexLayout.insertViews(tags)
        tags.indices.forEach {
            val tag = tags[it]
            val childAt = b.labelFlexLayout.getChildAt(it)
            // A tag starts selected if the address's saved tags contain it. After a tag refresh, it
            // also stays selected if it was chosen before.
            val isTag = tag.text.toString().let { s ->
                userContacts?.addresses?.tags?.contains(s) == true
            }
            // Example: if the saved tags are ["Home"] and selectList is ["Work"], both Home and
            // Work start selected and every other tag starts unselected.
            val isSelect = if (isTag) true else selectList?.contains(tag.text.toString()) == true
            childAt.isSelected = isSelect
            childAt.setBackgroundColor(ContextCompat.getColor(this@NameCardAddressEditActivity, if (childAt.isSelected) R.color.color_blue_006 else R.color.transparent))
            b.labelFlexLayout.getChildAt(it).setOnClickListener(object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    v.isSelected = !v.isSelected
                    if (v.isSelected)
                        v.setBackgroundColor(ContextCompat.getColor(this@NameCardAddressEditActivity, R.color.color_blue_006))
                    else v.setBackgroundColor(ContextCompat.getColor(this@NameCardAddressEditActivity, R.color.transparent))
                }
            })
        }
    }

    /**
     * 支持回显
     */
    private fun setRegion() {
        // Joins country, province, city and district with "|" and skips empty parts. For example,
        // country "X", province "A", an empty city and district "C" give "X|A|C". It returns early
        // when there is no address object.
        val addresses = userContacts?.addresses ?: return
        val address = StringBuilder()
        if (!TextUtils.isEmpty(addresses.country)) address.append(addresses.country)
        if (!TextUtils.isEmpty(addresses.province)) address.append("|").append(addresses.province)
        if (!TextUtils.isEmpty(addresses.city)) address.append("|").append(addresses.city)
        if (!TextUtils.isEmpty(addresses.district)) address.append("|").append(addresses.district)
        b.regionCell.setStyleText(address.toString())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results are ignored for every request code.
        if (RESULT_OK != resultCode) return
        when (requestCode) {
            37 -> {
                // Request 37 comes from the map picker. Its model replaces the coordinates and
                // every location field of the address, and then both cells are refreshed.
                val model: LocationModel = data!!.getSerializableExtra("extra_data_model") as LocationModel
                userContacts?.addresses?.apply {
                    longitude = model.longitude
                    latitude = model.latitude
                    address = model.address
                    district = model.district
                    city = model.city
                    country = model.country
                    province = model.province
                    //更新
                    b.detailAddressCell.setStyleText(this.address)
                }
                setRegion()
            }
            // The edited detail text arrives under "extra_content". A null extra clears both the
            // cell and the stored address.
            2146 -> {
                val stringExtra = data?.getStringExtra("extra_content")
                b.detailAddressCell.setStyleText(stringExtra)
                userContacts?.addresses?.address = stringExtra
            }
            // The region result carries an UpdateUserParam whose nation becomes the country. When
            // the extra is missing, the method returns before anything changes.
            10001 -> {
                //更新地区
                val model = data?.getSerializableExtra("data") as UpdateUserParam?
                    ?: return
                userContacts?.addresses?.country = model.nation
                userContacts?.addresses?.province = model.province
                userContacts?.addresses?.city = model.city
                userContacts?.addresses?.district = model.district
                setRegion()
            }
        }
    }

    override fun bindEventListener() {
        b.regionCell.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                PersonalProvinceActivity.startActivity(context as Activity,"中国","1")
            }
        })
        b.detailAddressCell.setOnClickListener {
            val model = EditTextFilter()
            model.title = getString(R.string.detail_address)
            model.hint = getString(R.string.detail_address_input_tip)
            // The editor limits the detail address to 50 characters and is prefilled with the
            // current one.
            model.maxLength = 50
            val s = userContacts?.addresses?.address
            model.inputText = s
            CommonEditTextActivity.startActivity(this, model)
        }
        //短标签
        b.tagListCell.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                TagListActivity.startActivity(this@NameCardAddressEditActivity, 2)
            }

        })
        //标签更新
        TagUtils.instance().setOnChanged({
            // The current selection is captured before initTags rebuilds the views, so choices the
            // user has made survive the refresh.
            selectList = b.labelFlexLayout.getSelectTag()
            initTags()
        })
    }

    override fun onDestroy() {
        // Clears the callback so the shared TagUtils instance no longer refers to this destroyed
        // activity.
        TagUtils.instance().setOnChanged(null)
        super.onDestroy()
    }

    companion object {
        /**
         * The request code under which the caller receives the edited address and position.
         */
        const val REQUESTCODE: Int = 20021
        // 启动地址编辑页并等待返回结果
        fun startActivity(
            context: Activity,
            item: UserContacts,
            type: Int,
            modifyPosition: Int? = null//地址修改位置
        ) {
            val intent = Intent(context, NameCardAddressEditActivity::class.java)
            intent.putExtra("data", item)
            intent.putExtra("menuType", type)
            intent.putExtra("from_where", modifyPosition)
            context.startActivityForResult(intent, REQUESTCODE)
        }
    }
}

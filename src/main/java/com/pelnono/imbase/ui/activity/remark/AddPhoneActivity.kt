/*
 * Lets the user enter a phone number and attach one label to it, either adding a new phone remark
 * or editing an existing one passed in the intent. Intent extras supply the entry being edited,
 * the current tag list and the user id. initTag turns the three fixed phone labels plus the tags
 * into a single-select label row. Results from the tag edit and tag add screens update tagList and
 * rebuild that row. Confirming returns the filled OtherRemarkEntity under extra_content, while
 * going back returns the current tag list under extra_content_tag_list.
 */
package com.pelnono.imbase.ui.activity.remark

import android.app.Activity
import android.content.Intent
import android.view.View
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.insertViewsSingleSelected
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.showKeyBoard
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.ui.CountryAndRegionActivity
import com.pelnono.common.util.pinyin.PinYinCityComparator
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityAddPhoneBinding
import com.pelnono.imbase.extensions.getLabelColor
import com.pelnono.imbase.extensions.startTagEdit
import com.pelnono.imdb.db.entity.OtherRemarkEntity

/**
 * @description :添加电话号码
 */
class AddPhoneActivity :
    BaseBindActivity<ActivityAddPhoneBinding>() {

    /**
     * Entry being edited; null when the screen was opened to add a new phone.
     */
    private var item: OtherRemarkEntity? = null
    private var position = 0
    /**
     * Tags shown after the fixed labels; child screen results replace or extend this list, and it
     * is handed back on back press.
     */
    private var tagList: ArrayList<OtherRemarkEntity> = arrayListOf()
    private var userId = 0L
    var param = OtherRemarkEntity()

    private val mList = arrayListOf<LabelModel>()

    /**
     * 获取选中的标签
     */
    private fun getSingleSelectTag(): String {
        // Returns the text of the first model flagged selected, or an empty string when none is.
        for (m in mList) {
            if (m.selected) {
                return m.text.toString()
            }
        }
        return ""
    }

    /**
     * Rebuilds the label list from scratch: three fixed phone labels first, then one label per tag,
     * preselecting the edited entry's saved label when listed, else the first one. Tags whose
     * remark is null are skipped. Called again
     * after every tag result so the list and the flex layout match tagList.
     */
    private fun initTag() {
        getMList().clear()
        //标签
        val str1 = getString(R.string.default_phone)
        val str2 = getString(R.string.personal_phone_)
        val str3 = getString(R.string.office_phone)
        val saved = item?.remarkTag
        // Falls back to the default label when nothing was saved or the saved label is no longer
        // offered. For example, with tags A and B, a saved B selects B, while a saved C (a removed
        // tag) selects the default label.
        val selectedTag = if (saved != null && (saved == str2 || saved == str3 || tagList.any { it.remark == saved })) saved else str1
        var pending = true
        // Marks only the first label whose text matches, so if a tag shares its text with a fixed
        // label, only the fixed one is selected.
        fun pick(text: String): Boolean {
            if (pending && text == selectedTag) {
                pending = false
                return true
            }
            return false
        }
        getMList().add(LabelModel(str1, pick(str1)))
        getMList().add(LabelModel(str2, pick(str2)))
        getMList().add(LabelModel(str3, pick(str3)))

        for (item in tagList) {
            item.remark?.let {
                //标签
                getMList().add(
                    LabelModel(
                        item.getLabelColor(R.color.color_white_50),
                        it,
                        pick(it)
                    )
                )
            }
        }
        b.itemFlexLayout.insertViewsSingleSelected(getMList())
    }

    companion object {
        const val POSITION = "position"
        const val TAGLIST = "tagList"
        /**
         * Add mode: no item or position extras are sent, so the screen starts with an empty number
         * and the default label.
         */
        fun startActivity(activity: Activity, userId: Long, tagList: ArrayList<OtherRemarkEntity>) {
            val intent = Intent(activity, AddPhoneActivity::class.java)
            intent.putExtra("extra_user_id", userId)
            intent.putParcelableArrayListExtra(TAGLIST, tagList)
            activity.startActivityForResult(intent, 86)
        }

        fun startActivity(
            activity: Activity,
            item: OtherRemarkEntity,
            position: Int,
            tagList: ArrayList<OtherRemarkEntity>,
            userId: Long
        ) {
            val intent = Intent(activity, AddPhoneActivity::class.java)
            intent.putExtra("item", item)
            intent.putExtra(POSITION, position)
            intent.putParcelableArrayListExtra(TAGLIST, tagList)
            intent.putExtra("extra_user_id", userId)
            activity.startActivityForResult(intent, 86)
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.setBtnActionListener {
            // Reuses the edited entity when present so its other fields are kept, and only
            // overwrites type, user id, label and the number.
            param = item ?: OtherRemarkEntity()
            param.type = 2
            param.userId = userId
            param.remarkTag = getSingleSelectTag()
            param.remark = b.edPhone.text.toString()
            val intent = Intent()
            intent.putExtra("extra_content", param)
            setResult(RESULT_OK, intent)
            finish()
        }
        bottomToolBar?.setItemClickListener { _, _, _ ->
            this@AddPhoneActivity.startTagEdit(userId)
        }
        b.edPhone.showKeyBoard()
        // One listener handles both the country picker and the tag list screen, dispatching on the
        // clicked view.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.tvCountry -> {//国家地区
                        CountryAndRegionActivity.startActivity(this@AddPhoneActivity)
                    }

                    b.linearSelectTag -> {//添加标签
                        TagListActivity.startActivity(this@AddPhoneActivity, tagList, userId)
                    }
                }

            }
        }.setViews(b.tvCountry, b.linearSelectTag)
    }

    override fun getIntentData() {
        super.getIntentData()
        item = intent.getParcelableExtra("item")
        position = intent.getIntExtra("position", 0)
        // A missing tag list becomes an empty list, so initTag then shows only the three fixed
        // labels.
        tagList = intent.getParcelableArrayListExtra(TAGLIST) ?: arrayListOf()
        userId = intent.getLongExtra("extra_user_id", 0L)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_phone
    }

    fun getMList(): ArrayList<LabelModel> {
        return mList
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()

        bottomToolBar?.setBtnText(R.string.sure_to_add_phone, false)

        val list = ArrayList<BottomMenuEntity>()
        list.add(
            BottomMenuEntity(R.string.iconfont_add_tag, getString(R.string.add_tag))
        )

        //绑定数据
        bottomToolBar?.setBottomMenus(list)
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.add_phone)
        // In edit mode the saved number is prefilled before the labels are built.
        item?.let {
            b.edPhone.setText(it.remark.toString())
        }
        initTag()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            10001 -> {
                if (resultCode == 10002) {//国家地区代码
                    val bean = data?.getSerializableExtra("country") as PinYinCityComparator.CityBean<*>
                    // The country code is shown with a leading plus; for example, code 44 becomes
                    // +44.
                    b.tvCountry.setText("+" + bean.code)
                }
            }

            //标签编辑
            84 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val list = data?.getParcelableArrayListExtra<OtherRemarkEntity>(
                        "extra_content"
                    )
                    if (list != null) {
                        // The returned list replaces tagList entirely; a missing list leaves the
                        // current tags untouched.
                        tagList.clear()
                        tagList.addAll(list)
                        initTag()
                    }
                }
            }

            85 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val item = data?.getParcelableExtra<OtherRemarkEntity>("extra_content")
                    // A missing isAdd flag counts as an addition; when the flag is false, the
                    // result is ignored.
                    val isAdd = data?.getBooleanExtra("isAdd", true) ?: true
                    if (item != null && isAdd) {
                        tagList.add(item)
                        initTag()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        val intent = Intent()
        // The result is set before super finishes the activity, so the caller still receives tag
        // changes even when no number was confirmed.
        intent.putParcelableArrayListExtra("extra_content_tag_list", tagList)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }
}

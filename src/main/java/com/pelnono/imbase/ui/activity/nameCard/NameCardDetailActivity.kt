/*
 * Shows a shared business card looked up by a share id taken from the launching intent. The view
 * model loads the detail, and the observer either fills the page or hides the sex, birthday and
 * head rows and shows an error toast. Filling happens in two steps that read the stored detail
 * model: the header is drawn from the card and a locally fetched user, then a list is built from
 * group header entries, with each contact or address inserted after its header.
 */
package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexboxLayout
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.NameCardDetailAdapter
import com.pelnono.imbase.databinding.ActivityEditNamecardBinding
import com.pelnono.imbase.model.NameCardDetailModel
import com.pelnono.imbase.viewmodel.NameCardViewModel
import com.pelnono.user.model.entity.UserContacts
import com.pelnono.user.utils.UserCheckUtils
import java.text.SimpleDateFormat

/**
 * 浏览名片
 */
class NameCardDetailActivity : BaseBindActivity<ActivityEditNamecardBinding>() {

    private val viewModel by lazy { ViewModelProvider(this).get(NameCardViewModel::class.java) }

    private var shareId : Long ?= null

    private var detailModel: NameCardDetailModel ?= null


    private var userAvatar: ImageView ?= null
    var userName: TextView ?= null
    var flexboxLayout : FlexboxLayout?= null

    private var adapter : NameCardDetailAdapter ?= null

    override fun getIntentData() {
        // Falls back to 0 when the extra is absent.
        shareId = intent.getLongExtra("extra_share_id",0L)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_namecard
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.business_card_info))
        userAvatar = findViewById(R.id.item_avatar)
        userName = findViewById(R.id.item_title)
        flexboxLayout = findViewById(R.id.item_flex_layout)
    }

    override fun getData() {
        viewModel.loadDetail(shareId)
        viewModel.detailData.observe(this) {
            it?.apply {
                detailModel = it
                // The user is saved before setCardHead, which fetches a user from local storage by
                // the card's userId, or by 0 when that is missing.
                it.user?.let { it1 -> UserCheckUtils.getInstance().saveUser(it1) }
                setCardHead()
                initAdapter()
            }?: kotlin.run {
                b.birthdayRow.gone()
                b.sexRow.gone()
                b.nameCardHead.gone()
                ToastUtils.error(getString(R.string.name_card_isemptey))
            }
        }
    }


    private fun setCardHead(){
        val labelList = mutableListOf<LabelModel>()
        UserCheckUtils.getInstance().fetchUserByLocal(
            detailModel?.nameCard?.userId?:0L
        ) {
            userAvatar?.loadAvatar(it.Avatar)
            userName?.text = it.NickName
            // Two labels are produced: the formatted HgNumber and the position, which becomes an
            // empty label when null.
            labelList.add(LabelModel(getString(R.string.hg_number_format, it.HgNumber)))
            labelList.add(LabelModel(it.position ?: ""))
            flexboxLayout?.insertViews(labelList)
            val subTitle = findViewById<TextView>(R.id.item_sub_title)
            subTitle?.visibleOrGone(!TextUtils.isEmpty(it.EnterpriseName))
            subTitle?.text = it.EnterpriseName
        }
        // Inserts whatever labelList holds once fetchUserByLocal returns, which is empty unless
        // the callback has already run.
        flexboxLayout?.insertViews(labelList)
        findViewById<View>(R.id.item_action_name)?.gone()
        findViewById<View>(R.id.item_action_split)?.gone()
        b.sexRow.findViewById<View>(R.id.ift_common_row_right).gone()
        b.birthdayRow.findViewById<View>(R.id.ift_common_row_right).gone()
        // A null sex maps to -1 and leaves the row untouched. Otherwise 1 shows male and any other
        // non-negative value, such as 0 or 2, shows female.
        if( (detailModel?.nameCard?.sex?:-1) >= 0){
            val isMale = detailModel?.nameCard?.sex == 1
            b.sexRow.setStyleText(getString(if (isMale) R.string.male else R.string.female))
        }
        val birthday = detailModel?.nameCard?.birthday?:0L
        // A missing birthday or one of 0 or below leaves the row unset.
        if(birthday > 0){
            val dateFormat = SimpleDateFormat("yyyy/MM/dd")
            b.birthdayRow.setStyleText(getFormatTime(dateFormat,birthday))
        }
    }

    /**
     * init all data
     */
    private fun initAdapter() {
        // Header markers are added in a fixed order: -2 if any contact has type 1, -3 if any has
        // type 0, and -1 if there are addresses. Each group's items are later inserted under these
        // markers.
        val dataList = arrayListOf<UserContacts>()
        if (contains(1)) {
            dataList.add(UserContacts(-2))
        }
        if (contains(0)) {
            dataList.add(UserContacts(-3))
        }
        detailModel?.nameCard?.addresses?.let {
            if(!it.isNullOrEmpty()){
                dataList.add(UserContacts(-1))
            }
        }
        adapter = NameCardDetailAdapter(this).apply {
            setData(dataList)
        }
        b.baseRecyclerView.init(adapter!!)
        // The adapter must already hold the headers, because addItem searches its list for them.
        detailModel?.nameCard?.userContacts?.forEach {
            addItem(it)
        }
        // Addresses become type 2 entries, so addItem files them under the -1 header.
        detailModel?.nameCard?.addresses?.forEach {
            val contact = UserContacts().apply {
                type = 2
                content = it.fullAddress
                tags = it.tags
            }
            addItem(contact)
        }

    }

    /**
     * Returns true as soon as any contact has the given type, and false when the card or its
     * contacts are null.
     */
    private fun contains(type : Int) : Boolean{
        detailModel?.nameCard?.userContacts?.forEach {
            if(type == it.type){
                return true
            }
        }
        return false
    }

    // Inserts the item right after the first entry of its group header
    private fun addItem(item : UserContacts,isAdd : Boolean = false){
        // If the adapter list is null, a new detached list is searched and the item never reaches
        // the adapter.
        val allData = adapter?.list ?: arrayListOf<UserContacts>()
        var key = 0
        for ((index,value) in allData.withIndex()){
            val data = (value as UserContacts)
            // With isAdd, the item goes after the first entry of the same type, and its type is
            // rewritten to 1 after a -2 entry, 2 after a -1 entry, and 0 otherwise.
            if(isAdd){
                if (data.type == item.type) {
                    if (data.type == -2) {
                        key = 1
                    } else if (data.type == -1) {
                        key = 2
                    }
                    item.type = key
                    allData.add(index + 1, item)
                    break
                }
            }else{
                // For example, type 1 matches header -2 and type 0 matches -3. Because each item
                // lands at header index + 1, two type 1 contacts A then B display as B, A. An item
                // whose header is absent is not added.
                if (data.type == item.type - 3) {
                    allData.add(index + 1, item)
                    break
                }
            }
        }
        // Refreshes the whole list after each insert.
        adapter?.notifyDataSetChanged()
    }


    companion object {
        fun startActivity(context: Activity,id : Long?) {
            val intent = Intent(context, NameCardDetailActivity::class.java)
            intent.putExtra("extra_share_id", id)
            context.startActivity(intent)
        }
    }

}

/*
 * Shows the user's email entries from the user record cached in MMKV under "getUserWholeInfo". The
 * user can add, edit or delete entries that are not the default, and the changed list is written
 * back to the same cache. The second startActivity overload passes a mode integer and a list of
 * card configs: any mode other than -1 hides the add button and is passed to the adapter as true.
 * getData builds mobileArrayList with default entries first and gives each entry its matching
 * VisitCardConfig. Item clicks store curPosition and curItem, which the delete observer and the
 * edit flow read later, and results from the add/edit screen come back through onActivityResult.
 */
package com.pelnono.imbase.ui.activity.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.PersonalComonAdapter
import com.pelnono.imbase.databinding.ActivityPersonalCommonBinding
import com.pelnono.imbase.viewmodel.PersonalEmailViewModel
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.PersonCommon
import com.pelnono.user.model.entity.VisitCardConfig
import com.yh.app_core.log.Logger
import java.io.Serializable

class PersonalEmailActivity : BaseBindActivity<ActivityPersonalCommonBinding>() {
    companion object {
        const val DATA = "data"
        const val FROM_TYPE = "from"
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalEmailActivity::class.java))
        }
        fun startActivity(context: Activity,form:Int, visitCardConfigs:List<VisitCardConfig>) {
            val intent = Intent(context, PersonalEmailActivity::class.java)
            intent.putExtra(FROM_TYPE,form)
            // The list goes into the Intent as a Serializable extra, and getIntentData casts it
            // back to List<VisitCardConfig>; the form value is also used as the request code.
            intent.putExtra(DATA, visitCardConfigs as Serializable)
            context.startActivityForResult(intent, form)
        }
    }

    lateinit var userInfo: GetUserInfoEntity
    /**
     * A value of -1 means the screen was opened without a mode, which is the only case where the
     * add button shows.
     */
    var from:Int=-1
    var visitCardConfigs:List<VisitCardConfig> = mutableListOf()
    private lateinit var viewModel:PersonalEmailViewModel
    private lateinit var adapter:PersonalComonAdapter
    /**
     * Working copy of the emails the adapter shows; curPosition and upIndex are indexes into this
     * list, so its order must match the adapter's.
     */
    private val mobileArrayList = ArrayList<PersonCommon>()
    lateinit var curItem:PersonCommon
    var curPosition:Int=0
    private var isUpdate=false
    private var upIndex=0
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_common
    }
    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra(FROM_TYPE,-1)
        val data =intent.getSerializableExtra(DATA)
        if (data!=null){
            // If the extra is absent, visitCardConfigs stays an empty list and every entry gets a
            // freshly built config.
            visitCardConfigs = data as List<VisitCardConfig>
        }

    }
    override fun initView() {
        super.initView()
        setHeadTitle(R.string.personal_email)
        setBtnText(getString(R.string.add_common_mail))
        setBtnShow(from==-1)
        // The !! throws if nothing is cached under this key, so a user record must already be
        // stored before this screen opens.
        userInfo = App.instance.mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)!!
        adapter = PersonalComonAdapter(2,from!=-1)
        b.rcyList.init(adapter)
    }

    private fun setBtnShow(isShow:Boolean){
        b.llBtnAdd.visibility = if (isShow)View.VISIBLE else View.GONE
    }

    private fun setBtnText(text: String?) {
        b.tvAddText.text = text
    }

    /**
     * Returns the existing config whose dataId equals the entry's id; otherwise it returns a new
     * one with dataId and userId both set to that id. A null entry gets a blank config. Example:
     * for entry id 5 and configs with dataId 3 and 5, the second config is returned unchanged.
     */
    private fun getConfig(business:PersonCommon?):VisitCardConfig{
        if (business!=null){
            val config = VisitCardConfig()
            if (visitCardConfigs.isNotEmpty()){
                for (c in visitCardConfigs){
                    if(c.dataId == business.id){
                        return c
                    }
                }
            }
            config.dataId = business.id
            config.userId = business.id
            return config
        }
        else    return VisitCardConfig()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        setViews(singleClickListener,b.llBtnAdd)
        adapter.itemClickListener = { _, common, position ->
            itemClick(common,position)
        }
    }
    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(PersonalEmailViewModel::class.java)
        mobileArrayList.clear()
        if (!userInfo.userEmails.isNullOrEmpty()) {
            for (common in userInfo.userEmails) {
                common.config = getConfig(common)
                // A default entry is inserted at index 0 so it leads the list; if there were two
                // defaults, the later one would end up first.
                if (common.isDefault) {
                    mobileArrayList.add(0, common)
                } else {
                    mobileArrayList.add(common)
                }
            }
        }
        adapter.setData(mobileArrayList)
        // The observer ignores the emitted value and removes whatever is at curPosition, so
        // curPosition must still point at the deleted entry when the result arrives.
        viewModel.deleteEmailResult.observe(this,{it->
            mobileArrayList.removeAt(curPosition)
            userInfo.userEmails = mobileArrayList
            App.instance.mmkv.encode("getUserWholeInfo", userInfo)
            adapter.list = mobileArrayList
            adapter.notifyDataSetChanged()
        })
    }
    private fun itemClick(item: PersonCommon, position: Int){
        curPosition = position
        curItem = item
        // Clicking the default entry opens no menu, so the default cannot be edited or deleted
        // here.
        if (mobileArrayList[position].isDefault){
            return
        }
        val list = mutableListOf<BottomActionItemModel>()
        // The second argument is the action id the dialog passes to its callback: 1 opens the
        // editor and 2 asks to confirm deletion.
        list.add(BottomActionItemModel(getString(R.string.edit),1,0))
        list.add(BottomActionItemModel(getString(R.string.delete),2,1))
        // An entry without an email opens no menu.
        item.email?.let { email ->
            PopBottomActionDialog(getContext(), email, list) {
                when (it) {
                    1 -> {
                       toEdit()
                    }
                    2 -> {
                        toDelDataDialog()
                    }
                    else->Logger.log("ELSE")
                }
            }.showAtBottom(window.decorView)
        }
    }
    private fun toDelDataDialog(){
        PopCommonConfirmDialog(getContext(),resources.getString(R.string.pop_title_normal),resources.getString(R.string.tip_pop_del),resources.getString(R.string.sure)
        , object : CommonCallBack {
            override fun callBack() {
              // Only the request is sent here; the list and cache change when deleteEmailResult
              // emits.
              viewModel.deleteUserEmail(curItem.id)
            }
        }).showAtBottom(window.decorView)
    }
    private fun toEdit(){
        // This flag and upIndex tell onActivityResult to replace the entry at this index rather
        // than append a new one.
        isUpdate=true
        upIndex = curPosition
        val temp = curItem
        PersonalCommonAddActivity.startActivityForResult(getContext() as Activity,2,temp.email!!
        ,temp)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 28) {
            if (isUpdate) {
                // The !! throws if the result carries no data Intent. The returned PersonCommon
                // replaces the edited slot.
                val temp = data!!.getParcelableExtra<PersonCommon>(DATA)
                mobileArrayList[upIndex] =temp
            } else {
                val temp = data!!.getParcelableExtra<PersonCommon>(DATA)
                mobileArrayList.add(temp)
            }
            adapter.list = mobileArrayList
            adapter.notifyDataSetChanged()
            // Storing the list in the cached user record keeps the change when other screens read
            // "getUserWholeInfo".
            userInfo.userEmails = mobileArrayList
            App.instance.mmkv.encode("getUserWholeInfo", userInfo)
        }

    }
    private val singleClickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llBtnAdd -> {
                    // Reset here so the returned entry is appended instead of overwriting the
                    // entry that was last edited.
                    isUpdate=false
                    upIndex=0
                    PersonalCommonAddActivity.startActivityForResult(getContext() as Activity,2,"",
                        PersonCommon())
                }
            }
        }
    }
}

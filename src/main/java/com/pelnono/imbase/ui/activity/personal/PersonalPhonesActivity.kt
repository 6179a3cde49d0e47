/*
 * Shows the signed-in user's cached phone numbers in a list, deletes a number after confirmation,
 * and adds or replaces one through PersonalCommonAddActivity, writing every change back into the
 * cached user entity under "getUserWholeInfo". getIntentData reads the launch mode and configs,
 * initView loads the cached user and builds the adapter, and getData attaches a VisitCardConfig to
 * each number and starts observing delete results. initView only sees the launch mode if
 * getIntentData has already run. curItem and curPosition link a tapped row to the later delete,
 * and isUpdate and upIndex link the launch of the add screen to its result.
 */
package com.pelnono.imbase.ui.activity.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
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
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.PersonCommon
import com.pelnono.user.model.entity.VisitCardConfig
import com.pelnono.user.viewmodel.PersonalPhonesViewModel
import com.yh.app_core.log.Logger
import java.io.Serializable

class PersonalPhonesActivity : BaseBindActivity<ActivityPersonalCommonBinding>() {

    /**
     * Set by itemClick and read later by the delete callback and the delete observer, so both act
     * on the row tapped last.
     */
    lateinit var curItem: PersonCommon
    var curPosition: Int = 0
    private lateinit var adapter: PersonalComonAdapter
    lateinit var userInfo: GetUserInfoEntity
    /**
     * Working copy handed to the adapter and written back to userInfo.userMobiles after every add,
     * edit or delete.
     */
    private val mobileArrayList: ArrayList<PersonCommon> = ArrayList()
    private lateinit var viewModel: PersonalPhonesViewModel
    /**
     * Together with upIndex, tells onActivityResult whether to replace the row at upIndex (edit)
     * or append (add).
     */
    private var isUpdate = false
    private var upIndex = 0
    private var visitCardConfigs: List<VisitCardConfig> = ArrayList()
    /**
     * -1 means no FROM_TYPE extra; any other value hides the add button and passes true to the
     * adapter.
     */
    private var from: Int = -1

    companion object {
        const val FROM_TYPE = "from"
        const val DATA = "data"

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalPhonesActivity::class.java))
        }

        /**
         * The form value is both an extra and the request code, so the caller's onActivityResult
         * receives it back as requestCode.
         */
        fun startActivity(
            context: Activity,
            form: Int,
            visitCardConfigs: List<VisitCardConfig>
        ) {
            val intent = Intent(context, PersonalPhonesActivity::class.java)
            intent.putExtra(FROM_TYPE, form)
            // The list must be a Serializable implementation such as ArrayList, otherwise this
            // cast throws.
            intent.putExtra(DATA, visitCardConfigs as Serializable)
            context.startActivityForResult(intent, form)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_common
    }

    /**
     * Matches a number's id against dataId; for id 7 with no matching config, a new config with
     * dataId 7 and userId 7 is returned, and a null input gives a default config.
     */
    private fun getConfig(business: PersonCommon?): VisitCardConfig {
        if (business == null) return VisitCardConfig()

        val config =
                visitCardConfigs.find { it.dataId == business.id }
        if (config == null) {
            val config2 = VisitCardConfig()
            config2.dataId = business.id
            config2.userId = business.id
            return config2
        }

        return config
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.personal_phone)
        setBtnText(getString(R.string.add_contact_tel))
        userInfo =
                App.instance.mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)!!
        adapter = PersonalComonAdapter(1, from != -1)
        b.rcyList.init(adapter)
        setBtnShow(from == -1)
    }

    override fun getIntentData() {
        super.getIntentData()
        from = intent.getIntExtra(FROM_TYPE, -1)
        intent.getSerializableExtra(DATA)?.let {
            visitCardConfigs = it as List<VisitCardConfig>
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.llBtnAdd)
        adapter.setItemClickListener { view, data, position ->
            itemClick(data, position)
        }
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(PersonalPhonesViewModel::class.java)
        // On each delete result the row at curPosition is removed, then the shortened list is
        // cached and redrawn.
        viewModel.getDeleteResult().observe(this, Observer {
            mobileArrayList.removeAt(curPosition)
            userInfo.userMobiles = (mobileArrayList)
            App.instance.mmkv.encode(
                    "getUserWholeInfo",
                    userInfo
            )
            adapter.list = mobileArrayList

            adapter.notifyDataSetChanged()
        })

        // Cleared first so that a repeated getData does not duplicate entries.
        mobileArrayList.clear()
        userInfo.userMobiles?.let {
            if (it.isNotEmpty()) {
                it.forEach {
                    // Sets config on the cached objects themselves, so the adapter sees the config
                    // for each number.
                    it.config = getConfig(it)

                    mobileArrayList.add(it)
                }
            }
        }
        adapter.setData(mobileArrayList)
    }

    private fun itemClick(
        data: PersonCommon,
        position: Int
    ) {
        curPosition = position
        curItem = data
        // The account's own mobile number offers no actions
        if (userInfo.mobile.equals(data.number)) {
            return
        }
        // The menu holds a single delete action, whose id 2 selects the delete branch below.
        val list = arrayListOf<BottomActionItemModel>()
        val models = BottomActionItemModel(
                getString(R.string.delete),
                2,
                1
        )
        list.add(models)
        // No menu is shown for a row whose number is null.
        data.number?.let { number ->
            PopBottomActionDialog(context, number, list) {
                when (it) {
                    1 -> {
                        Logger.log("编辑 需求去掉编辑，先保留")
                        toEdit()
                    }
                    2 -> {
                        Logger.log("删除")
                        val dialog = PopCommonConfirmDialog(
                                context,
                                resources.getString(R.string.pop_title_normal),
                                resources.getString(R.string.tip_pop_del),
                                resources.getString(R.string.sure),
                                object : CommonCallBack {
                                    override fun callBack() {
                                        // Uses curItem rather than data, so this deletes whichever
                                        // row was tapped last when the confirmation arrives.
                                        viewModel.deleteMobile(curItem.id)
                                    }
                                }
                        )
                        dialog.showAtBottom(window.decorView)
                    }
                }
            }.showAtBottom(window.decorView)
        }
    }

    private fun setBtnShow(isShow: Boolean) {
        b.llBtnAdd.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setBtnText(text: String) {
        b.tvAddText.text = text
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == b.llBtnAdd) {
                // Clearing the edit state makes the returned number get appended rather than
                // replacing a row.
                isUpdate = false
                upIndex = 0
                PersonalCommonAddActivity.startActivityForResult(
                        context as Activity,
                        1,
                        "",
                        PersonCommon()
                )
            }
        }
    }

    fun toEdit() {
        isUpdate = true
        upIndex = curPosition
        // Requires the current item to have a number, because the !! throws otherwise.
        PersonalCommonAddActivity.startActivityForResult(
                context as Activity,
                1,
                curItem.number!!,
                curItem
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the list and the cache untouched.
        if (Activity.RESULT_OK == resultCode) {
            // Result of PersonalCommonAddActivity
            if (requestCode == 28) {
                if (isUpdate) {
                    // Replaces the row at the index saved when editing began; the returned extra
                    // must be present, because the !! throws otherwise.
                    mobileArrayList[upIndex] =
                            data!!.getParcelableExtra<PersonCommon>(DATA)
                } else {
                    mobileArrayList.add(data!!.getParcelableExtra<PersonCommon>(DATA))
                }
                adapter.list = mobileArrayList

                adapter.notifyDataSetChanged()
                // Stores the updated list on the user entity and re-caches it, so the change
                // survives a reload of getData.
                userInfo.userMobiles = (mobileArrayList)
                App.instance.mmkv.encode(
                        "getUserWholeInfo",
                        userInfo
                )
            }
        }
    }
}

/*
 * Lists the user's businesses filtered by businessType, and for type 2 also works as a picker that
 * returns a RoleConfig. The list comes from a GetUserInfoEntity cached in MMKV under
 * "getUserWholeInfo", loaded in initView and reloaded after a 1010 result. refreshData filters
 * that cached list into myList, attaches a matching VisitCardConfig to each kept item, and hands
 * it to the adapter. A delete goes from the bottom menu to a confirm dialog and then
 * viewModel.deleteBusiness. The deleteResult observer then removes the item from the cached
 * entity, writes it back to MMKV and refreshes. Editing and adding open other screens.
 */
package com.pelnono.imbase.ui.activity.personal

import com.yh.app_core.log.Logger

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
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.PersonalBusinessAdapter
import com.pelnono.imbase.databinding.ActivityPersonalBusinessBinding
import com.pelnono.imbase.model.param.RoleConfig
import com.pelnono.imbase.ui.activity.SelectAddTypeBusinessActivity
import com.pelnono.imbase.viewmodel.PersonalBusinessViewModel
import com.pelnono.user.model.entity.AddUserBusiness
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.VisitCardConfig
import java.io.Serializable

class PersonalBusinessActivity : BaseBindActivity<ActivityPersonalBusinessBinding>() {
    /**
     * This takes the values 0, 1 and 2 (see pageTitle). 0 and 1 are matched against workStatus,
     * while 2 shows every business and enables picker mode.
     */
    private var businessType: Int = 0
    private lateinit var viewModel: PersonalBusinessViewModel
    private lateinit var adapter: PersonalBusinessAdapter
    private var list: List<AddUserBusiness> = ArrayList()
    /**
     * It stays -1 when the FROM_TYPE extra is absent. The adapter flag is true only for values
     * other than -1 and 53.
     */
    private var from = -1
    /**
     * This is filled in and returned only in picker mode; when it is null, a picker click does
     * nothing.
     */
    var roleConfig: RoleConfig? = null
    lateinit var curItem: AddUserBusiness
    /**
     * This and curItem are set on every item click, before either branch runs.
     */
    var curPosition = 0
    lateinit var userInfo: GetUserInfoEntity
    /**
     * This comes from the DATA extra and stays empty when the extra is absent, so every item then
     * gets a fresh config.
     */
    private var visitCardConfigs: ArrayList<VisitCardConfig> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.activity_personal_business
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v == b.llBtnAdd) {
                // Types 0 and 1 open the add screen for that type, while type 2 opens the add-type
                // chooser with from instead.
                if (businessType != 2) {
                    PersonalBusinessAddActivity.startActivity(context as Activity, businessType)
                } else {
                    SelectAddTypeBusinessActivity.startActivity(context as Activity, from)
                }
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.llBtnAdd)
        // adapter is lateinit and is created in initView, so this requires initView to have run
        // first.
        adapter.itemClickListener = { view: View?, business: AddUserBusiness, position: Int -> itemClick(business, position) }
    }

    private fun itemClick(item: AddUserBusiness, position: Int) {
        curPosition = position
        curItem = item
        // In picker mode, the chosen business's name and id go into roleConfig, and the screen
        // finishes with RESULT_OK.
        if (businessType == 2) {
            if (roleConfig != null) {
                roleConfig!!.businessName = item.name
                roleConfig!!.businessId = item.id
                val intent = Intent()
                intent.putExtra(ROLE_CONFIG, roleConfig)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        } else {
            showMenus(item)
        }
    }

    /**
     * 删除的数据id
     */
    var deleteId : Long = 0

    /**
     * The same instance is cleared and refilled on every refresh, and that instance is what the
     * adapter receives.
     */
    private val myList: ArrayList<AddUserBusiness> = ArrayList()

    /**
     * 刷新数据
     */
    private fun refreshData() {
        myList.clear()
        Logger.log("        if (syncUserInfo.isSyncState()) {\n            list = syncUserInfo.getUserBusinesss()\n        } else {")
        list = userInfo.userBusinesss
        Logger.log("}")
        for (business in list) {
            // For example, with businessType 0 only items whose workStatus is 0 are kept, while
            // with type 2 every item is kept whatever its workStatus.
            if (business.workStatus == businessType || businessType == 2) {
                //获取名片管理
                business.config = getConfig(business)
                myList.add(business)
            }
        }
        adapter.setData(myList)
    }

    /**
     * Returns the first supplied config whose dataId equals business.id. Otherwise it builds a new
     * config that carries the business's id and userId.
     */
    private fun getConfig(business: AddUserBusiness): VisitCardConfig {
        val config = VisitCardConfig()
        if (visitCardConfigs.size > 0) {
            for (config1 in visitCardConfigs) {
                if (config1.dataId == business.id) {
                    return config1
                }
            }
        }

        config.dataId = business.id
        config.userId = business.userId
        return config
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this@PersonalBusinessActivity).get(PersonalBusinessViewModel::class.java)
        // The observer runs on every emitted value, whatever it is. It removes the first cached
        // item whose id equals deleteId, saves the entity back to MMKV and refreshes. The success
        // snackbar shows even when no item matched.
        viewModel.deleteResult.observe(this, Observer<Boolean?> {
            run {
                val myList = userInfo.userBusinesss
                val size = myList.size
                for (i in 0 until size) {
                    //拿到他的item列表
                    if (myList[i].id == deleteId) {
                        //说明这个item 在list里面
                        myList.removeAt(i)
                        userInfo.userBusinesss = myList
                        App.instance.mmkv.encode("getUserWholeInfo", userInfo)
                        //刷新
                        refreshData()
                        // The break is required: after removeAt the list is one shorter, so
                        // continuing up to the old size would index past its end.
                        break
                    }
                }
                SnackBarUtils.getInstance().showSnackBarRes2(
                    R.string.success_del
                )
            }
        })
        // The first render uses the userInfo that initView loaded from MMKV.
        refreshData()
    }

    private fun showMenus(business: AddUserBusiness) {
        var data: MutableList<BottomActionItemModel> = mutableListOf()
        val editTitle = getString(R.string.edit)
        // Menu type 1 means edit and type 2 means delete; the click handler below switches on
        // these numbers.
        data.add(BottomActionItemModel(editTitle, 1, 0))
        val deleteTitle = getString(R.string.delete)
        data.add(BottomActionItemModel(deleteTitle, 2, 1))
        val label = getString(R.string.operate)


        PopBottomActionDialog(context, label, data,
            { type ->
                run {
                    when (type) {
                        1 -> {
                            PersonalBusinessAddActivity.startActivity(
                                context as Activity,
                                businessType, business
                            )
                        }

                        2 -> {
                            Logger.log(" if (syncUserInfo.isSyncState()) {\n                                delBusinessBySycn(business.getId())\n                            } else {")
                            // This only opens a confirmation dialog. The delete request goes out
                            // only if the user confirms.
                            delBusiness(business.id)
                            Logger.log("}")
                        }
                    }
                }
            }).showAtBottom(window.decorView)
    }

    private fun delBusiness(id: Long) {
        val title = resources.getString(R.string.pop_title_normal)
        val content = resources.getString(R.string.del_enterprise_tip)
        val sure = resources.getString(R.string.sure)

        val dialog: PopCommonConfirmDialog =
            PopCommonConfirmDialog(context, title, content, sure, object : CommonCallBack {
                override fun callBack() {
                    // deleteId has to be recorded before the request, because the result observer
                    // reads it to find the item.
                    deleteId = id
                    viewModel.deleteBusiness(id)
                }
            })

        dialog.showAtBottom(window.decorView)
    }

    override fun initView() {
        super.initView()
        setHeadTitle(pageTitle)
        var mUserInfo =  App.instance.mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)
        // With no cached entity, an empty GetUserInfoEntity is used, so the list starts empty.
        userInfo = mUserInfo ?: GetUserInfoEntity()

        adapter = PersonalBusinessAdapter(from != -1 && from != 53)
        b.rcyList.init(adapter)
    }

    private val pageTitle: Int
        private get() {
            // Any businessType other than 0, 1 or 2 falls back to the business_worked title.
            var titleId: Int = R.string.business_worked
            when (businessType) {
                0 -> titleId = R.string.business_working
                1 -> titleId = R.string.business_worked
                2 -> titleId =
                    R.string.business_all
            }
            return titleId
        }

    override fun getIntentData() {
        super.getIntentData()
        businessType = intent.getIntExtra(TYPE, 0)
        from = intent.getIntExtra(FROM_TYPE, -1)
        roleConfig = intent.getParcelableExtra(ROLE_CONFIG)
        val data = intent.getSerializableExtra(DATA)
        if (data != null) {
            // The extra is cast unchecked to ArrayList<VisitCardConfig>.
            visitCardConfigs = data as ArrayList<VisitCardConfig>
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            // A 1010 result reloads the entity from MMKV before refreshing. A cached value must
            // exist, or the non-null assertion throws.
            if (requestCode == 1010) {
                userInfo =  App.instance.mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)!!
                refreshData()
            }
        }
    }

    companion object {
        const val TYPE = "business_type"
        const val FROM_TYPE = "from"
        const val ROLE_CONFIG = "roleConfig"
        const val DATA = "data"
        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, PersonalBusinessActivity::class.java)
            intent.putExtra(TYPE, type)
            context.startActivity(intent)
        }

        fun startActivity(context: Context, type: Int, form: Int) {
            val intent = Intent(context, PersonalBusinessActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(FROM_TYPE, form)
            context.startActivity(intent)
        }

        /**
         * This is picker mode: the caller gets the RoleConfig back under ROLE_CONFIG with request
         * code BUSINESS_REQUEST_CODE.
         */
        fun startActivity(context: Activity, type: Int, form: Int, roleConfig: RoleConfig?) {
            val intent = Intent(context, PersonalBusinessActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(FROM_TYPE, form)
            intent.putExtra(ROLE_CONFIG, roleConfig)
            context.startActivityForResult(intent, BUSINESS_REQUEST_CODE)
        }

        fun startActivity(context: Activity, type: Int, form: Int, visitCardConfigs: List<VisitCardConfig?>?) {
            val intent = Intent(context, PersonalBusinessActivity::class.java)
            intent.putExtra(TYPE, type)
            intent.putExtra(FROM_TYPE, form)
            intent.putExtra(DATA, visitCardConfigs as Serializable?)
            // Here the form value is used both as the FROM_TYPE extra and as the request code.
            context.startActivityForResult(intent, form)
        }

        const val BUSINESS_REQUEST_CODE = 1012
    }
}

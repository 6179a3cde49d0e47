/*
 * Shows the user's cached education entries filtered by school level, and lets the user add, edit
 * or delete them, or pick one in a selection mode. Launch extras set the level, a role config and
 * per-entry card configs. initView loads the user info cached in MMKV. getData creates the
 * ViewModel, starts observing delete results and fills the list. In list mode, a deletion is
 * confirmed and sent to the ViewModel; the observer then removes the entry from the cached user
 * info, saves it back and refreshes. When the level is 4, tapping an entry writes the school into
 * the role config and finishes with RESULT_OK.
 */
package com.pelnono.imbase.ui.activity.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.annotation.StringRes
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
import com.pelnono.imbase.adapter.PersonalSchoolAdapter
import com.pelnono.imbase.databinding.ActivityPersonalSchoolBinding
import com.pelnono.imbase.model.param.RoleConfig
import com.pelnono.imbase.ui.activity.SelectAddTypeSchoolActivity
import com.pelnono.imbase.viewmodel.PersonalSchoolViewModel
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.UserEducationsEntity
import com.pelnono.user.model.entity.VisitCardConfig
import com.yh.app_core.log.Logger
import java.io.Serializable

class PersonalSchoolActivity : BaseBindActivity<ActivityPersonalSchoolBinding>() {

    private var visitCardConfigs: List<VisitCardConfig> = arrayListOf()

    /**
     * Level filter: 0 to 2 match one educationType each, 3 takes every educationType of 3 or more,
     * and 4 takes all entries and switches taps to selection.
     */
    private var schoolType: Int = 0

    /**
     * Stays -1 unless the caller passed FROM_TYPE; any other value hides the add button and is
     * passed to the adapter as true.
     */
    private var from: Int = -1

    var roleConfig: RoleConfig? = null

    lateinit var userInfo: GetUserInfoEntity

    private lateinit var adapter: PersonalSchoolAdapter
    private lateinit var viewModel: PersonalSchoolViewModel

    @StringRes
    private var textId: Int = 0
    private var list: MutableList<UserEducationsEntity> = arrayListOf()
    /**
     * Rows actually given to the adapter; refreshData clears and refills it each time.
     */
    private val myList = arrayListOf<UserEducationsEntity>()
    /**
     * Id of the delete request in flight; the delete observer ignores results while it is null.
     */
    private var pendingDeleteId: Long? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_school
    }

    /**
     * Missing extras keep the defaults: level 0, from -1, no role config and an empty card config
     * list.
     */
    override fun getIntentData() {
        super.getIntentData()
        schoolType = intent.getIntExtra(SCHOOL_TYPE, 0)
        from = intent.getIntExtra(FROM_TYPE, -1)
        roleConfig = intent.getParcelableExtra(ROLE_CONFIG)
        val serializableExtra = intent.getSerializableExtra(DATA)
        if (serializableExtra != null) {
            @Suppress("UNCHECKED_CAST")
            visitCardConfigs = serializableExtra as List<VisitCardConfig>
        }
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getPageTitle())
        // Falls back to an empty entity when nothing is cached, so later code can use userInfo
        // without a null check.
        userInfo = App.getInstance().mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)
            ?: GetUserInfoEntity()
        adapter = PersonalSchoolAdapter(from != -1)
        b.rcyList.init(adapter)
        setBtnShow(from == -1)

        // In selection mode, fixed role fields are written onto the passed config before any
        // school is chosen; nothing happens if no config was passed.
        if (schoolType == 4) {
            roleConfig?.let {
                it.roleId = 20
                it.parentRoleId = 2
                it.roleType = 3
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.llBtnAdd)
        adapter.setItemClickListener { view, item, position ->
            itemClick(item)
        }
    }

    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llBtnAdd -> {
                    // Level 4 opens a separate add-type chooser; other levels open the add page
                    // for that level.
                    if (schoolType != 4) {
                        PersonalSchoolAddActivity.startActivity(this@PersonalSchoolActivity, schoolType)
                    } else {
                        SelectAddTypeSchoolActivity.startActivity(this@PersonalSchoolActivity)
                    }
                }
            }
        }
    }

    /**
     * In selection mode, an entry is returned only when a role config exists; otherwise the tap
     * does nothing.
     */
    private fun itemClick(entity: UserEducationsEntity) {
        if (schoolType == 4) {
            roleConfig?.let {
                it.schoolName = entity.schoolName
                it.schoolId = entity.id
                Intent().apply {
                    putExtra(ROLE_CONFIG, roleConfig)
                    setResult(Activity.RESULT_OK, this)
                    finish()
                }
            }
        } else {
            // Tags 1 and 2 in the bottom sheet select edit or delete in the callback below.
            val list = arrayListOf<BottomActionItemModel>()
            list.add(BottomActionItemModel(getString(R.string.edit), 1, 0))
            list.add(BottomActionItemModel(getString(R.string.delete), 2, 1))
            PopBottomActionDialog(context, getString(R.string.operate), list) { tag ->
                when (tag) {
                    1 -> {
                        PersonalSchoolAddActivity.startActivity(context as Activity, schoolType, entity)
                    }
                    2 -> {
                        delEducation(entity.id)
                    }
                }
            }.showAtBottom(window.decorView)
        }
    }

    /**
     * 删除提示信息
     */
    private fun delEducation(id: Long) {
        Logger.log("    private fun delSyncUserInfoFn(id: Long) {\n        val educationsEntities: ArrayList<UserEducationsEntity> =\n            userInfo.userEducations\n        for (i in educationsEntities.indices) {\n            if (educationsEntities[i].id === id) {\n                educationsEntities.removeAt(i)\n//                syncUserInfo.setUserEducations(educationsEntities)\n                refreshData()\n                break\n            }\n        }\n    }")
        Logger.log("if (syncUserInfo.isSyncState()) {\n            delSyncUserInfoFn(id)\n            return\n        }")

        // Deletion starts only when the user confirms in this dialog.
        PopCommonConfirmDialog(
            this, resources.getString(R.string.pop_title_normal),
            getString(R.string.del_school_info),
            object : CommonCallBack {
                override fun callBack() {
                    deleteUserEducation(id)
                }
            }
        ).showAtBottom(window.decorView)
    }


    private fun deleteUserEducation(id: Long) {
        // Stored before the request so the observer knows which entry to drop when the result
        // arrives.
        pendingDeleteId = id
        viewModel.deleteUserEducation(id)
    }

    private fun observeDeleteResult() {
        // The emitted string is not used; any emission counts as a finished delete for
        // pendingDeleteId.
        viewModel.deleteEducationResult.observe(this, Observer<String> {
            val id = pendingDeleteId ?: return@Observer
            pendingDeleteId = null
            val educationsEntities = userInfo.userEducations
            // Only the first entry with a matching id is removed. The cache is rewritten before
            // refreshData so the list reflects the saved state. The snackbar appears even if no
            // entry matched.
            for (i in educationsEntities.indices) {
                if (educationsEntities[i].id == id) {
                    educationsEntities.removeAt(i)
                    userInfo.userEducations = educationsEntities
                    App.getInstance().mmkv.encode("getUserWholeInfo", userInfo)
                    refreshData()
                    break
                }
            }
            SnackBarUtils.showSnackBarRes2(R.string.success_del)
        })
    }

    override fun getData() {
        super.getData()
        // The observer is attached before the first refresh, so a delete result can only arrive
        // after the list exists.
        viewModel = ViewModelProviders.of(this).get(PersonalSchoolViewModel::class.java)
        observeDeleteResult()
        refreshData()
    }

    /**
     * Returns the passed card config whose dataId equals the entry id, or a new one carrying that
     * id and userId. For example, entry id 7 with no config for 7 yields a fresh config with
     * dataId 7.
     */
    private fun getConfig(business: UserEducationsEntity): VisitCardConfig {
        //判断名片配置
        val config = VisitCardConfig()

        if (visitCardConfigs.isNotEmpty()) {
            for (visitCardConfig in visitCardConfigs) {
                if (visitCardConfig.dataId == business.id)
                    return visitCardConfig
            }
        }
        config.dataId = business.id
        config.userId = business.userId
        return config
    }

    private fun refreshData() {
        myList.clear()

        Logger.log("        if (syncUserInfo.isSyncState()) {\n            list = syncUserInfo.getUserEducations()\n        } else {\n            list = userInfo.userEducations\n        }")
        // Reads directly from the cached user info on each call, so edits saved to the cache show
        // up after the next refresh.
        list = userInfo.userEducations

        for (i in list.indices) {
            val item = list[i]

            // Example: entries with educationType 1, 3 and 4 give rows 3 and 4 at level 3, only
            // row 1 at level 1, and all three at level 4.
            if (schoolType == 3) {
                //本科和研究生
                if (item.educationType >= 3) {
                    // Attaches the card config to the shared entry object itself, not to a copy.
                    item.config = getConfig(item)
                    myList.add(item)
                }
            } else {
                if (item.educationType == schoolType || schoolType == 4) {
                    item.config = getConfig(item)
                    myList.add(item)
                }
            }
        }

        adapter.setData(myList)

        if (myList.isEmpty()) {
            // The empty message uses textId, so getPageTitle must have run earlier (it does in
            // initView).
            setEmptyText(getString(R.string.empty_school, getString(textId)))
        } else {
            setEmptyhide()
        }
    }

    private fun setBtnShow(isShow: Boolean) {
        b.llBtnAdd.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun setEmptyText(text: String) {
        b.rcyList.visibility = View.GONE
        b.tvNoData.visibility = View.VISIBLE
        b.tvNoData.text = text
    }

    private fun setEmptyhide() {
        b.rcyList.visibility = View.VISIBLE
        b.tvNoData.visibility = View.GONE
    }

    @StringRes
    private fun getPageTitle(): Int {
        textId = R.string.school_primary
        when (schoolType) {
            0 -> textId = R.string.school_primary
            1 -> textId = R.string.school_junior
            2 -> textId = R.string.school_senior
            3 -> textId = R.string.school_univeisity
            4 -> textId = R.string.school_all
            else -> Logger.log("else")
        }
        return textId
    }

    companion object {

        const val DATA = "data"
        const val SCHOOL_TYPE = "school_type"
        const val ROLE_CONFIG = "roleConfig"
        const val FROM_TYPE = "from"
        /**
         * Request code used by the role-config launcher, so callers can match the selected school
         * in their result handler.
         */
        const val SCHOOL_REQUEST_CODE = 1011

        fun startActivity(context: Context) {
            context.startActivity(Intent(context, PersonalSchoolActivity::class.java))
        }


        fun startActivity(context: Context, type: Int) {
            Intent(context, PersonalSchoolActivity::class.java).apply {
                putExtra(SCHOOL_TYPE, type)
                context.startActivity(this)
            }
        }

        /**
         * Selection launcher: the caller receives the updated role config through
         * onActivityResult.
         */
        fun startActivity(context: Activity, type: Int, roleConfig: RoleConfig) {
            Intent(context, PersonalSchoolActivity::class.java).apply {
                putExtra(SCHOOL_TYPE, type)
                putExtra(ROLE_CONFIG, roleConfig)
                context.startActivityForResult(this, SCHOOL_REQUEST_CODE)
            }
        }

        /**
         * The from value is both the FROM_TYPE extra and the request code. The card configs travel
         * as a Serializable list that getIntentData casts back.
         */
        fun startActivity(context: Activity, type: Int, form: Int, visitCardConfigs: List<VisitCardConfig>) {
            Intent(context, PersonalSchoolActivity::class.java).apply {
                putExtra(SCHOOL_TYPE, type)
                putExtra(FROM_TYPE, form)
                putExtra(DATA, visitCardConfigs as Serializable?)
                context.startActivityForResult(this, form)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to request code 10101 results that set refreshData to true. The cached user
        // info must exist at that point, because the reload asserts it is non-null.
        if (Activity.RESULT_OK == resultCode && requestCode == 10101) {
            if (data!!.getBooleanExtra("refreshData", false)) {
                userInfo = App.getInstance().mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)!!
                refreshData()
            }
        }
    }
}

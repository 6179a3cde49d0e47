/*
 * Screen for entering a business name and a list of work experiences (position, start time, end
 * time), checking them, and sending an add or modify request through PersonalBusinessViewModel.
 * getIntentData reads the type, the edit flag and the business being edited. initValue loads the
 * cached user info from mmkv and fills the adapter, which ends with one blank row. A save click
 * runs addUserBusiness, then initAdapterData, then setApi, then addBusinessFn. The view model
 * observers set up in getData update the cached userInfo, write it back to mmkv, return RESULT_OK
 * and finish.
 */
package com.pelnono.imbase.ui.activity.personal

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.yh.app_core.log.Logger
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.PersonalBusinessWorkAdapter
import com.pelnono.imbase.databinding.ActivityPersonalBusinessAddBinding
import com.pelnono.imbase.listener.ExperienceEditListener
import com.pelnono.imbase.model.param.AddUserBusinessBase
import com.pelnono.imbase.viewmodel.PersonalBusinessViewModel
import com.pelnono.user.model.entity.AddUserBusiness
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.UserBusinessExperience

/**
 * Acts as the TextWatcher for businessNameEdit, so busniessName follows whatever is typed there.
 */
class PersonalBusinessAddActivity : BaseBindActivity<ActivityPersonalBusinessAddBinding>(),
    TextWatcher {
    private lateinit var viewModel: PersonalBusinessViewModel
    /**
     * Rows handed to the adapter: the existing experiences in edit mode, followed by one blank
     * entry.
     */
    private val list: ArrayList<UserBusinessExperience> =
        arrayListOf()
    /**
     * Chooses between modify and add in addBusinessFn, and decides whether setApi puts an id on
     * the request.
     */
    private var isEdit = false
    /**
     * The business being edited, taken from the "business" extra; it is null when the screen adds
     * a new business.
     */
    private var addUserBusiness: AddUserBusiness? = null
    /**
     * Set in initValue. The observers, modifySuccessFn and setApi all read it, so initValue must
     * run first.
     */
    lateinit var userInfo: GetUserInfoEntity
    private var busniessName = ""
    private lateinit var adapter: PersonalBusinessWorkAdapter

    /**
     * Sent to the server as workStatus.
     */
    private var busniessType: Int = 0

    private var from: Int = 0

    companion object {
        /**
         * Request code used by the first two starters.
         */
        const val CODE = 1010

        const val BUSINESS_TYPE = "business_type"

        fun startActivity(context: Activity, type: Int) {
            val intent = Intent(context, PersonalBusinessAddActivity::class.java)
            intent.putExtra(BUSINESS_TYPE, type)
            context.startActivityForResult(intent, CODE)
        }

        /**
         * 编辑
         */
        fun startActivity(
            context: Activity,
            type: Int,
            business: AddUserBusiness
        ) {
            val intent = Intent(context, PersonalBusinessAddActivity::class.java)
            intent.putExtra(BUSINESS_TYPE, type)
            // The "isEdit", "business" and "from" keys must match what getIntentData reads.
            intent.putExtra("isEdit", true)
            intent.putExtra("business", business)
            context.startActivityForResult(intent, CODE)
        }

        fun startActivity(context: Activity, type: Int, from: Int) {
            val intent = Intent(context, PersonalBusinessAddActivity::class.java)
            intent.putExtra(BUSINESS_TYPE, type)
            intent.putExtra("from", from)
            // This starter uses from as the request code instead of CODE, so the caller must match
            // on that value in onActivityResult.
            context.startActivityForResult(intent, from)
        }

    }

    private fun addBusinessFn(param: AddUserBusinessBase) {
        if (isEdit) {
            modifyUserBusinessFn(param)
        } else {
            addUserBusinessFn(param)
        }
    }

    /**
     * 初始话点击事件监听器
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llBtnSave -> {
                    //保存
                    addUserBusiness()
                }
            }
        }

    }
    /**
     * Reset to true on each save. initAdapterData clears it once any row has all three fields
     * filled; while it stays true, saving is blocked.
     */
    var hasTip = true

    private fun addUserBusiness() {
        // Clears the state left by the previous tap so that addList does not pile up across
        // repeated saves.
        hasEmptyTitle = false
        hasTip = true
        addList.clear()
        if (TextUtils.isEmpty(busniessName)) {
            SnackBarUtils.showSnackBar(getString(R.string.input_info_error_tip))
            return
        }
        val size = adapter.list.size
        if (size < 1) {
            SnackBarUtils.showSnackBar(getString(R.string.input_info_error_tip))
            return
        }
        val experience = adapter.list[0] as UserBusinessExperience
        // With a single row, that row must be complete. For example, a position plus a start time
        // with endTime 0 shows the error tip.
        if (size == 1 && (TextUtils.isEmpty(experience.position) || experience.endTime == 0L || experience.startTime == 0L)) {
            SnackBarUtils.showSnackBar(getString(R.string.input_info_error_tip))
            return
        }
        initAdapterData(size)
        if (hasTip) {
            SnackBarUtils.showSnackBar(getString(R.string.input_info_error_tip))
            return
        }
        // Some rows are only partly filled. After the user confirms, only the complete rows in
        // addList are sent and the partial rows are dropped.
        if (hasEmptyTitle) {
            val popCommonConfirmDialog = PopCommonConfirmDialog(
                context, resources.getString(R.string.pop_title_normal), resources.getString(R.string.input_none_tip),
                resources.getString(R.string.sure), object : CommonCallBack {
                    override fun callBack() {
                        setApi(addList)
                    }
                })
            popCommonConfirmDialog.showAtBottom(window.decorView)
        } else {
            setApi(addList)
        }

    }

    /**
     * Holds the rows whose position, start time and end time are all set; initAdapterData fills it
     * and setApi sends it.
     */
    val addList = arrayListOf<UserBusinessExperience>()
    var hasEmptyTitle = false
    /**
     *这里说明了 如果输入的字段个数 只要有一个为空 就不能保存需要提示补全信息
     * 如果 全部为空 就靠当前组合来判断是否允许保存  原字段全位空  且 新字段也全为空
     * 则调用最后保存
     */
    private fun initAdapterData(size: Int) {
        // key counts the empty fields in a row, from 0 to 3. Example: position "Dev", a start time
        // set and endTime 0 gives key 1, which sets hasEmptyTitle and leaves the row out. All
        // three empty gives key 3; the row is skipped with no effect, as with the trailing blank
        // row. A key of 0 adds the row.
        for (i in 0 until size) {
            val experience = adapter.list[i] as UserBusinessExperience
            if (!TextUtils.isEmpty(experience.position) && experience.startTime != 0L && experience.endTime != 0L) {
                //全部不为空是可以提交的
                hasTip = false
            }
            //key 为当前是否有空字段的累计
            var key = 0
            if (TextUtils.isEmpty(experience.position)) {
                key += 1
            }
            if (experience.startTime == 0L) {
                key += 1
            }
            if (experience.endTime == 0L) {
                key += 1
            }
            if (1 <= key && 2 >= key) {
                //有 空字段 且个数小于3个 提示
                hasEmptyTitle = true
            } else if (key == 3) {
                //全部为空 仅跳过  靠以上属性判断弹不弹
            } else {
                addList.add(experience)
            }
        }
    }

    private fun addUserBusinessFn(param: AddUserBusinessBase) {
        viewModel.addBusiness(param)
    }

    /**
     * Finds the entry in the cached userInfo.userBusinesss whose id matches the edited business
     * and overwrites its name, workStatus and experiences with the sent values. It then persists
     * through setResult. If no id matches, the cache is saved unchanged.
     */
    private fun modifySuccessFn(param: AddUserBusinessBase) {
        SnackBarUtils.showSnackBarRes2(R.string.success_edit)
        val educations = userInfo.userBusinesss
        val iterator: Iterator<AddUserBusiness> = educations.iterator()
        while (iterator.hasNext()) {
            val educationsEntity: AddUserBusiness = iterator.next()
            val id: Long = educationsEntity.id
            if (null != addUserBusiness) {
                if (id == addUserBusiness!!.id) {

                    educationsEntity.name = param.name
                    educationsEntity.workStatus = param.workStatus
                    // Not null here, because setApi always sets userBusinessExperiences to
                    // addList.
                    educationsEntity.userBusinessExperiences = param.userBusinessExperiences!!
                }
            }
        }
        Logger.log("userEducations.add(educationsEntity);")
        userInfo.userBusinesss = educations
        setResult()
    }

    /**
     * Keeps the last modify request so that the modifiedBusiness observer can apply it. If it is
     * null, the observer does nothing.
     */
    var modifyParam: AddUserBusinessBase? = null
    private fun modifyUserBusinessFn(param: AddUserBusinessBase) {
        modifyParam = param
        viewModel.modifyBusiness(param)
    }

    private fun setBusniessName(text: String) {
        b.businessNameEdit.setText(text)
    }

    /**
     * Writes userInfo under the same "getUserWholeInfo" key that initValue reads, so the caller
     * and later screens see the change.
     */
    private fun setResult() {
        val mmkv = App.getInstance().mmkv
        mmkv.encode("getUserWholeInfo", userInfo)
        setResult(RESULT_OK, Intent())
        finish()
    }


    /**
     * An empty field stores "", which makes the name check in addUserBusiness reject the save.
     */
    override fun afterTextChanged(s: Editable?) {
        busniessName = if (s!!.isNotEmpty()) {
            s.toString()
        } else {
            ""
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.log("beforeTextChanged")
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.llBtnSave)
        b.businessNameEdit.addTextChangedListener(this)
    }

    override fun getData() {
        super.getData()
        // The view model must exist before any save click, since addUserBusinessFn and
        // modifyUserBusinessFn use it directly.
        viewModel =
            ViewModelProviders.of(this).get(PersonalBusinessViewModel::class.java)
        viewModel.addedBusiness.observe(
            this,
            Observer { addUserBusiness ->
                val message: String = resources.getString(R.string.success_add)
                SnackBarUtils.showSnackBar3(message)
                // Appends the entity returned by the server to the cached list before it is
                // persisted.
                userInfo.userBusinesss.add(addUserBusiness)
                Logger.log("            if (from == ImBaseConfig.FROM_SET_ROLE) {\n" +
                        "                val intent = Intent()\n" +
                        "                setResult(RESULT_OK, intent)\n" +
                        "                finish()\n" +
                        "            } else {\n" +
                        "                finish()\n" +
                        "            }")
                setResult()
            })
        viewModel.modifiedBusiness.observe(
            this,
            Observer {
                // The value emitted by modifiedBusiness is not read; the cache is updated from the
                // request that was sent.
                modifyParam?.let { param ->
                    modifySuccessFn(param)
                }
            })
    }

    override fun getIntentData() {
        super.getIntentData()
        busniessType = intent.getIntExtra(BUSINESS_TYPE, 0)
        from = intent.getIntExtra("from", 0)
        isEdit = intent.getBooleanExtra("isEdit", false)
        addUserBusiness = intent.getParcelableExtra<AddUserBusiness>("business")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_business_add
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.work_info)
        // The screen requires user info already cached under this key; if it is missing, the !!
        // throws.
        userInfo =
            App.getInstance().mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)!!
        adapter = PersonalBusinessWorkAdapter(object :
            ExperienceEditListener {
            // Appends a new blank row only when every row in the adapter has position, start time
            // and end time set. While any row is incomplete, no row is added, so there is at most
            // one place to type a new entry.
            override fun editItem(entity: UserBusinessExperience) {
                var isFull = true
                for (experience in adapter.list) {
                    val isEmpty: Boolean =
                        TextUtils.isEmpty(experience.position) || experience.startTime == 0L || experience.endTime == 0L
                    if (isEmpty) {
                        isFull = false
                    }
                }
                if (isFull) {
                    val userBusinessExperience = UserBusinessExperience()
                    adapter.list.add(userBusinessExperience)
                }
            }
        })
        val recyclerView = b.rcyList
        recyclerView.init(adapter)
        if (isEdit) {
            //编辑状态数据初始化
            addUserBusiness?.let {
                setBusniessName(it.name.toString())
                list.addAll(it.userBusinessExperiences)
            }
        }
        // Added after any existing rows. As long as it stays untouched, initAdapterData counts it
        // as key 3 and skips it.
        val experience = UserBusinessExperience()
        list.add(experience)
        adapter.setData(list)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.log("onTextChanged")
    }

    /**
     * Builds the request from the current name, the type, the filtered rows and the cached user's
     * id. The business id is added only when editing, which lets the server tell which record to
     * change.
     */
    fun setApi(addList: ArrayList<UserBusinessExperience>) {
        val param = AddUserBusinessBase()
        param.name = busniessName
        param.workStatus = busniessType
        param.userBusinessExperiences = addList
        param.userId = userInfo.id
        if (isEdit) {
            addUserBusiness?.let { param.id = it.id }
        }
        Logger.log("        if (syncUserInfo.isSyncState()) {\n" +
                "            addBusinessBySyncFn(param)\n" +
                "        } else {")
        addBusinessFn(param)
        Logger.log("}")
    }


}

/*
 * Screen for adding a new education record or editing an existing one, for either a university
 * (school type 3, with degree and specialty fields) or another school type (with a class field).
 * The companion launchers pass the school type and, when editing, the existing record;
 * getIntentData reads these extras and initValue fills the form from them. Picking a school
 * returns a list through onActivityResult, which sets schoolInfo and rebuilds the degree options
 * shown by a lazily built picker. The month pickers keep startTime and endTime in the "yyyy年MM月"
 * format. On save, the form is validated, the shared param is filled and sent through the view
 * model, and the result is written into the cached user info before the screen finishes with a
 * refresh flag.
 */
package com.pelnono.imbase.ui.activity.personal

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.util.DateUtils
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityPersonalSchoolAddBinding
import com.pelnono.imbase.model.entity.SchoolEducationsTypeEntity
import com.pelnono.imbase.model.entity.SchoolEntity
import com.pelnono.imbase.model.param.AddUserEducation
import com.pelnono.imbase.viewmodel.PersonalSchoolViewModel
import com.pelnono.thirdlib.pickerview.builder.OptionsPickerBuilder
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.thirdlib.pickerview.listener.OnOptionsSelectListener
import com.pelnono.thirdlib.pickerview.listener.OnTimeSelectListener
import com.pelnono.thirdlib.pickerview.view.OptionsPickerView
import com.pelnono.user.model.entity.GetUserInfoEntity
import com.pelnono.user.model.entity.UserEducationsEntity

import com.yh.app_core.log.Logger

import java.util.Calendar
import java.util.Date

class PersonalSchoolAddActivity : BaseBindActivity<ActivityPersonalSchoolAddBinding>() {
    /**
     * Set from the launch extra. It chooses which field group is shown and which fields are
     * required on save.
     */
    private var schoolType = 0 // 教育类型，3 为大学
    /**
     * Stays 0 until a degree is chosen or loaded. University validation rejects any value below 3.
     */
    var educationalType = 0// 学历类型[3.专科，4.本科，5.硕士，6.博士]
    /**
     * Null until a school is picked or edit mode builds one. Both the degree picker and save
     * require it.
     */
    private var schoolInfo: SchoolEntity? = null
    private var educationsEntity: UserEducationsEntity? = null
    private var isEdit = false
    var startTime = ""
    var endTime = ""
    /**
     * Built once, on the first tap of the degree row, and reused after that.
     */
    private var optionsPickerView: OptionsPickerView<String>? = null

    var schoolName = ""
    lateinit var userInfo: GetUserInfoEntity

    private lateinit var viewModel: PersonalSchoolViewModel

    /**
     * Parallel lists: index i of typeList is the label for schoolTypeList[i], so a picker index
     * can be mapped back to its degree code.
     */
    private val typeList: ArrayList<String> = arrayListOf()
    private var getSchoolList: ArrayList<SchoolEntity> = arrayListOf()
    private val schoolTypeList: MutableList<SchoolEducationsTypeEntity> = ArrayList()

    val YYYYMM = "yyyy年MM月"
    val YYYY = "yyyy"
    val MM = "MM"

    /**
     * One listener serves all five rows. They are attached in bindEventListener.
     */
    private val singleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llSchool -> {
                    PersonalSchoolSearchActivity.startActivityForResult(getContext() as Activity, schoolType)
                }
                b.llType -> {
                    // Degree options come from the chosen school, so the picker is refused until a
                    // school exists.
                    if (schoolInfo != null) {
                        setTypeShow()
                    } else {
                        SnackBarUtils.showSnackBarRes(R.string.error_school_type)
                    }
                }
                b.llStartTime -> {
                    showPickMonthView(1)
                }
                b.llEndTime -> {
                    showPickMonthView(2)
                }
                b.llBtnSave -> {
                    addUserEducation()
                }
            }
        }
    }

    companion object {
        // 提交请求码
        const val PERSONAL_SCHOOL_ADD = 10101
        const val REFRESH_DATA = "refreshData"

        const val SCHOOL_TYPE = "school_type"
        /**
         * Opens the screen in add mode. The caller receives the result under PERSONAL_SCHOOL_ADD.
         */
        fun startActivity(context: Activity, type: Int) {
            val intent = Intent(context, PersonalSchoolAddActivity::class.java)
            intent.putExtra(SCHOOL_TYPE, type)
            context.startActivityForResult(intent, PERSONAL_SCHOOL_ADD)
        }

        /**
         * Opens the screen in edit mode. The record travels as a parcelable extra with isEdit set
         * to true.
         */
        fun startActivity(context: Activity, type: Int, educationsEntity: UserEducationsEntity) {
            val intent = Intent(context, PersonalSchoolAddActivity::class.java)
            intent.putExtra(SCHOOL_TYPE, type)
            intent.putExtra("entity", educationsEntity)
            intent.putExtra("isEdit", true)
            context.startActivityForResult(intent, PERSONAL_SCHOOL_ADD)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_school_add
    }

    override fun getIntentData() {
        super.getIntentData()
        schoolType = intent.getIntExtra(SCHOOL_TYPE, 0)
        educationsEntity = intent.getParcelableExtra("entity")
        // isEdit alone is not enough: initValue also requires the entity to be non-null before it
        // enters edit mode.
        isEdit = intent.getBooleanExtra("isEdit", false)
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.school_info)

        //设置显示的项目
        setShowTypeItem(schoolType)
        // Requires a cached user info entry under this key. A null result throws here. setResult
        // later writes the updated object back under the same key.
        userInfo = App.instance.mmkv.decodeParcelable("getUserWholeInfo", GetUserInfoEntity::class.java)!!
        if (isEdit && educationsEntity != null) {
            // Edit mode builds a SchoolEntity from the record, so the save path can use schoolInfo
            // the same way whether it was picked or loaded.
            schoolInfo = SchoolEntity()
            schoolInfo!!.id = educationsEntity!!.schoolId
            schoolInfo!!.schoolType = schoolType
            schoolInfo!!.name = educationsEntity!!.schoolName
            schoolInfo!!.educationType = educationsEntity!!.educationType
            setType(educationsEntity!!.educationType)
            setSchoolInfo(schoolInfo!!)
            setSpecialities(educationsEntity!!.specialty)
            setDepartments(educationsEntity!!.faculty)
            setMyClass(educationsEntity!!.attendClass)
            setStartTime(educationsEntity!!.enrollmentTime)
            setEndTime(educationsEntity!!.graduateTime)
            val schoolEntities: MutableList<SchoolEntity> = ArrayList()
            schoolEntities.add(schoolInfo!!)
            // showTypeView clears both option lists first, and getData also calls it with the
            // still-empty school list. Posting this call later keeps the single edit-mode degree
            // option from being wiped if that call runs afterwards.
            Handler().postDelayed({ showTypeView(schoolEntities as ArrayList<SchoolEntity>) }, 50)
        }
    }

    private fun setShowTypeItem(schoolType: Int) {
        if (schoolType == 3) { //大学
            b.llUniveisity.visibility = View.VISIBLE
            b.llOther.visibility = View.GONE
        } else {
            b.llUniveisity.visibility = View.GONE
            b.llOther.visibility = View.VISIBLE
        }
    }

    /**
     * Codes without a label map to "". Because showTypeView de-duplicates by label, all such codes
     * collapse into one "" option.
     */
    private fun getEducationTypeText(educationType: Int): String {
        when (educationType) {
            3 -> {
                return "专科"
            }
            4 -> {
                return "本科"
            }
            5 -> {
                return "硕士"
            }
            6 -> {
                return "博士"
            }
            else ->
                return ""
        }
    }

    private fun setStartTime(time: Long) {
        // Uses the same format as the month picker, so startTime can be parsed by
        // yearMonthToMillis on save and by parseYearMonth in the pickers.
        startTime = DateUtils.getInstance().formatMillis(time, YYYYMM)
        b.tvStartTime.setText(startTime)
        b.tvStartTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
    }

    private fun setEndTime(time: Long) {
        endTime = DateUtils.getInstance().formatMillis(time, YYYYMM)
        b.tvEndTime.setText(endTime)
        b.tvEndTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
    }

    private fun setMyClass(text: String?) {
        b.editClass.setText(text)
    }

    private fun setDepartments(text: String?) {
        b.editDepartments.setText(text)
    }

    private fun setSpecialities(text: String?) {
        b.editSpecialities.setText(text)
    }

    // 添加 编辑 返回数据刷新到上一活动方法
    private fun setResult() { // 更新本地缓存信息
        // Persists the userInfo object that the save observers changed in place, then finishes the
        // screen with REFRESH_DATA set to true.
        val mmkv = App.instance.mmkv
        mmkv.encode("getUserWholeInfo", userInfo)
        val intent = Intent()
        intent.putExtra(REFRESH_DATA, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setSchoolInfo(entity: SchoolEntity) {
        b.tvSchool.text = entity.name
        b.tvSchool.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(PersonalSchoolViewModel::class.java)
        // getSchoolList is empty at this point, so this call only clears the degree option lists.
        showTypeView(getSchoolList)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        singleClickListener.setViews(b.llSchool, b.llType, b.llStartTime, b.llEndTime, b.llBtnSave)
    }

    // 设置学历
    private fun setType(type: Int) {
        educationalType = type
        b.tvType.text = getEducationTypeText(type)
        b.tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
    }

    // 设置学历类型
    private fun setTypeShow() {
        if (optionsPickerView == null) initOptionsPickerView()
        optionsPickerView?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 30 is handled. A null Intent yields an empty list, which clears the
        // degree options and leaves the previous schoolInfo unchanged.
        if (RESULT_OK == resultCode && requestCode == 30) {
            getSchoolList = ArrayList()
            if (data != null) getSchoolList = data.getSerializableExtra("data") as ArrayList<SchoolEntity>
            if (getSchoolList.size > 0) {
                // The first returned school becomes the selected one, while the whole list
                // supplies the degree options.
                schoolInfo = getSchoolList[0]
                setSchoolInfo(schoolInfo!!)
            }
            showTypeView(getSchoolList)
        }
    }

    private fun initOptionsPickerView() {
        //条件选择器
        optionsPickerView = OptionsPickerBuilder(this.context, OnOptionsSelectListener { options1, option2, options3, v ->
            b.tvType.text = getTypeText(options1)
            b.tvType.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
            // The picker index is mapped back through schoolTypeList to a degree code. For
            // example, with options [本科, 硕士], index 1 gives 5.
            educationalType = getType(options1)
        })
                .setDecorView(findViewById<RelativeLayout>(R.id.activity_rootview))
                .setTitleText("学历类型")
                .setTitleSize(20)
                .setCancelText(this.getString(R.string.btn_cancel))
                .setSubmitText(this.getString(R.string.sure))
                .setSelectOptions(schoolTypeList.indexOfFirst { it.educationsOptions == educationalType }.coerceAtLeast(0))
                .isDialog(false)
                .setBgColor(ContextCompat.getColor(getContext(), R.color.color_window_bg)).build()
        optionsPickerView?.setPicker(typeList)
    }

    // 获取参数 [学历类型]
    private fun getType(options1: Int): Int {
        // An index outside schoolTypeList throws, and the exception is caught.
        return try {
            schoolTypeList[options1].educationsOptions
        } catch (e: Exception) {
            4 // 出现越界 则默认是本科
        }
    }

    private fun getTypeText(options1: Int): String {
        // Returns "" both for an index out of range and for a null name.
        return try {
            schoolTypeList[options1].educationsName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Rebuilds both lists from the schools' degree codes, keeping the first entry for each label.
     * For example, schools with codes 4, 4 and 5 give the options [本科, 硕士].
     */
    private fun showTypeView(getSchoolList: ArrayList<SchoolEntity>) {
        typeList.clear()
        schoolTypeList.clear()
        if (getSchoolList.size > 0) {
            for (i in 0 until getSchoolList.size) {
                val educationType = getSchoolList[i].educationType
                val text = getEducationTypeText(educationType)
                val entity = SchoolEducationsTypeEntity(educationType, text)
                if (isCanAdd(entity)) {
                    schoolTypeList.add(entity)
                    typeList.add(text)
                }
            }
        }
    }

    /**
     * Compares by label, not by code, so distinct codes that share a label count as duplicates.
     */
    private fun isCanAdd(educationsTypeEntity: SchoolEducationsTypeEntity): Boolean {
        for (entity in schoolTypeList) {
            if (entity.educationsName == educationsTypeEntity.educationsName) {
                return false
            }
        }
        return true
    }

    /**
     * A single param instance is reused across taps. Every field is overwritten before each
     * request, and the educationType field is set during validation.
     */
    val param: AddUserEducation = AddUserEducation()

    // 提交信息
    private fun addUserEducation() {
        // Validation must run first, because it writes param.educationType.
        if (!isCanAddUserEducation()) return
        param.schoolType = schoolInfo!!.schoolType
        param.enrollmentTime = DateUtils.getInstance().yearMonthToMillis(startTime)
        param.graduateTime = DateUtils.getInstance().yearMonthToMillis(endTime)
        param.attendClass = getMyClass()
        param.faculty = getDepartments()
        param.specialty = getSpecialities()

        Logger.log("        if (syncUserInfo.isSyncState()) {\n            val list: MutableList<UserEducationsEntity> =\n                syncUserInfo.getUserEducations()\n            var userEducationsEntity = UserEducationsEntity()\n            if (isEdit) {\n                for (newUserEducationsEntity in list) {\n                    if (newUserEducationsEntity.id === educationsEntity.id) {\n                        userEducationsEntity = newUserEducationsEntity\n                        setEntityFn(param, userEducationsEntity)\n                        break\n                    }\n                }\n            } else {\n                userEducationsEntity.id = SnowflakeIdWorker.instance?.nextId()!!\n                setEntityFn(param, userEducationsEntity)\n                list.add(userEducationsEntity)\n                syncUserInfo.setUserEducations(list)\n            }\n            finish()\n            return\n        }")

        if (isEdit) { // 编辑
            param.schoolId = schoolInfo!!.id
            // Edit mode also sends the record's id, and throws if educationsEntity is null.
            param.id = educationsEntity?.id!!
            viewModel.modifyUserEducation(param)
            // Observers are removed before a new one is added, so repeated save taps leave one
            // observer per result instead of a growing stack.
            viewModel.modifyEducationResult.removeObservers(this)
            viewModel.modifyEducationResult.observe(this@PersonalSchoolAddActivity, Observer { entity ->
                val userEducations = userInfo.userEducations
                // Updates the cached copy in place by matching the record id, so the cache shows
                // the edit without a reload.
                for (userEducationsEntity in userEducations) {
                    if (userEducationsEntity.id == educationsEntity!!.id) {
                        userEducationsEntity.schoolId = param.schoolId
                        userEducationsEntity.schoolName = schoolInfo!!.name
                        userEducationsEntity.schoolType = param.schoolType
                        userEducationsEntity.educationType = param.educationType
                        userEducationsEntity.enrollmentTime = param.enrollmentTime
                        userEducationsEntity.graduateTime = param.graduateTime
                        userEducationsEntity.attendClass = param.attendClass
                        userEducationsEntity.faculty = param.faculty
                        userEducationsEntity.specialty = param.specialty
                    }
                }
                Logger.log("userEducations.add(educationsEntity);")
                Logger.log("更新本地缓存信息")
                userInfo.userEducations = userEducations
                setResult()
            })
        } else { // 添加
            param.schoolId = schoolInfo!!.id
            viewModel.addUserEducation(param)
            viewModel.addEducationResult.removeObservers(this)
            viewModel.addEducationResult.observe(this, Observer<UserEducationsEntity> { entity ->
                SnackBarUtils.showSnackBarRes2(R.string.success_add)
                val userEducations = userInfo.userEducations
                // Add mode appends the entity returned by the server to the cached list.
                userEducations.add(entity)
                setResult()
            })
        }
    }

    private fun getMyClass(): String {
        // An empty field gives "", which validation treats as missing.
        return if (b.editClass.text.isNotEmpty()) b.editClass.text.toString() else ""
    }

    private fun getDepartments(): String {
        return if (b.editDepartments.text.isNotEmpty()) b.editDepartments.text.toString() else ""
    }

    private fun getSpecialities(): String {
        return if (b.editSpecialities.text.isNotEmpty()) b.editSpecialities.text.toString() else ""
    }

    /**
     * University rules: a degree code of 3 or more and a non-empty specialty. Other types need a
     * class, and their degree code is the school type itself, so type 2 sends educationType 2.
     * Both kinds need a start and an end month.
     */
    private fun isCanAddUserEducation(): Boolean {
        if (schoolInfo == null) {
            SnackBarUtils.showSnackBarRes(R.string.error_school_name)
            return false
        } else if (schoolType == 3) {
            if (educationalType >= 3) {
                param.educationType = educationalType
            } else {
                SnackBarUtils.showSnackBarRes(R.string.error_school_education)
                return false
            }
            if (TextUtils.isEmpty(getSpecialities())) {
                SnackBarUtils.showSnackBarRes(R.string.error_school_specialities)
                return false
            }
        } else {
            if (TextUtils.isEmpty(getMyClass())) {
                SnackBarUtils.showSnackBarRes(R.string.error_school_class)
                return false
            }
            param.educationType = schoolType
        }
        if (TextUtils.isEmpty(startTime)) {
            SnackBarUtils.showSnackBarRes(R.string.error_school_start_time)
            return false
        }
        if (TextUtils.isEmpty(endTime)) {
            SnackBarUtils.showSnackBarRes(R.string.error_school_end_time)
            return false
        }
        return true
    }

    private fun showPickMonthView(type: Int) {
        // The picker opens on the current date unless the matching month is already set.
        val calendar = Calendar.getInstance() //当前时间
        if (type == 1 && !TextUtils.isEmpty(startTime)) {
            val start = DateUtils.getInstance().parseYearMonth(startTime)
            val year = DateUtils.getInstance().formatMillis(start, YYYY).toInt()
            // "MM" is 1-based while Calendar months are 0-based. For example, "2015年09月" gives
            // year 2015 and month 8.
            val month = DateUtils.getInstance().formatMillis(start, MM).toInt() - 1

            // Kotlin index assignment calls Calendar.set(year, month, date), which sets the picker
            // to the first day of that month.
            calendar[year, month] = 1
        }
        if (type == 2 && !TextUtils.isEmpty(endTime)) {
            val end = DateUtils.getInstance().parseYearMonth(endTime)
            val year = DateUtils.getInstance().formatMillis(end, YYYY).toInt()
            val month = DateUtils.getInstance().formatMillis(end, MM).toInt() - 1
            calendar[year, month] = 1
        }
        val pvTime = TimePickerBuilder(this.context, OnTimeSelectListener { date, v -> onTimeSelectListenerResult(date, type) })
                .setTitleText(if (type == 2) "毕业时间" else "入学时间")
                .setTitleSize(20)
                .setDate(calendar)
                .setType(booleanArrayOf(true, true, false, false, false, false)) //年月日时分秒 的显示与否
                .build()
        pvTime.show()
    }

    /**
     * Keeps the start month no later than the end month. Equal months are accepted because the
     * comparisons are strict. A rejected pick leaves the earlier value unchanged.
     */
    private fun onTimeSelectListenerResult(date: Date, type: Int) {
        val yearMonth = DateUtils.getInstance().formatMillis(date.time, YYYYMM)
        if (type == 2) {
            if (!TextUtils.isEmpty(startTime) && DateUtils.getInstance().parseYearMonth(yearMonth) < DateUtils.getInstance().parseYearMonth(startTime)) {
                SnackBarUtils.showSnackBar("毕业时间小于入学时间")
                return
            }
            endTime = yearMonth
            b.tvEndTime.text = endTime
            b.tvEndTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
        } else {
            if (!TextUtils.isEmpty(endTime) && DateUtils.getInstance().parseYearMonth(yearMonth) > DateUtils.getInstance().parseYearMonth(endTime)) {
                SnackBarUtils.showSnackBar("入学时间大于毕业时间")
                return
            }
            startTime = yearMonth
            b.tvStartTime.text = startTime
            b.tvStartTime.setTextColor(ContextCompat.getColor(getContext(), R.color.white))
        }
    }
}

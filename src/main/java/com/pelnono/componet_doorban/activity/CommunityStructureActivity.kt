/*
 * Lets the user define the level structure of a new school, enterprise or community before it is
 * created. The AddCommunityParams arrive in the intent, and their type picks the title, the save
 * button text and the default level names. The editable list mStructureList is shown through the
 * injected adapter. The bottom bar adds a level by opening a text input screen, whose answer
 * onActivityResult appends, and its save button either submits through PropertyViewModel or, for
 * type 0, hands the list to StructureSetInLineActivity. Either way the result goes back to the
 * caller and the activity is removed from AppManager.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.view.EmptyView
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.CommunityStructureAdapter
import com.pelnono.componet_doorban.databinding.ActivityCommunityStructureBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.StructureEntity
import com.pelnono.componet_doorban.model.param.AddCommunityParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * @ClassName CommunityStructureActivity
 * @Description 添加小区-设置小区结构
 */
@AndroidEntryPoint
open class CommunityStructureActivity :
    Hilt_CommunityStructureActivity<ActivityCommunityStructureBinding, PropertyViewModel>() {

    private lateinit var recyclerView: RecyclerView

    private lateinit var emptyView: EmptyView
    @Inject
    lateinit var structureAdapter: CommunityStructureAdapter
    /**
     * Set from the intent in getIntentData; getTitleRes and getSaveButtonText read it, so
     * getIntentData must run before initView and initBottomToolBar.
     */
    private lateinit var addCommunityParams: AddCommunityParams

    /**
     * Replaced wholesale by loadStructureLevels, so the adapter has to be given this list after
     * that call; an adapter holding the earlier instance would not show added levels.
     */
    var mStructureList = arrayListOf<String>()

    /**
     * The add dialog refuses at 12 levels, so a list can grow from 11 to 12 but not to 13;
     * submitStructure checks the same bound again.
     */
    private val maxLevelCount = 12//最大级别个数

    override fun getLayoutId(): Int = R.layout.activity_community_structure

    override fun bindEventListener() {
        super.bindEventListener()

        //点击新增级别或者结构
        bottomToolBar?.setItemClickListener { _, _, _ ->
            showAddLevelDialog()
        }

        //点击保存
        bottomToolBar?.setBtnActionListener {
            //提交
            submitStructure()
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        addCommunityParams = intent.getSerializableExtra("extra_data_model") as AddCommunityParams
        loadStructureLevels()
    }

    override fun showBottomToolBar(): Boolean = true

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val list = arrayListOf<BottomMenuEntity>()
        list.add(BottomMenuEntity(R.string.iconfont_structure_level, R.string.add_structure_level))
        bottomToolBar?.setBottomMenus(list)
        bottomToolBar?.setBtnText(getSaveButtonText())
    }

    override fun initValue() {
        super.initValue()
        // The direct submit in submitStructure calls viewModel.addCommunity; its result is
        // observed here and sent back to the caller.
        viewModel.getAddCommunityResult().observe(this, { result ->
            finishWithEntity(result)
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getTitleRes())
        recyclerView = findViewById<RecyclerView>(R.id.baseRecyclerView)
        emptyView = findViewById<EmptyView>(R.id.baseEmptyView)
        setEmptyView(emptyView, false)
        structureAdapter.setData(mStructureList)
        recyclerView.init(structureAdapter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                //输入级别名称返回
                2146 -> {
                    // A null intent or a missing extra appends nothing, while a duplicate name is
                    // appended like any other.
                    val mContent = data?.getStringExtra("extra_content")
                    mContent?.let {
                        mStructureList.add(mContent)
                        structureAdapter.notifyDataSetChanged()
                    }
                }
                //设置结构返回
                21031 -> {
                    // The list was handed on to StructureSetInLineActivity, and its result intent
                    // is passed straight through to this activity's caller.
                    setResult(Activity.RESULT_OK, data)
                    AppManager.instance().removeActivity(this)
                }
            }
        }
    }

    override fun getVModel(): Class<PropertyViewModel> =
            PropertyViewModel::class.java

    //显示添加级别窗口
    private fun showAddLevelDialog() {
        if (mStructureList.size >= maxLevelCount) {
            ToastUtils.warn(R.string.struct_level_max_tip)
            return
        }
        val model = EditTextFilter()
        model.title = getString(R.string.add_structure_level)
        model.hint = getString(R.string.input_level_name_tip)
        model.maxLength = 50
        model.canEmpty = false
        CommonEditTextActivity.startActivity(this, model)
    }

    //按钮文字，1：学校，2：企业，其他：小区
    private fun getSaveButtonText(): Int {
        return when (addCommunityParams.type) {
            1 -> {
                R.string.save_school_text
            }
            2 -> {
                R.string.save_enterprise_text
            }
            else -> {
                R.string.save_community_text
            }
        }
    }

    //标题文字，1：学校，2：企业，其他：小区
    private fun getTitleRes(): Int {
        return when (addCommunityParams.type) {
            1 -> {
                R.string.school_structure_title
            }
            2 -> {
                R.string.enterprise_structure_title
            }
            else -> {
                R.string.community_structure_title
            }
        }
    }

    //读取默认的级别
    private fun loadStructureLevels() {
        // Defaults per type: 2 levels for type 1, 1 for type 2, and 5 for any other type; the user
        // can then add levels up to 12 in total.
        mStructureList = when (addCommunityParams.type) {
            1 -> {
                //学校，年级 班级
                arrayListOf(
                    getString(R.string.struct_grade_text),
                    getString(R.string.struct_class_text)
                )
            }
            2 -> {
                //公司，部门
                arrayListOf(
                    getString(R.string.struct_department_text)
                )
            }
            else -> {
                //小区,期，幢，单元，层, 户
                arrayListOf(
                    getString(R.string.struct_stage_text),
                    getString(R.string.struct_building_text),
                    getString(R.string.struct_unit_text),
                    getString(R.string.struct_floor_text),
                    getString(R.string.struct_room_text)
                )
            }
        }
    }

    //提交
    private fun submitStructure() {
        if (mStructureList.isEmpty()) {
            ToastUtils.warn(R.string.empty_struct_list_tip)
            return
        }
        if (mStructureList.size > maxLevelCount) {
            ToastUtils.warn(R.string.struct_level_max_tip)
            return
        }
        // Any type but 0 submits here, each level becoming a StructureEntity with its list
        // position first and 0 second; for example, for type 1 grade gives (0, 0, grade) and class
        // gives (1, 0, class). Type 0 is sent on to StructureSetInLineActivity, whose result
        // onActivityResult expects under request code 21031.
        if (addCommunityParams.type != 0) {
            //非小区结构可以直接提交
            val list = arrayListOf<StructureEntity>()
            mStructureList.forEachIndexed { index, s ->
                list.add(StructureEntity(index, 0, s))
            }
            addCommunityParams.structList = list
            viewModel.addCommunity(addCommunityParams)
        } else {
            //小区需要去填写信息
            StructureSetInLineActivity.startActivityForResult(this, addCommunityParams, mStructureList)
        }
    }

    //结果返回
    private fun finishWithEntity(data: CommunityEntity) {
        // Reuses the launching intent, so the CommunityEntity replaces the AddCommunityParams
        // under the same extra key in the returned result.
        val mIntent = intent
        mIntent.putExtra("extra_data_model", data)
        setResult(Activity.RESULT_OK, mIntent)
        AppManager.instance().removeActivity(this)
    }

    companion object {
        /**
         * Default request code; callers may pass another and must match it when reading the
         * result.
         */
        const val REQUEST_CODE = 11115

        fun startActivity(
            activity: Activity, addCommunityParams: AddCommunityParams, requestCode: Int =
                CommunityStructureActivity.REQUEST_CODE
        ) {
            val mIntent = Intent(activity, CommunityStructureActivity::class.java)
            mIntent.putExtra("extra_data_model", addCommunityParams)
            activity.startActivityForResult(mIntent, requestCode)
        }
    }
}

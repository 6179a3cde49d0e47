/*
 * Lets the user mark one level from a caller-supplied list of structure names and submits the
 * whole list through the view model, returning the saved community to the caller. The launcher
 * packs the params and the names into the intent, and getIntentData unpacks them. initView hands
 * the names to the adapter, and a tap stores the chosen position on the adapter. The bottom button
 * runs saveStructures, which builds the StructureEntity list and calls setStructure. The observer
 * on addCommunityInfo then puts the returned entity into the result and closes the screen.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.init
import com.pelnono.base.utils.ToastUtils
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.CommunityStructureAdapter
import com.pelnono.componet_doorban.databinding.ActivityStructureSetInlineBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.StructureEntity
import com.pelnono.componet_doorban.model.param.AddCommunityParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class StructureSetInLineActivity :
    Hilt_StructureSetInLineActivity<ActivityStructureSetInlineBinding, PropertyViewModel>() {

    companion object {
        /**
         * Request code for the caller to match in onActivityResult when this screen reports back.
         */
        const val REQUEST_CODE = 21031

        /**
         * The params go in as a serializable extra under "extra_data_model" and the names under
         * "extra_data_list", the same keys getIntentData reads back with casts.
         */
        fun startActivityForResult(
            activity: Activity,
            addCommunityBody: AddCommunityParams, mStructList: ArrayList<String>
        ) {
            val intent = Intent(activity, StructureSetInLineActivity::class.java)
            intent.putExtra("extra_data_model", addCommunityBody)
            intent.putExtra("extra_data_list", mStructList)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /**
     * Comes from the caller; saveStructures overwrites its structList before sending it to the
     * view model.
     */
    private lateinit var addCommunityParams: AddCommunityParams

    /**
     * Level names in display order: a name's index is both its adapter position and the index
     * given to its StructureEntity.
     */
    private var structureNames: ArrayList<String> = ArrayList()

    @Inject
    lateinit var mStructureAdapter: CommunityStructureAdapter

    override fun getLayoutId(): Int = R.layout.activity_structure_set_inline

    override fun getVModel(): Class<PropertyViewModel> = PropertyViewModel::class.java

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.set_inline_text, true)
    }

    override fun initValue() {
        super.initValue()
        // Each value the view model publishes here ends the screen with that community as the
        // result, so the screen closes only after setStructure has produced a value.
        viewModel.addCommunityInfo.observe(this) {
            setResultAndFinish(it)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.set_inline_level_text)
        mStructureAdapter.hideControls = true
        // Relies on getIntentData having replaced structureNames already; otherwise the adapter
        // would get the initial empty list, not the caller's names.
        mStructureAdapter.setData(structureNames)
        b.rlvStructureLevel.init(mStructureAdapter)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Single choice: the tapped position replaces any earlier one, and the full refresh
        // redraws both the old and the new row.
        mStructureAdapter.setItemClickListener { _, _, position ->
            mStructureAdapter.selectedPosition = position
            mStructureAdapter.notifyDataSetChanged()
        }
        bottomToolBar?.setBtnActionListener {
            saveStructures()
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        addCommunityParams =
            intent.getSerializableExtra(
                "extra_data_model"
            ) as AddCommunityParams
        structureNames =
            intent.getStringArrayListExtra("extra_data_list") as ArrayList<String>
    }

    override fun showBottomToolBar(): Boolean = true

    private fun saveStructures() {
        // -1 counts as nothing chosen: the user gets a warning and nothing is sent.
        if (mStructureAdapter.selectedPosition == -1) {
            return ToastUtils.warn(R.string.empty_choose_inline_level_tip)
        }
        val structureEntities = ArrayList<StructureEntity>()
        // Every name becomes an entity with exactly one flag set; e.g. names [A, B, C] with
        // position 1 give (0,0,A), (1,1,B), (2,0,C).
        structureNames.forEachIndexed { index, s ->
            structureEntities.add(
                StructureEntity(
                    index,
                    // 1 marks the level chosen as inline
                    if (index == mStructureAdapter.selectedPosition) 1 else 0,
                    s
                )
            )
        }
        addCommunityParams.structList = structureEntities
        viewModel.setStructure(addCommunityParams)
    }

    /**
     * Reuses the launching intent as the result, replacing the params under "extra_data_model"
     * with the returned entity; the screen is closed through AppManager.
     */
    private fun setResultAndFinish(entity: CommunityEntity) {
        intent.putExtra("extra_data_model", entity)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }
}

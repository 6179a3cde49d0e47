/*
 * Shows a preview of house numbers built from a prefix, a numeric start and end, and a suffix,
 * then submits them as one batch through PropertyViewModel and hands the created list back to the
 * caller. Every edit in the four text fields reaches afterTextChanged, which calls refreshPreview.
 * refreshPreview recomputes prefix, suffix, rangeStart, rangeEnd and houseNumList and pushes the
 * list into houseNumAdapter. The confirm button copies those shared fields, plus ids from
 * houseNumBody, into a new BatchAddHouseNumParams. When the view model delivers its result,
 * returnResult sets RESULT_OK with that list and finishes the screen.
 */
package com.pelnono.componet_doorban.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.pelnono.base.extensions.init
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.HouseNumAdapter
import com.pelnono.componet_doorban.databinding.ActivityBatchCreateHouseNumBinding
import com.pelnono.componet_doorban.model.entity.HouseNumEntity
import com.pelnono.componet_doorban.model.param.BatchAddHouseNumParams
import com.pelnono.doorban.property.viewmodel.PropertyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BatchCreateHouseNumActivity :
    Hilt_BatchCreateHouseNumActivity<ActivityBatchCreateHouseNumBinding, PropertyViewModel>(),
    TextWatcher {

    companion object {
        /**
         * The entity must be Serializable, because getIntentData casts the extra back from the
         * same key. The caller gets the created list in extra_data_list under requestCode.
         */
        fun startActivityForResult(activity: Activity,  houseNumBody: HouseNumEntity, structName: String?, requestCode: Int = REQUEST_CODE) {
            val intent = Intent(activity, BatchCreateHouseNumActivity::class.java)
            intent.putExtra("extra_data_model", houseNumBody)
            intent.putExtra("name", structName)
            activity.startActivityForResult(intent, requestCode)
        }

        const val REQUEST_CODE = 10713
    }

    /**
     * Model对象
     */
    private lateinit var houseNumBody: HouseNumEntity
    private var structName: String? = null
    private var houseNumList = arrayListOf<HouseNumEntity>()
    lateinit var houseNumAdapter: HouseNumAdapter
    private var prefix: String? = null
    private var suffix: String? = null
    /**
     * These mirror the last preview. A rangeEnd of -1 means a single number, and -1 in both means
     * there is no number input.
     */
    private var rangeStart = -1
    private var rangeEnd = -1
    private var batchParams = BatchAddHouseNumParams()

    /**
     * Concatenates the strings as they are. For example, prefix "A", number 12 and suffix "F" give
     * "A12F".
     */
    private fun createHouseNum(number: Int): HouseNumEntity {
        return HouseNumEntity().apply {
            num = number.run {
                "${prefix}$this${suffix}"
            }
        }
    }

    /**
     * Clears rangeEnd so that a later submit sends only begin for a one-entry preview.
     */
    private fun fillSingle(number: Int) {
        rangeStart = number
        rangeEnd = -1
        houseNumList.clear()
        houseNumList.add(createHouseNum(number))
        houseNumAdapter.setData(houseNumList)
    }

    /**
     * Assumes min <= max, which refreshPreview ensures by swapping inputs. For example, min 3 and
     * max 5 give three entries.
     */
    private fun fillRange(min: Int, max: Int) {
        rangeStart = min
        rangeEnd = max
        houseNumList.clear()
        (min..max).forEach {
            houseNumList.add(createHouseNum(it))
        }
        houseNumAdapter.setData(houseNumList)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.houseNumPrefix.addTextChangedListener(this)
        b.houseNumSuffix.addTextChangedListener(this)
        b.houseNumStart.addTextChangedListener(this)
        b.houseNumEnd.addTextChangedListener(this)

        // Does nothing while the preview is empty, so clearing both number fields blocks
        // submission.
        bottomToolBar?.setBtnActionListener {
            if(houseNumList.isNotEmpty()){
                // A fresh object on each press keeps an end value from an earlier range preview
                // from being sent with a single-number preview.
                batchParams = BatchAddHouseNumParams()
                batchParams.prefix = prefix
                batchParams.suffix = suffix
                batchParams.begin = rangeStart
                if (rangeEnd != -1) batchParams.end = rangeEnd
                batchParams.communityId = this@BatchCreateHouseNumActivity.houseNumBody.communityId
                batchParams.houseNumType = this@BatchCreateHouseNumActivity.houseNumBody.houseNumType
                // parentId is only set when non-null.
                houseNumBody.parentId?.let {
                    batchParams.parentId = it
                }
                viewModel.batchAddHouseNum(batchParams)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_batch_create_house_num
    }

    override fun getVModel(): Class<PropertyViewModel> {
        return PropertyViewModel::class.java
    }

    override fun getIntentData() {
        super.getIntentData()
        houseNumBody = intent.getSerializableExtra("extra_data_model") as HouseNumEntity
        structName = intent.getStringExtra("name")
    }

    override fun initValue() {
        super.initValue()
        // Seeds the preview as number 1 with an empty prefix and the current suffix text, so the
        // list is not empty before the user types.
        suffix = b.houseNumSuffix.text.toString()
        prefix = ""
        fillSingle(1)

        // Each result from the view model closes the screen with that list as the activity result.
        viewModel.batchAddHouseNumResult().observe(this){ result ->
            returnResult(this@BatchCreateHouseNumActivity, result)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * All four fields share this watcher, so a change in any of them rebuilds the whole preview.
     */
    override fun afterTextChanged(s: Editable?) {
        refreshPreview()
    }

    /**
     * Puts the list into the intent that launched this activity and returns that intent as the
     * result data.
     */
    private fun returnResult(activity: BatchCreateHouseNumActivity, result: ArrayList<HouseNumEntity>) {
        activity.intent.putExtra("extra_data_list", result)
        activity.setResult(Activity.RESULT_OK, activity.intent)
        activity.finish()
    }

    /**
     * Empty number fields count as -1. If both are filled, equal values give one entry; otherwise
     * the smaller value becomes the start, so start 10 and end 3 preview 3 through 10 (8 entries).
     * If only one is filled, that value alone is shown. If neither is filled, the list is emptied
     * and the adapter gets true as its second argument.
     */
    private fun refreshPreview() {
        prefix = b.houseNumPrefix.text.toString()
        suffix = b.houseNumSuffix.text.toString()
        val startStr = b.houseNumStart.text.toString()
        val endStr = b.houseNumEnd.text.toString()
        val minVal = if (startStr.isEmpty()) -1 else startStr.toInt()
        val maxVal = if (endStr.isEmpty()) -1 else endStr.toInt()
        if(minVal != -1 && maxVal != -1){
            if(minVal == maxVal){
                fillSingle(minVal)
            }else{
                if(minVal > maxVal){
                    fillRange(maxVal, minVal)
                }else{
                    fillRange(minVal, maxVal)
                }
            }
        }else if(minVal == -1 && maxVal != -1){
            fillSingle(maxVal)
        }else if(minVal != -1 && maxVal == -1){
            fillSingle(minVal)
        }else{
            rangeStart = -1
            rangeEnd = -1
            houseNumList.clear()
            houseNumAdapter.setData(houseNumList, true)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getTitleText())
        // The hint, the title and the batch label are all formatted with structName from the
        // intent, and the suffix field is prefilled with it.
        b.houseNumPrefix.hint = getStructNameHint()
        b.rlvPreviewEffect.run {
            init(houseNumAdapter)
        }
        bottomToolBar?.setBtnText(R.string.sure_btn_text, true)
        b.houseNumSuffix.setText(getStructName())
        b.tvBatchTip.text = getBatchLabel()
    }

    /**
     * 设置bottom_tool_bar可显示
     */
    override fun showBottomToolBar(): Boolean {
        return true
    }

    private fun getStructName(): String? = structName

    private fun getBatchLabel() = getString(R.string.batch_house_num_label, structName)

    private fun getStructNameHint() = getString(R.string.input_struct_name_format_text, structName)

    private fun getTitleText() = getString(R.string.batch_create_struct_format_text, structName)
}

/*
 * Lets the user write a text remark with one tag choice for a user card, then returns the saved
 * entry to the caller as an activity result. The launcher puts an EditTextFilter, a user id and an
 * optional existing entry into the intent. getIntentData reads them back, and initView sets up the
 * edit field and tag views from them. The save button fills param and passes it to viewModel.i.
 * When viewModel.g emits, the emitted value becomes param's id and the result is sent back, so the
 * shared param field links the save handler to that observer.
 */
package com.pelnono.imbase.ui.activity.remark

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.insertTagViewsSingleSelected
import com.pelnono.base.extensions.showKeyBoard
import com.pelnono.base.extensions.visible
import com.pelnono.base.listener.AddMoreListener
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.StringUtil
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityAddTagBinding
import com.pelnono.imbase.extensions.toRemarkTag
import com.pelnono.imbase.viewmodel.UserCardRemarkNameViewModel
import com.pelnono.imdb.db.entity.OtherRemarkEntity

class AddTagActivity : BaseBindActivity<ActivityAddTagBinding>(), AddMoreListener, TextWatcher {
    /**
     * Assigned in getIntentData, where it falls back to a default EditTextFilter. It must be set
     * before initView or any text callback reads it, because a lateinit property throws if read
     * unassigned.
     */
    lateinit var editTextFilter: EditTextFilter
    private val viewModel by lazy {
        ViewModelProvider(this).get(UserCardRemarkNameViewModel::class.java)
    }

    /**
     * Holds the tag choices shown in the tag views. The save handler later converts this same list
     * with toRemarkTag, so the labels given to the views are the ones that get saved.
     */
    val mList = arrayListOf<LabelModel>()
    /**
     * Only the first label starts selected (true), and the other three start unselected.
     */
    private fun getLabels(): ArrayList<LabelModel>{
        mList.add(
            LabelModel(
                R.color.white50,
                getString(R.string.normal),
                true
            )
        )
        mList.add(
            LabelModel(
                R.color.text_color_bluegreen,
                getString(R.string.chat_func_tab_common_used),
                false
            )
        )
        mList.add(
            LabelModel(
                R.color.color_yellow_1,
                getString(R.string.uncommonly_used),
                false
            )
        )
        mList.add(
            LabelModel(
                R.color.color_tv_f74,
                getString(R.string.urgent),
                false
            )
        )
        return mList
    }

    private var userId: Long = 0
    /**
     * The existing entry being edited, or null when adding a new one. It decides whether save
     * reuses an entry and what the isAdd flag in the result says.
     */
    private var item: OtherRemarkEntity? = null
    companion object {
        /**
         * Starts this screen for a result with request code 85. The extra keys written here must
         * match the ones read in getIntentData.
         */
        fun startActivity(
            activity: Activity,
            editTextFilter: EditTextFilter,
            userId: Long,
            entity: OtherRemarkEntity?
        ) {
            activity.startActivityForResult(Intent(activity, AddTagActivity::class.java).apply {
                putExtra("data", editTextFilter)
                putExtra("extra_user_id", userId)
                putExtra("item", entity)
            }, 85)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_tag
    }

    override fun getIntentData() {
        super.getIntentData()
        item= intent.getParcelableExtra("item")
        editTextFilter = intent.getParcelableExtra("data") ?: EditTextFilter()
        userId = intent.getLongExtra("extra_user_id", 0)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.btn_save, true)
        bottomToolBar?.setBtnActionListener {
            // Reuses the incoming entry when editing so its existing fields carry over, and
            // otherwise starts a new one. It is kept in param so the observer in getData can
            // attach the id to it.
            param = item ?: OtherRemarkEntity()
            param.type = 1
            param.userId = userId
            // The tag string is built from the current labels in mList through toRemarkTag.
            param.remarkTag = mList.toRemarkTag()
            param.remark = b.edTag.text.toString()
            viewModel.i(param)
        }
    }

    override fun getData() {
        super.getData()
        // Each emitted value becomes param's id. The result holds the whole entry under
        // extra_content, and isAdd is true only when no entry was passed in. After that the
        // activity is removed through AppManager.
        viewModel.g().observe(this) {
            param.id = it
            val intent = Intent()
            intent.putExtra(
                "extra_content", param
            )
            intent.putExtra("isAdd", item == null)
            this.setResult(Activity.RESULT_OK, intent)
            AppManager.instance().removeActivity(this)
        }
    }

    /**
     * Shared by the save handler, which fills it, and the observer in getData, which sets its id
     * and returns it.
     */
    var param = OtherRemarkEntity()

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initValue() {
        super.initValue()
        item?.let {
            b.edTag.setText(it.remark.toString())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(editTextFilter.title)

        b.apply {
            // Uses one slot for the length limit, plus one more when a non-empty character filter
            // string is given. TextUtils.isEmpty treats null as empty, so a null filter string
            // also gives size 1.
            val filterSize = if (TextUtils.isEmpty(editTextFilter.inputFilter)) 1 else 2
            val filters = arrayOfNulls<InputFilter>(filterSize)
            var index = 0
            // When a character filter is present it takes index 0 and the length filter moves to
            // index 1. Otherwise the length filter alone fills index 0, so the array never keeps a
            // null slot.
            editTextFilter.inputFilter?.takeIf { it.isNotEmpty() }?.let {
                filters[index++] = StringUtil.getInputFilterSpeChat(it)
            }
            filters[index++] = InputFilter.LengthFilter(editTextFilter.maxLength)
            edTag.filters = filters
            edTag.inputType = editTextFilter.inputType
            edTag.hint = editTextFilter.hint
            // Prefills the field only when inputText is non-null and non-empty. The counter and
            // cursor below then follow that text: for example, 3 characters with maxLength 20
            // shows "3/20" and puts the cursor at the end.
            if (editTextFilter.inputText!=null && editTextFilter.inputText!!.isNotEmpty()) {
                edTag.setText(editTextFilter.inputText)
            }
            setFolderNameNum(edTag.text.length)
            edTag.setSelection(edTag.text.length)

            editTextFilter.inputFilterTip?.let {
                tvInputFilterTip.text = it
                tvInputFilterTip.visible()
            }
            setBtnAlpha()
        }

        setHeadTitle(R.string.add_tag)

        // Builds the tag views from getLabels and registers this activity as their
        // AddMoreListener.
        insertTagViewsSingleSelected(b.itemFlexLayout,getLabels(),true,true,this)
    }

    override fun onAddMore() {
        ToastUtils.success("添加更多")
    }

    /**
     * Keeps the counter and the save button's alpha in step with every edit.
     */
    override fun afterTextChanged(s: Editable) {
        setFolderNameNum(s.length)
        setBtnAlpha()
    }

    private fun setBtnAlpha(){
        // Dims the save button to 0.4 while the text is shorter than minLength and restores 1
        // otherwise. For example, 1 character with minLength 2 gives 0.4.
        bottomToolBar?.btnAlpha(if (b.edTag.text.length < editTextFilter.minLength) 0.4f else 1f)

    }

    private fun setFolderNameNum(size: Int) {
        b.tvCommonFolderNameLength.text = "$size/${editTextFilter.maxLength}"
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.edTag.addTextChangedListener(this)
        b.edTag.showKeyBoard()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}

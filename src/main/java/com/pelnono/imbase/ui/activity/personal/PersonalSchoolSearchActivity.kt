/*
 * Lets the user search schools by name and send the chosen school back to the caller as an
 * activity result. The edit field's search or done key, or the initial call in getData, goes to
 * updateSearchList. That either clears the adapter or asks PersonalSchoolViewModel for matching
 * schools through searchData. The view model's result replaces `list` and gets one extra trailing
 * entry with schoolType -1, which the click handler treats as the custom-school row. Tapping any
 * other row makes handleResult return the matching entries and finish.
 */
package com.pelnono.imbase.ui.activity.personal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.pelnono.base.extensions.init
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.PersonalSchoolSearchAdapter
import com.pelnono.imbase.databinding.ActivityPersonalSchoolSearchBinding
import com.pelnono.imbase.model.entity.SchoolEntity
import com.pelnono.imbase.model.param.GetSchoolParam
import com.pelnono.imbase.viewmodel.PersonalSchoolViewModel

class PersonalSchoolSearchActivity : BaseBindActivity<ActivityPersonalSchoolSearchBinding>(),
    TextView.OnEditorActionListener {
    companion object {
        const val SCHOOL_TYPE = "school_type"

        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, PersonalSchoolSearchActivity::class.java)
            intent.putExtra(SCHOOL_TYPE, type)
            context.startActivity(intent)
        }

        /**
         * The caller's onActivityResult receives request code 30. The selected entries come back
         * as an ArrayList under the "data" extra.
         */
        fun startActivityForResult(context: Activity, type: Int) {
            val intent = Intent(context, PersonalSchoolSearchActivity::class.java)
            intent.putExtra(SCHOOL_TYPE, type)
            context.startActivityForResult(intent, 30)
        }
    }

    /**
     * This is built in initView, and updateSearchList and bindEventListener dereference it, so
     * initView must run before they do.
     */
    lateinit var adapter: PersonalSchoolSearchAdapter

    /**
     * This is the education type taken from the launching intent, 0 if the extra is absent.
     * searchData expands it into the filter it sends.
     */
    private var schoolType = 0
    private lateinit var viewModel: PersonalSchoolViewModel
    /**
     * After a search this holds the server results plus the trailing custom row appended in
     * getData, so its last index is never a real school.
     */
    private var list: ArrayList<SchoolEntity> = arrayListOf()

    /**
     * Nothing happens when `list` is empty or when `position` is the last index, which is the
     * appended custom row. For a real row, the activity finishes with RESULT_OK and the collected
     * entries.
     */
    private fun handleResult(item: SchoolEntity, position: Int) {
        val intent = Intent()
        val findLi: ArrayList<SchoolEntity> = arrayListOf()
        if (list.isNotEmpty()) {
            if (position != list.size - 1) { // 非自定义学校
                for (entity: SchoolEntity in list) {
                    // With a non-empty item.code this collects every entry sharing the clicked
                    // row's code, including the clicked row. With an empty item.code the clicked
                    // row itself is always added.
                    if (entity === list[position] ||
                            (if (TextUtils.isEmpty(item.code)) "0" else entity.code) ==
                            list[position].code
                    ) {
                        findLi.add(entity)
                    }
                }
                intent.putExtra("data", findLi)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun searchData(name: String) {
        val eduType = arrayListOf<Int>()
        // Type 3 is widened to the four types 3, 4, 5 and 6. For example, schoolType 3 sends [3,
        // 4, 5, 6], while schoolType 2 sends only [2].
        if (schoolType == 3) {
            eduType.add(3)
            eduType.add(4)
            eduType.add(5)
            eduType.add(6)
        } else {
            eduType.add(schoolType)
        }
        val param = GetSchoolParam().apply {
            // One very large page on page 1 asks for every match in a single request, so no paging
            // is handled here.
            pageSize = 10000000
            pageNum = 1
            this.name = name
            educationTypes = eduType
        }
        viewModel.getSchoolList(param)
    }

    private var searchContent: String = ""

    /**
     * Queries shorter than two characters never reach the server. For example, "" and "a" both
     * clear the list, while "ab" calls searchData. The adapter's searchContent is updated first in
     * every case.
     */
    private fun updateSearchList(content: String) {
        adapter.searchContent = content
        if (TextUtils.isEmpty(content)) {
            list.clear()
            adapter.setData(list)
        } else {
            if (content.length > 1) {
                searchData(content)
            } else {
                list.clear()
                adapter.setData(list)
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        findViewById<EditText>(R.id.edit_search)?.setOnEditorActionListener(this)
        // Rows with schoolType -1 are the custom row built in getData. Tapping one shows a hint
        // and closes the activity without setting a result.
        adapter.setItemClickListener { view, item, i ->
            if (item.schoolType == -1) {
                SnackBarUtils.showSnackBarRes2(R.string.add_school_tip)
                finish()
            } else {
                handleResult(item, i)
            }
        }
    }

    override fun getData() {
        super.getData()
        viewModel = ViewModelProviders.of(this).get(PersonalSchoolViewModel::class.java)
        // Each response replaces `list` with the returned list and appends a fresh SchoolEntity
        // marked -1. The custom row therefore sits at the last index, which handleResult and the
        // click listener rely on.
        viewModel.schoolListResult.observe(this, Observer {
            list.clear()
            list = it.list
            val school = SchoolEntity()
            school.schoolType = -1 // 自定义
            list.add(school)
            adapter.setData(list)
        })
        // 当前搜索学校
        updateSearchList(searchContent)
    }

    override fun getIntentData() {
        super.getIntentData()
        schoolType = intent.getIntExtra(SCHOOL_TYPE, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_school_search
    }

    override fun initView() {
        super.initView()
        setHeadTitle(R.string.select_add_school_title)
        adapter = PersonalSchoolSearchAdapter(searchContent)
        b.rcyList.animation = null
        b.rcyList.init(adapter)
    }

    /**
     * 处理输入点击法键盘，进行搜索
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            // 隐藏键盘
            val manager: InputMethodManager = getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            manager.hideSoftInputFromWindow(
                currentFocus?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            val searchString = v?.text.toString()
            // 进行搜索
            if (searchString.isNotEmpty()) {
                updateSearchList(searchString)
            } else {
                updateSearchList("")
            }
        } else {
            return false
        }
        return true
    }
}

/*
 * Drives a list screen from a RecyclerView adapter, keeping mDataList as the full data while the
 * adapter may show a filtered subset. When the ViewModel is a BaseRlvListViewModel, a paged layout
 * is used: SmartRefreshLayout refresh and load-more call into the ViewModel, and its state and
 * data LiveData flow back through setRefreshModel and doLoadPageResultFn. Otherwise subclasses
 * push data through setLoadDataResultFn. Item click actions record mClickItemBody, which
 * deleteItemFn then acts on and notifyItemDataFn replaces.
 */
package com.pelnono.base.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.setHeadAndFooterStyle
import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.view.EmptyView
import com.pelnono.base.viewmodel.BaseRlvListViewModel
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.ClearEditText
import java.lang.reflect.ParameterizedType
import java.util.ArrayList

//若要增加加载更多功能，传入的Vm需要与RlvListViewMode关联
abstract class BaseRlvListActivity<T : Any, VM : BaseViewModel> : BaseActivity() {

    protected val mEmptyView: EmptyView by lazy { findViewById(R.id.baseEmptyView) }
    val mRlvView: RecyclerView by lazy { findViewById(R.id.baseRecyclerView) }
    private val mRefreshLayout: SmartRefreshLayout by lazy { findViewById(R.id.baseRefreshLayout) }
    private val mClearEditText: ClearEditText  by lazy { findViewById(R.id.et_search_clear) }

    // 第二个泛型参数即为所用的ViewModel类型
    val viewModel: VM by lazy {
        // Reads the second type argument of the immediate generic superclass. It yields VM only
        // when the concrete class extends BaseRlvListActivity directly with concrete types;
        // otherwise the cast throws or a different class is read.
        ViewModelProvider(this).get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1] as Class<VM>)
    }
    /**
     * Set by the click action and by notifyItemDataFn; calling deleteItemFn before either has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mClickItemBody: T
    val mAdapter: BaseNormalAdapter<T> by lazy { getAdapter() }
    /**
     * Unfiltered source for search; the adapter's own list may hold only the matches.
     */
    protected val mDataList = arrayListOf<T>()

    //选中提示
    private val mLlSelectTipContainer: LinearLayout by lazy { findViewById(R.id.ll_select_tip_container) }
    private val mTvSelectLabel: TextView by lazy { findViewById(R.id.tv_select_count_label) }
    private val mSelectLine: View by lazy { findViewById(R.id.v_second_tip_line) }
    private val mTvChooseAll: TextView by lazy { findViewById(R.id.tv_choose_all) }
    private val mTvSecondTipView: TextView by lazy { findViewById(R.id.tv_second_tip) }

    /** 功能 ================================================================================================= */

    protected fun setSelectLabelTextColor(color: Int) {
        mTvSelectLabel.setTextColor(color)
    }

    protected fun setSecondTipText(mSecondTipText: String) {
        mTvSecondTipView.text = mSecondTipText
    }

    fun setSelectLabelText(mSelectText: String) {
        mTvSelectLabel.text = mSelectText
    }

    protected fun setChooseAllText(mChooseAllText: String) {
        mTvChooseAll.text = mChooseAllText
    }

    protected fun setSecondTipVisible(isVisible: Boolean) {
        mTvSecondTipView.visibleOrGone(isVisible)
    }

    protected fun addPositionItem(position: Int, addItem: T) {
        printSUGlMsg("before==${mDataList.size}")
        // The index must be within 0..size of mDataList or ArrayList throws
        // IndexOutOfBoundsException; the same index is then used for the adapter.
        mDataList.add(position, addItem)
        mAdapter.insertPositionItem(position, addItem)
        mEmptyView.setEmptyView(mAdapter.list.isEmpty())
        printSUGlMsg("after==${mDataList.size}")
    }

    protected fun notifyItemDataFn(updateItem: T) {
        if (isUseFindFunc()) {
            // indexOf matches by equals, so the new item must compare equal to the stored one; a
            // result of -1 leaves mDataList untouched.
            val oldIndex = mDataList.indexOf(updateItem)
            if (oldIndex != -1) {
                mDataList[oldIndex] = updateItem
            }
        }
        mClickItemBody = updateItem
        mAdapter.updateItem(updateItem)
    }

    open fun showSetActionPop() {
    }

    open fun onClickItemFn(item: T) {

    }

    open fun clickChooseAllFn(chooseText: String) {

    }

    fun deleteItemFn() {
        mAdapter.deleteItem(mClickItemBody)
        if (isUseFindFunc()) {
            mDataList.remove(mClickItemBody)
        }
        mEmptyView.setEmptyView(mAdapter.list.isEmpty())
    }


    /**
     * 是否查询查找功能
     */
    open fun isUseFindFunc(): Boolean {
        return false
    }

    private fun doAfterTextChangedFn(searchText: String) {
        // Empty text restores all of mDataList. Otherwise an item is kept only when
        // filterCondition returns true, so with the default false every search shows the empty
        // view. Example: three items with one match for "a" leave one row.
        if (searchText.isEmpty()) {
            mAdapter.setData(mDataList, false)
        } else {
            val result = arrayListOf<T>()
            for (item in mDataList) {
                if (filterCondition(item, searchText)) {
                    result.add(item)
                }
            }
            mAdapter.setData(result, false)
        }
        mEmptyView.setEmptyView(mAdapter.list.isEmpty())
    }

    open fun filterCondition(item: T, searchText: String): Boolean {
        return false
    }

    /**=================================================================================================*/


    /**
     * 是否使用加载更多 (监听第三方刷新加载)
     */
    open fun isUseLoadPage(): Boolean {
        // Decided by the ViewModel's runtime type, so calling this creates the ViewModel through
        // its lazy delegate, including from getLayoutId.
        return viewModel is BaseRlvListViewModel<*>
    }

    /**
     * 显示页面上方的选中信息状态: 样式同页面全选
     */
    open fun isShowSelectTip(): Boolean {
        return false
    }

    /**
     * 显示页面上方的全选
     */
    open fun isShowAllChoose(): Boolean {
        return true
    }

    open fun isShowSelectLine(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return if (isUseLoadPage()) R.layout.activity_base_rlv_page else R.layout.activity_base_rlv_list
    }

    abstract fun getAdapter(): BaseNormalAdapter<T>

    /**
     * 监听第三方SmartRefreshLayout刷新
     */
    override fun bindEventListener() {
        super.bindEventListener()
        if (isUseLoadPage()) {
            // The casts match because isUseLoadPage has just checked the ViewModel type.
            mRefreshLayout.setOnRefreshListener { (viewModel as BaseRlvListViewModel<*>).refresh() }// 刷新
            mRefreshLayout.setOnLoadMoreListener { (viewModel as BaseRlvListViewModel<*>).loadNextPage() }// 加载更多
        }

        if (isUseFindFunc()) {
            mClearEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // Runs on every edit and re-filters from the full mDataList rather than the
                    // previous result, so deleting characters widens the match again.
                    doAfterTextChangedFn(editable.toString())
                }

            })
        }

        mAdapter.setOnClickAction { clickItem ->
            mClickItemBody = clickItem
            showSetActionPop()
        }

        mAdapter.setItemClickListener { _, item, _ ->
            onClickItemFn(item)
        }
        //全选操作
        mTvChooseAll.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                // Passes the label's current text so the subclass can decide from what is shown.
                val mChooseAll = (view as TextView).text.toString()
                clickChooseAllFn(mChooseAll)
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun initValue() {
        super.initValue()
        //加载更多
        if (isUseLoadPage()) {
            (viewModel as BaseRlvListViewModel<*>).stateLiveData.observe(this, {
                mRefreshLayout.setRefreshModel(it)
            })

            (viewModel as BaseRlvListViewModel<*>).dataLiveData.observe(this, {
                // The star-projected ViewModel gives no element type, so the list is cast to
                // ArrayList<T> unchecked; a mismatch surfaces only when elements are used.
                doLoadPageResultFn(it as ArrayList<T>)
            })
        }
    }


    open fun setLoadDataResultFn(it: ArrayList<T>) {
        // mDataList gets its own copy of the elements for later search and edits, while the
        // adapter receives the given list object itself.
        mDataList.clear()
        mDataList.addAll(it)
        mEmptyView.setEmptyView(it.isEmpty())
        mAdapter.setData(it, false)
    }

    open fun doLoadPageResultFn(it: ArrayList<T>) {
        // Page 1 replaces everything and updates the empty view; later pages append to both lists
        // without touching it. Example: 10 items on page 1 and then 10 on page 2 leave 20 rows.
        if ((viewModel as BaseRlvListViewModel<*>).pageNum == 1) {
            mDataList.clear()
            mDataList.addAll(it)
            mAdapter.setData(it, false)
            mEmptyView.setEmptyView(it.isEmpty())
        } else {
            mDataList.addAll(it)
            mAdapter.addData(it)
        }
    }

    open fun getRlvSpanCount(): Int {
        return 1
    }

    override fun initView() {
        super.initView()
        // Hidden at start so no empty message shows before the first result arrives.
        mEmptyView.setEmptyView(false)
        if (isUseFindFunc()) {
            mClearEditText.visible()
        }
        mLlSelectTipContainer.visibleOrGone(isShowSelectTip())
        mTvChooseAll.visibleOrGone(isShowAllChoose())
        mSelectLine.visibleOrGone(isShowSelectLine())

        if (isUseLoadPage()) {
            mRefreshLayout.setHeadAndFooterStyle(this)
            mRefreshLayout.setRefreshModel(0)
        }

        // The span count is passed to init only when it is above 1; otherwise the one-argument
        // overload is used.
        if (getRlvSpanCount() > 1) {
            mRlvView.init(mAdapter, getRlvSpanCount())
        } else {
            mRlvView.init(mAdapter)
        }
    }


}

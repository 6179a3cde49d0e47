/*
 * Lets the user pick contacts for a moment and hand the picks back to the caller as an activity
 * result. The caller passes the full list (DATA), the current picks (SELECTLIST) and a request
 * code. When DATA is present, the adapter shows every contact, a toolbar item toggles select-all,
 * and the search box filters by name. When DATA is absent, the adapter shows the picks themselves,
 * the title reflects include or exclude visibility, and other clicks open SearchBaseActivity,
 * whose returned contacts are merged in. The toolbar, item clicks, search and returned results all
 * edit the shared selectList, and updateSelectionUi then updates the toolbar label and the confirm
 * count.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.view.EmptyView
import com.pelnono.basemoments.R
import com.pelnono.basemoments.adapter.ContactsSelectAdapter
import com.pelnono.basemoments.databinding.ActivityUserSelectMomentsBinding
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.ui.SearchBaseActivity
import com.yh.app_core.log.Logger
import java.io.Serializable

/**
 * 选择联系人列表
 */
class MomentsSelectUserActivity : Hilt_MomentsSelectUserActivity<ActivityUserSelectMomentsBinding>() {
    /**
     * Full contact list from the DATA extra. When it is null, the screen runs in the mode where
     * the adapter lists selectList directly (see getData).
     */
    private var fans: List<ContactEntity>? = null//全部
    /**
     * Current picks, shared by every handler. It is replaced wholesale by the SELECTLIST extra and
     * returned unchanged on done.
     */
    var selectList = arrayListOf<ContactEntity>()//已经选择的
    lateinit var adapter: ContactsSelectAdapter

    /**
     * Only created when fans is non-null. Its bottomTx serves both as the toolbar label and as the
     * state that ISALL is derived from.
     */
    private var headEntity: HeadEntity? = null

    lateinit var searchEidt: EditText
    override fun getLayoutId() = R.layout.activity_user_select_moments

    override fun initToolbar() {
        // The label read here is the one shown before the tap. Every branch first clears
        // selectList. all_select refills it, and the cancel branch leaves it empty.
        toolbar?.setItemClickListener { _, it, _ ->
            selectList.clear()
            when (it.bottomTx) {
                getString(R.string.all_select) -> {//表示需要全选
                    // With no search text the whole fans list is selected. Otherwise only the
                    // filtered rows in adapter.list are selected.
                    if (TextUtils.isEmpty(adapter.searchContent)) {
                        selectList.addAll(fans!!)
                    } else {
                        selectList.addAll(adapter.list)
                    }
                }
                getString(R.string.all_select_cancel) -> {//表示需要取消全选
                    Logger.log(getString(R.string.all_select_cancel))
                }
            }
            // Every fan, filtered or not, gets isCheck set to whether anything is selected. With
            // search "an" matching 2 of 10, selectList holds 2 while all 10 are flagged checked.
            for (i in 0..fans!!.size - 1) {
                fans!![i].isCheck = !selectList.isEmpty()
            }
            adapter.notifyDataSetChanged()
            updateSelectionUi()
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        // Each extra is cast to ArrayList. A missing extra leaves the field at its default.
        intent.getSerializableExtra(DATA)?.let { fans = it as (ArrayList<ContactEntity>) }
        intent.getSerializableExtra(SELECTLIST)?.let { selectList = it as (ArrayList<ContactEntity>) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (fans == null) {//需要根据属性，选择指定用户
            // The default falls back to the companion requestCode last stored by startActivity.
            if (intent.getIntExtra(REQUEST_CODE, requestCode) == SELECT_UNUSERS2) {
                setHeadTitle(R.string.exclude_visible)
            } else {
                setHeadTitle(R.string.include_visible)
            }
        } else {
            setHeadTitle(R.string.my_fans)
            headEntity = HeadEntity(getString(R.string.iconfont_management), 1)
            headEntity?.run {
                // The label starts as cancel when nothing is picked or everything is picked, and
                // as all_select otherwise.
                if (selectList.isEmpty() || fans!!.size == selectList.size) {
                    bottomTx = getString(R.string.all_select_cancel)
                } else {
                    bottomTx = getString(R.string.all_select)
                }
            }
            val rightList = arrayListOf<HeadEntity>().apply { add(headEntity!!) }
            toolbar?.rightList = rightList
        }
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
        // Reads the lateinit adapter, so it must already be assigned by this point or Kotlin
        // throws.
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
        searchEidt = findViewById(R.id.tv_search_hint_text)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        updateSelectionUi()
        setViews(clickListener, b.momentUserSelectDone, searchEidt!!)

        // The row view's selected state drives the toggle, then the label and count are refreshed.
        adapter.setItemClickListener { v, m, _ ->
            toggleSelection(v, m)
            updateSelectionUi()
        }
        //根据文本内容，变化数据源
        searchEidt.addTextChangedListener(object : TextWatcher {
            // Runs after every edit and always clears selectList first.
            override fun afterTextChanged(s: Editable?) {
                val content: String = s.toString()
                adapter.searchContent = content
                selectList.clear()
                // Empty text restores the full list with every contact checked and selected, e.g.
                // 10 fans gives 10 picks.
                if (TextUtils.isEmpty(content)) {//恢复为初始状态
                    fans?.let { all ->
                        all.forEach {
                            it.isCheck = true
                        }
                        adapter.list = all as (ArrayList<ContactEntity>)
                        selectList.addAll(adapter.list)
                    }
                } else {//变化为实际状态
                    // Non-empty text keeps contacts whose showName contains it (case-sensitive).
                    // It unchecks all of them and leaves the selection empty.
                    val newList = arrayListOf<ContactEntity>()
                    fans?.forEach {
                        it.isCheck = false
                        if (it.showName.contains(content)) {
                            newList.add(it)
                        }
                    }
                    adapter.list = newList
                }
                // Re-attaches the adapter so the swapped list is shown.
                findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.baseRecyclerView)?.init(adapter)
                updateSelectionUi()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Logger.log("beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Logger.log("onTextChanged")
            }
        })
    }

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v.id) {
                R.id.moment_user_select_done -> {
                    val intent = Intent()
                    intent.putExtra(DATA, fans as Serializable?)
                    // ISALL is true when the label reads cancel, meaning updateSelectionUi found
                    // adapter.list and selectList the same size.
                    intent.putExtra(ISALL, headEntity?.bottomTx == getString(R.string.all_select_cancel))
                    intent.putExtra(SELECTLIST, selectList)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                else -> {
                    // Other registered clicks, the search box included, open a contact search only
                    // when no full list was passed. Its result arrives in onActivityResult.
                    if (fans == null) {
                        SearchBaseActivity.startActivity(this@MomentsSelectUserActivity, 1)
                    }
                }
            }
        }
    }

    /**
     * 切换勾选并更新已选列表。
     */
    private fun toggleSelection(v: View, item: ContactEntity) {
        v.isSelected = !v.isSelected
        item.isCheck = v.isSelected
        if (!v.isSelected) {
            val iterator = selectList.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().id == item.id) {
                    iterator.remove()
                    break
                }
            }
        } else {
            selectList.add(item)
        }
    }

    /**
     * 将返回的人员中尚未选择的追加到已选列表。
     */
    private fun addUnselectedContacts(list: ArrayList<ContactEntity>) {
        val newList = arrayListOf<ContactEntity>()
        list.forEach { usr ->
            var flag = false
            for (i in 0..selectList.size - 1) {
                if (usr.id == selectList[i].id) {
                    flag = true
                    break
                }
            }
            if (!flag) {
                newList.add(usr)
            }
        }
        selectList.addAll(newList)
    }

    /**
     * 更新全选文案和确认按钮数量。
     */
    private fun updateSelectionUi() {
        // The label is only tracked when fans exists. It compares sizes, not contents, so 5 rows
        // with 5 picks reads as all selected.
        fans?.let {
            if (adapter.list.size == selectList.size) {
                headEntity?.bottomTx = getString(R.string.all_select_cancel)
            } else {
                headEntity?.bottomTx = getString(R.string.all_select)
            }
            // Index 0 is the single headEntity item placed in rightList.
            toolbar?.toolbarAdapter?.notifyItemChanged(0)
        }
        // The confirm count is updated in both modes.
        b.selectMomentsText.text = getString(R.string.confirm_size, "" + selectList.size)
    }

    override fun getData() {
        // Chooses the adapter source by mode: selectList itself when fans is null, otherwise fans.
        fans ?: let { adapter.list = selectList }
        fans?.let { adapter.list = it as ArrayList<ContactEntity> }
    }


    companion object {
        const val DATA = "DATA"
        const val ISALL = "ISALL"
        const val SELECTLIST = "SELECTLIST"
        const val REQUEST_CODE = "REQUEST_CODE"

        const val SELECT_USERS = 9916
        //排除部分可见
        const val SELECT_UNUSERS2 = 9917
        const val SELECT_UNUSERS = 9918
        /**
         * A process-wide copy of the last request code, written by startActivity and read as the
         * fallback in initView.
         */
        var requestCode = 0

        /**
         * Both lists may be null, in which case the corresponding extras are null and
         * getIntentData keeps its defaults.
         */
        fun startActivity(activity: Activity, fans: ArrayList<ContactEntity>?, selectList: ArrayList<ContactEntity>?, requestCode: Int) {
            val intent = Intent(activity, MomentsSelectUserActivity::class.java)
            intent.putExtra(DATA, fans)
            intent.putExtra(SELECTLIST, selectList)
            intent.putExtra(REQUEST_CODE, requestCode)
            this.requestCode = requestCode
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Merges contacts returned under the "data" key. An empty selection takes them all, and
     * otherwise addUnselectedContacts skips ids already picked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            val list = data?.getSerializableExtra("data") as ArrayList<ContactEntity>
            if (selectList.isEmpty()) {
                selectList.addAll(list)
            } else {
                addUnselectedContacts(list)
            }
            adapter.notifyDataSetChanged()
            updateSelectionUi()
        }
    }
}

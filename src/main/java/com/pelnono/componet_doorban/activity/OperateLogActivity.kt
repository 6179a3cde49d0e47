/*
 * Shows a community's operation log in a pull-to-refresh, pageable list, lets the user revoke an
 * entry, and filters loaded entries by nickname as text is typed. The community from the intent
 * supplies the keyword the view model queries with, and getData triggers the first refresh.
 * Observers in initValue push footer state, list data and revoke results into the layout and
 * adapter. A tapped entry is kept in clickItemBody so the later revoke result can update that same
 * object.
 */
package com.pelnono.componet_doorban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.setHeadAndFooterStyle
import com.pelnono.base.extensions.setRefreshModel
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.ClearEditText
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.OperateLogAdapter
import com.pelnono.componet_doorban.databinding.ActivitySearchPageBinding
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.OperateLogEntity
import com.pelnono.componet_doorban.viewmodel.OperateLogViewModel
import javax.inject.Inject

class OperateLogActivity : Hilt_OperateLogActivity<ActivitySearchPageBinding, OperateLogViewModel>(),
    TextWatcher {

    @Inject
    lateinit var operateLogAdapter: OperateLogAdapter

    private lateinit var searchEditText: ClearEditText

    private lateinit var communityBody: CommunityEntity

    private var searchKeyword: String? = null
    /**
     * Assigned on each adapter click; the recall dialog and the revoke observer both read it, so
     * they rely on a click having happened first.
     */
    private lateinit var clickItemBody: OperateLogEntity

    override fun getLayoutId(): Int {
        return R.layout.activity_search_page
    }

    override fun getVModel(): Class<OperateLogViewModel> {
        return OperateLogViewModel::class.java
    }

    override fun getIntentData() {
        super.getIntentData()
        // The key matches the one written by startActivity below. The keyword must be set here,
        // before getData calls refreshLogs.
        communityBody = intent.getSerializableExtra("extra_data_model") as CommunityEntity
        viewModel.setKeyword(communityBody.id)
    }

    override fun getData() {
        super.getData()
        viewModel.refreshLogs()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.operate_log_text)
        searchEditText = findViewById(R.id.edt_search_bar)
        b.baseRefreshLayout.setHeadAndFooterStyle(this)
        b.baseRefreshLayout.setRefreshModel(0)
        b.baseEmptyView.setEmptyView(false)
        b.baseRecyclerView.init(operateLogAdapter)
    }

    override fun initValue() {
        super.initValue()

        viewModel.footerStateLiveData.observe(this) {
            b.baseRefreshLayout.setRefreshModel(it)
        }

        viewModel.logListLiveData.observe(this) {
            operateLogAdapter.setData(it)
            b.baseEmptyView.setEmptyView(it.isEmpty())
        }

        viewModel.revokeResultLiveData.observe(this) {
            // Only a successful revoke changes anything; a false result leaves the list as it is.
            if (it) {
                // Mark the clicked entry as recalled
                clickItemBody.status = 2
                // The entry object was changed in place and its position is not tracked, so the
                // whole list is redrawn.
                operateLogAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        searchEditText.addTextChangedListener(this)
        b.baseRefreshLayout.setOnRefreshListener {
            viewModel.refreshLogs()
        }
        b.baseRefreshLayout.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }

        operateLogAdapter.onClickAction = {
            clickItemBody = it

            showRecallDialog()
        }
    }

    private fun showRecallDialog() {
        val list = ArrayList<BottomActionItemModel>()
        list.add(BottomActionItemModel(getString(R.string.recall_operate_text), 1))
        // Offers a single recall action titled with the entry's handleDesc, or the generic operate
        // text when that is null; choosing it revokes by id, and the outcome arrives through
        // revokeResultLiveData.
        PopBottomActionDialog(
            this, clickItemBody.handleDesc ?: getString(R.string.operate), list,
        ) {
            viewModel.revokeLog(clickItemBody.id)
        }.showAtBottom(window.decorView)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        searchKeyword = s.toString()
        // Switches the refresh layout's mode between the two codes depending on whether a query is
        // present.
        b.baseRefreshLayout.setRefreshModel(if (s.isNullOrEmpty()) 0 else 1)

        // Filter the loaded entries locally by the user's nickname
        val logList = ArrayList<OperateLogEntity>()
        // Filters only entries already held in viewModel.logList, with no new request. The match
        // is case-sensitive: with nicknames "Alice" and "Bob", typing "li" keeps only Alice.
        // Entries with a null user or nickname are always dropped, even when the query is empty.
        viewModel.logList.forEach() {
            it.user?.let { user ->
                if (user.NickName?.contains(s.toString()) == true) {
                    logList.add(it)
                }
            }
        }
        operateLogAdapter.setData(logList, false)
        b.baseEmptyView.setEmptyView(logList.isEmpty())
    }

    companion object {
        /**
         * Passes the community under the key that getIntentData reads back.
         */
        fun startActivity(context: Context, mCommunityBody: CommunityEntity) {
            val intent = Intent(context, OperateLogActivity::class.java)
            intent.putExtra("extra_data_model", mCommunityBody)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the user's name cards in a list with a bottom "add card" button, and keeps that list in
 * step with a NameCardViewModel and the edit screen. getData builds the view model, starts the
 * load and observes two streams: the full card list, which replaces the adapter data, and deleted
 * ids, which are removed from the current rows. Row clicks choose share, delete or edit by the
 * clicked view's id. Cards returned from the edit screen are merged into the adapter list in
 * onActivityResult, without a reload.
 */
package com.pelnono.imbase.ui.activity.nameCard

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseActivity
import com.pelnono.base.view.EmptyView
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.CardListAdapter
import com.pelnono.imbase.model.NameCardModel
import com.pelnono.imbase.viewmodel.NameCardViewModel
import com.yh.app_core.log.Logger

class NameCardListActivity : BaseActivity() {
    private lateinit var viewModel: NameCardViewModel
    private lateinit var listAdapter: CardListAdapter

    lateinit var nameCardModel:NameCardModel

    override fun getLayoutId(): Int {
        return R.layout.activity_base_list
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menuData = arrayListOf(
                BottomMenuEntity(R.string.iconfont_add_contacts, R.string.add_card))
        getBottomToolBar()?.setBottomMenus(menuData)
        // Only one menu entry is set, so the click ignores which item was tapped and always opens
        // a blank editor.
        getBottomToolBar()?.setItemClickListener { view, model, position ->
            //跳转到编辑名片
            NameCardEditActivity.startActivity(this)

        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        setHeadTitle(getString(R.string.business_card))

        listAdapter = CardListAdapter()
        findViewById<RecyclerView>(R.id.baseRecyclerView)?.apply {
            init(listAdapter)
        }

        // Pull-to-refresh is turned off, so the list changes only through the view model observers
        // and returned edit results.
        findViewById<SwipeRefreshLayout>(com.pelnono.media.R.id.baseRefreshLayout)?.isEnabled = false
    }

    override fun bindEventListener() {
        super.bindEventListener()
        listAdapter.setItemClickListener { view, model, _ ->
            when {
                view.id == R.id.ll_share_card -> {
                    //分享
                    Logger.log("ll_share_card")
                }
                view.id == R.id.ll_delete_card -> {
                    //删除
                    val dialog = CommonConfirmDialog(this)
                    dialog.setData(getString(R.string.confirm_dele_namecard))
                    dialog.setConfirmText(R.string.sure_del, true)
                    // The card is deleted only after the user confirms, and this list is not
                    // changed here. The row goes away when the view model emits the id on
                    // deletedId.
                    dialog.setSureResponse {
                        viewModel.deleteNameCard(model.id)
                    }
                    dialog.show()
                }
                else -> {
                    //编辑
                    NameCardEditActivity.startActivity(this, model)
                }
            }
        }
    }


    override fun getData() {
        super.getData()
        // The delete handler set in bindEventListener reads viewModel when a click happens, so
        // this assignment must come before any row click.
        viewModel = ViewModelProviders.of(this).get(NameCardViewModel::class.java)
        viewModel.loadNameCards()
        // Each emission replaces the whole adapter list, so local inserts or removals are lost at
        // the next load.
        viewModel.nameCards.observe(this, Observer {
            setViewDataFn(it as ArrayList<NameCardModel>)
        })
        viewModel.deletedId.observe(this, Observer {
            // An iterator is used so rows can be removed during the loop. Every row with the
            // matching id goes, not only the first.
            val iterator = listAdapter.list.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                if (it == next.id) {
                    iterator.remove()
                }
            }
            listAdapter.notifyDataSetChanged()
        })
    }

    private fun setViewDataFn(data: ArrayList<NameCardModel>) {
        listAdapter.setData(data)
        // An empty list shows the no-data state, and any other list hides it.
        findViewById<EmptyView>(R.id.baseEmptyView)?.setState(if (data.isEmpty()) EmptyView.Status.NO_DATA else EmptyView.Status.DISMISS)
    }
    
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, NameCardListActivity::class.java));
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 11256 is handled. The row whose id matches the returned
        // card is replaced; otherwise the card is inserted at the top.
        if (resultCode == Activity.RESULT_OK && requestCode == 11256) {
            val sendMsgData: NameCardModel? = data?.getParcelableExtra("data")
            sendMsgData?.also {
                // Example: rows with ids [5, 7] and a returned id of 9 give no match, so the list
                // becomes [9, 5, 7]. A returned id of 7 replaces the second row in place.
                var notice = true
                val list = listAdapter.list
                val index = list.indexOfFirst { it.id == sendMsgData.id }
                if (index >= 0) {
                    notice = false
                    list[index] = sendMsgData
                }
                if (notice) {
                    listAdapter.list.add(0, sendMsgData)
                    // The list cannot be empty after an insert, so the empty view is hidden.
                    findViewById<EmptyView>(R.id.baseEmptyView)?.setState(EmptyView.Status.DISMISS)
                }
                listAdapter.notifyDataSetChanged()
            }
        }
    }
}

/*
 * Lets the user pick personnel types from the local dictionary table and hands the picks back to
 * the calling screen. The caller starts it through startActivityForResult with the ids already
 * chosen under "extra_data_list". getData loads the entries on the IO dispatcher, pre-checks those
 * ids and shows the list on the main thread. Taps toggle each entry's isCheck flag, and the
 * confirm button returns the checked DictionarieInfo objects, not ids, under the same key with
 * RESULT_OK.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import com.pelnono.base.common.AppManager
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.device.R
import com.pelnono.monitor.adapter.TracePeopleTypeAdapter
import com.pelnono.monitor.vm.GaitViewModel
import com.pelnono.user.db.UserDb
import com.pelnono.user.model.entity.DictionarieInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TracePeopleTypeListActivity : BaseRlvListActivity<DictionarieInfo, GaitViewModel>() {

    /**
     * Ids to show as already checked; getIntentData replaces this list with the caller's list, and
     * getData reads it.
     */
    private var selectedTypeIds = arrayListOf<Int>()

    override fun getIntentData() {
        super.getIntentData()
        val typeList: ArrayList<Int> = intent.getSerializableExtra("extra_data_list") as ArrayList<Int>
        selectedTypeIds = typeList
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.choose_personnel_title)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_btn_text)
    }

    override fun showBottomToolBar(): Boolean = true

    override fun bindEventListener() {
        super.bindEventListener()
        bottomToolBar?.apply {
            setBtnActionListener {
                confirmSelection()
            }
        }
    }

    override fun onClickItemFn(item: DictionarieInfo) {
        super.onClickItemFn(item)
        // The check state lives on the entry itself, so only this item is redrawn.
        item.isCheck = !item.isCheck
        notifyItemDataFn(item)
    }

    override fun getData() {
        super.getData()
        // Load the personnel types off the main thread, pre-check the ones passed in, then show them
        lifecycleScope.launch(Dispatchers.IO) {
            var list = UserDb.instance().dictionarieInfoDao().queryAllInfoByType(8) as ArrayList<DictionarieInfo>
            list.forEach {
                if (selectedTypeIds.contains(it.id)) {
                   it.isCheck = true
                }
            }
            // The adapter has to be updated on the main thread, so the result is switched back
            // there.
            withContext(Dispatchers.Main) {
                setLoadDataResultFn(list)
            }
        }
    }

    override fun getAdapter(): TracePeopleTypeAdapter = TracePeopleTypeAdapter()

    private fun confirmSelection() {
        val intent = Intent()
        // Kotlin's filter builds an ArrayList, so the cast below holds and the list can go into
        // the intent as a Serializable extra.
        val list = mAdapter.list.filter { it.isCheck }
        intent.putExtra("extra_data_list", list as ArrayList)
        setResult(Activity.RESULT_OK, intent)
        AppManager.instance().removeActivity(this)
    }

    companion object {

        /**
         * Callers match this code in onActivityResult to pick up the returned selection.
         */
        const val REQUEST_CODE = 30526

        fun startActivityForResult(activity: Activity, typeList: ArrayList<Int>) {
            val intent = Intent(activity, TracePeopleTypeListActivity::class.java)
            intent.putExtra("extra_data_list", typeList)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

}

/*
 * Shows the face-user records passed in by the launching intent, fills in each record's nickname
 * and avatar, and filters the list by distribution status. getIntentData reads the list, then
 * initView either shows it at once when empty or calls loadData, which starts the user lookups on
 * an IO coroutine and then hands the list to the base list activity on the main thread. The
 * toolbar's one bottom menu opens a status dialog whose choice refilters mDataList into the
 * adapter and relabels that menu.
 */
package com.pelnono.device.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.device.R
import com.pelnono.device.adapter.FaceDistributionStatusAdapter
import com.pelnono.device.model.entity.FaceUserName
import com.pelnono.device.viewmodel.DeviceViewModel
import com.pelnono.user.utils.UserCheckUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 功能描述：人脸分配状态
 *
 */
class FaceDistributionStatusActivity :
    BaseRlvListActivity<FaceUserName, DeviceViewModel>() {
    companion object {
        /**
         * The extra key must match the one read in getIntentData.
         */
        fun startActivity(mContext: Context, mFaceUserList: ArrayList<FaceUserName>) {
            val intent = Intent(mContext, FaceDistributionStatusActivity::class.java)
            intent.putExtra("extra_data_list", mFaceUserList)
            mContext.startActivity(intent)
        }
    }

    private var faceUserList = ArrayList<FaceUserName>()

    /**
     * The same instance is given to the toolbar and later relabelled in place, so it must not be
     * replaced.
     */
    private val statusMenuEntity by lazy {
        BottomMenuEntity(R.string.iconfont_form_select, R.string.all_text)
    }

    private fun loadData() {
        showDialog()
        lifecycleScope.launch(Dispatchers.IO) {
            loadUserInfo(0)
            withContext(Dispatchers.Main) {
                dismissDialog()
                setLoadDataResultFn(faceUserList)
            }
        }
    }

    /**
     * Status 0 maps to distributed and 1 to not distributed; -1, null or any other value falls
     * back to the all label.
     */
    private fun getStatusTextRes(status: Int?): Int {
        return when (status) {
            0 -> R.string.already_distribute_text
            1 -> R.string.not_distribute_text
            else -> R.string.all_text
        }
    }

    /**
     * Each lookup starts only inside the previous one's callback, so records are handled one at a
     * time in list order until index reaches the size. A missing hgId is looked up as 0, and a
     * null user clears the name and avatar.
     */
    private fun loadUserInfo(index: Int) {
        if (index < faceUserList.size) {
            UserCheckUtils.getInstance().loadUser(faceUserList[index].hgId ?: 0L) {
                faceUserList[index].mUserName = it?.NickName
                faceUserList[index].mUserAvatar = it?.Avatar
                loadUserInfo(index + 1)
            }
        }
    }

    private fun showStatusDialog() {
        val list = ArrayList<BottomActionItemModel>()
        // -1 stands for all, and each value comes back to the dialog callback as pos.
        list.add(BottomActionItemModel(getString(getStatusTextRes(-1)), -1))
        list.add(BottomActionItemModel(getString(getStatusTextRes(0)), 0))
        list.add(BottomActionItemModel(getString(getStatusTextRes(1)), 1))
        PopBottomActionDialog(
            this,
            getString(R.string.select),
            list
        ) { pos ->
            if (pos == -1)
                // Choosing 1, for example, keeps only records whose status is 1, the
                // not-distributed ones.
                mAdapter.setData(mDataList, false)
            else mAdapter.setData(ArrayList(mDataList.filter { item ->
                item.status == pos
            }), false)
            mEmptyView.setEmptyView(mAdapter.list.isEmpty())
            statusMenuEntity.text = getStatusTextRes(pos)
            // Index 0 is the only menu, the status one.
            secondToolBar?.notifyMenuAdapter(0)
        }.showAtBottom(window.decorView)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        secondToolBar?.setItemClickListener { _, _, _ -> showStatusDialog() }
    }

    override fun getIntentData() {
        super.getIntentData()
        faceUserList = intent.getSerializableExtra("extra_data_list") as ArrayList<FaceUserName>
    }

    override fun initSecondToolbar() {
        super.initSecondToolbar()
        secondToolBar?.setBottomMenus(arrayListOf(statusMenuEntity))
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle("人脸下发状态")
        // An empty list skips the loading dialog and the lookups.
        if (faceUserList.isEmpty()) setLoadDataResultFn(faceUserList)
        else loadData()
    }

    override fun filterCondition(item: FaceUserName, searchText: String): Boolean {
        // A record with no name never matches, and matching is case-sensitive.
        return item.mUserName?.contains(searchText) ?: false
    }

    override fun getAdapter(): FaceDistributionStatusAdapter {
        return FaceDistributionStatusAdapter()
    }

    override fun showSecondToolbar(): Boolean {
        return true
    }

    override fun isUseFindFunc(): Boolean {
        return true
    }

}

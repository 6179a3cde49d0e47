/*
 * Shows the internal line list observed from InternalLineViewModel in a favourite-contacts adapter
 * and keeps the refresh state in step with it. Each resume runs invalidate, which works out the
 * empty or loaded state from what the adapter already holds. Each list emission replaces the
 * adapter data when it is non-null and then updates that state again.
 */
package com.pelnono.imbase.internal_line.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.App
import com.pelnono.base.common.RefreshState
import com.pelnono.base.model.GetUserInfo
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.adapter.FavoriteContactsAdapter
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imbase.viewmodel.video.VideoChatBaseViewModel
import com.pelnono.imdb.db.table.GroupTable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 拨号, 收藏联系人
 */
@AndroidEntryPoint
class FavoriteContactsActivity : Hilt_FavoriteContactsActivity<GroupTable, InternalLineViewModel>() {

    /**
     * Injected by Hilt and returned from adapter(), so the base class and checkList work on the
     * same list.
     */
    @Inject
    lateinit var adapterExt: FavoriteContactsAdapter
    var statueType = 0
    var isCreator = false
    var chatId = 0L
    var roomId = 0L

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, FavoriteContactsActivity::class.java)
            context.startActivity(intent)
        }
    }

    /** 内线列表 */
    override fun adapter(): FavoriteContactsAdapter =
        adapterExt

    override fun getVModel() = InternalLineViewModel::class.java

    /**
     * 我的userId
     */
    val getUserInfo: GetUserInfo = App.getInstance().getUserInfo
    /**
     * Created only on first access, through a ViewModelProvider scoped to this activity.
     */
    private val videoChatViewModel: VideoChatBaseViewModel by lazy {
        ViewModelProvider(this).get(VideoChatBaseViewModel::class.java)
    }
    /**
     * Read once, when the activity object is constructed, from the app-wide user info.
     */
    val myUserId: Long = getUserInfo.id

    override fun invalidate() {
        super.invalidate()

        // Reports the state for whatever the adapter holds at this moment, without waiting for new
        // data.
        checkList()
    }

    override fun onResume() {
        super.onResume()
        invalidate()
    }

    override fun getLayoutId() = R.layout.activity_internal_line_list

    override fun getData() {
        super.getData()

        //内线列表
        viewModel.internalLineList.observe(this) {
            //赋值
            if (null != it) {
                // A null emission keeps the previous rows, but checkList below still runs.
                adapterExt.setData(it, false)
            }
            checkList()
        }
    }

    override fun showBottomToolBar(): Boolean {
        return statueType >= 0
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.favorite_contacts_)
    }

    private fun checkList() {
        if (adapterExt.list.isEmpty()) {
            refreshFinished(RefreshState.NO_DATA)
        } else {
            refreshFinished(RefreshState.SUCCEED)
        }
    }
}

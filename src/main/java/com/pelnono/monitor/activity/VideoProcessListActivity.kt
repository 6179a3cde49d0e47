/*
 * Lists video process records from VideoProcessViewModel in the base list screen and keeps the
 * list in step with two actions. The bottom toolbar's single menu opens VideoProcessAddActivity
 * for a result, and a returned entity is inserted at the top. The set-action popup asks the view
 * model to stop the clicked item. When stoppedId emits, that item and its active channels are
 * marked locally rather than reloaded.
 */
package com.pelnono.monitor.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.ui.BaseRlvListActivity
import com.pelnono.device.R
import com.pelnono.monitor.adapter.VideoProcessListAdapter
import com.pelnono.monitor.entity.VideoProcessEntity
import com.pelnono.monitor.viewmodel.VideoProcessViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoProcessListActivity : BaseRlvListActivity<VideoProcessEntity, VideoProcessViewModel>() {

    companion object{
        fun startActivity(mContext: Context){
            val intent = Intent(mContext, VideoProcessListActivity::class.java)
            mContext.startActivity(intent)
        }
    }
    override fun bindEventListener() {
        super.bindEventListener()

        bottomToolBar?.setItemClickListener { _, _, _ ->
            VideoProcessAddActivity.startActivity(this)
        }
    }

    override fun getData() {
        viewModel.loadVideoProcesses()
    }

    override fun showSetActionPop() {
        super.showSetActionPop()
        // Requests a stop for mClickItemBody, the item the base class recorded as clicked; the
        // local status change waits for stoppedId.
        viewModel.stopVideoProcess(mClickItemBody.id)
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBottomMenus(arrayListOf(
            BottomMenuEntity(R.string.iconfont_jiaohao, getString(R.string.add_process_record_text))
        ))
    }

    override fun initValue() {
        super.initValue()
        viewModel.videoList.observe(this){
            setLoadDataResultFn(it)
        }

        viewModel.stoppedId.observe(this){
            // The emitted id isn't read. Whatever mClickItemBody holds when the value arrives is
            // set to status 3, along with each of its channels at status 0 or 1, and then only
            // that row is redrawn.
            mClickItemBody.processStatus = 3
            (mClickItemBody as VideoProcessEntity).channelList
                .filter { chn -> chn.processStatus == 0 || chn.processStatus == 1 }.forEach {
                it.processStatus = 3
            }
            notifyItemDataFn(mClickItemBody)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(Activity.RESULT_OK == resultCode && VideoProcessAddActivity.REQUSET_CODE == requestCode){
            data?.apply {
                getSerializableExtra("data")?.also {
                    val entity = it as VideoProcessEntity
                    // The new record goes to position 0. The scroll is launched on
                    // Dispatchers.Main, which dispatches it to run after this callback returns
                    // rather than inline.
                    addPositionItem(0, it)
                    lifecycleScope.launch(Dispatchers.Main) {
                        mRlvView.scrollToPosition(0)
                    }
                }
            }
        }
    }

    override fun getAdapter(): VideoProcessListAdapter {
        return VideoProcessListAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.video_process_title)
    }
}

/*
 * Pages a post feed by a time cursor: loadPage sends the page bean and attaches comment summaries
 * to the posts, then deliverPage passes the list to the caller and moves the cursor to the last
 * post's createTime. lastRequestTime stops the same cursor from being sent twice, and a failure
 * clears it so the request can be retried. On page 1, for some feed types, posts still being
 * published locally are put first and sent again. onScrolled triggers loads and reset clears the
 * cursor.
 */
package com.pelnono.basemoments.viewmodel

import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnono.base.App
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.MomentsDb
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.DiscussModel
import com.pelnono.basemoments.utils.DisPatchMomentsUtils
import com.pelnono.user.model.PageBean

import com.pelnono.basemoments.repository.ApiClient

/**
 * 加载数据生命周期管理model
 */
open class ListViewModel : ComementViewModel<ContentModel>() {
    /**
     * Holds the cursor of the last request sent; it is null before any request and after a
     * failure.
     */
    var lastRequestTime :Long? = null

    override val pageSize: Int
        get() = 20

    /**
     * Slack added to the onScrolled trigger so more data is requested before the end is reached.
     */
    val prefetchDistance = 5

    val pageBean = PageBean(pageSize)

    override fun loadPage(page: Int, onResponse: (list: ArrayList<ContentModel>?) -> Unit) {
        // The first request uses the server time as its cursor, and later ones use the createTime
        // set by deliverPage.
        if(pageBean.time == null){
            //第一次的情况下，初始化时间
            pageBean.time = App.instance.serverTime
        }
        // A second request for the same time is dropped without calling onResponse, so the
        // callback fires at most once per time value unless the earlier request failed.
        if (lastRequestTime == pageBean.time){
            return
        }
        lastRequestTime = pageBean.time
        add(
                ApiClient.service.searchDynamic(pageBean.getBody()).subscribeBy({
                        val dyList = it?.dyList
                        val discussNumsBeanList = it?.discussNumsBeanList
                        // A post with no matching summary keeps its current commentsBean, and the
                        // list is delivered either way, even when it is null.
                        if(it!= null && dyList != null && discussNumsBeanList != null){
                            bindComments(it.dyList!!,discussNumsBeanList)
                        }
                        deliverPage(page, dyList, onResponse)
                    },
                    { lastRequestTime = null; onResponse(null) },
                    false
                )
        )
    }

    private fun deliverPage(page: Int, dyList:  ArrayList<ContentModel>?, onResponse: (list: ArrayList<ContentModel>?) -> Unit) {
        roomIoMain({
            // 第一页并且类型为1或3时，才插入正在发布未发布成功的动态信息
            if (page == 1 && !App.instance.getUserInfo.isDefaultToken() && (pageBean.type == 1 || pageBean.type == 3)) {
                val publishList = MomentsDb.instance().dynamicDao().queryAllPublish()
                insertPublishList(publishList, dyList)
            }
        }) {
            onResponse(dyList)

            //将时间改为服务器响应结果的最后一条的时间
            if (!dyList.isNullOrEmpty()) {
                // When the page is empty the cursor does not move, so later loadPage calls with
                // the same cursor are dropped by the lastRequestTime check.
                pageBean.time = dyList[dyList.size - 1].createTime
            }
        }
    }

    /**
     * 插入正在发送的动态信息
     */
    private fun insertPublishList(publishList: List<ContentModel>?, dyList:  ArrayList<ContentModel>?) {
                if (publishList?.isNotEmpty() == true) {
                    // Local posts go before the server posts, so they show at the top of page 1.
                    dyList?.addAll(0, publishList)
                    roomIoMain({
                        // 取出上传表中的第一条记录
                        MomentsDb.instance().dylistDao().getFirst()
                    }) {
                        publishList.forEach { model ->
                            // 重新进入后发送动态更新服务器数据
                            // A post with files still in the upload queue is published by the
                            // queue once its last file is done.
                            if (model != null && DisPatchMomentsUtils.getInstance().uploadList.none { it.trackId.toString() == model.dynamicNo }) {
                                DisPatchMomentsUtils.getInstance().publishModel(model)
                            }
                        }
                    }
                }
            }

    open fun onScrolled(layoutManager:LinearLayoutManager,adapter:BaseNormalAdapter<ContentModel>){
        val itemCount = layoutManager.itemCount
        // 最后一个可见的position，如果 最后一个可见的position 加加载数据的前几个 >= 数据总数（如果到达了最后一个的情况下），
        // 那么就加载更多
        if (layoutManager.findLastVisibleItemPosition() + layoutManager.childCount + prefetchDistance >= itemCount) {
            // This always passes page 2, so loads from scrolling never insert local posts.
            loadPage(2) { list ->
                if (list.isNullOrEmpty()) {
                    // The warning shows only when the adapter holds more than one page (over 20
                    // items), so a short first page ends without it.
                    if (adapter.list.size > pageSize) {
                        ToastUtils.warn(adapter.context.getString(R.string.no_more_dynamic))
                    }
                } else {
                    adapter.addData(list)
                }
            }
        }
    }

    fun bindComments(contentModels:List<ContentModel>,commentsBeans:List<DiscussModel>){
        for(contentModel in contentModels){
            for (discussModel in commentsBeans){
                // Only the first summary with the same dynamicNo is attached.
                if(contentModel.dynamicNo == discussModel.dynamicNo){
                    contentModel.commentsBean = discussModel
                    break
                }
            }
        }
    }

    override fun reset(){
        // Clearing the cursor makes the next loadPage start again from the server time.
        pageBean.time = null
        super.reset()
    }
}

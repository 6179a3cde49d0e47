/*
 * Loads one person's moments page by page, using the createTime of the last loaded item as a time
 * cursor in pageBean. setPersonId should be called before loading, because its value is sent with
 * each logged-in request. lastRequestTime allows one request per cursor until a page moves the
 * cursor forward or a failure clears it.
 */
package com.pelnono.basemoments.viewmodel

import androidx.lifecycle.viewModelScope
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.isDefaultToken
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.basemoments.db.table.ContentModel
import kotlinx.coroutines.launch
import com.pelnono.basemoments.repository.ApiClient

/**
 *  @fileName MomentsPersonPageViewModel.kt
 *  @description  个人背景页面
 **/
class MomentsPersonPageViewModel : ListViewModel() {
    /**
     * Stays null until setPersonId is called, and is copied into pageBean.data for each logged-in
     * request.
     */
    private var personId: Long? = null

    fun setPersonId(target: Long?) {
        this.personId = target
    }

    override fun loadPage(page: Int, onResponse: (ArrayList<ContentModel>?) -> Unit) {
        // The first request starts from the server time. Later requests reuse the createTime of
        // the last item returned.
        if (pageBean.time == null) {
            pageBean.time = App.instance.serverTime
        }
        // A repeated cursor means a request with this cursor is pending or came back empty, so the
        // call returns without invoking onResponse.
        if (lastRequestTime == pageBean.time) {
            return
        }
        lastRequestTime = pageBean.time
        // 未登录
        if (App.instance.getUserInfo.isDefaultToken()) {
            // Without a login no request is made. The callback gets a list with one ContentModel
            // whose only set field is aType 2, and the cursor never moves here, so later calls
            // stop at the check above.
            viewModelScope.launch {
                val list = ArrayList<ContentModel>()
                val title = ContentModel()
                title.aType = 2
                list.add(title)
                onResponse(list)
            }
        } else {
            pageBean.data = personId
            add(
                ApiClient.service.findUser(pageBean.getBody()).subscribeBy(
                    { data ->
                        val dyList = data?.dyList
                        val discussNums = data?.discussNumsBeanList
                        if (dyList != null && discussNums != null) {
                            // 重新封装评论
                            bindComments(data.dyList, discussNums)
                        }
                        // 回调
                        onResponse(dyList)
                        // 最后一条动态回调时间
                        if (!dyList.isNullOrEmpty()) {
                            // Advances the cursor. For example, items created at 900, 850 and 800
                            // make the next request send 800 as its time.
                            pageBean.time = dyList[dyList.size - 1].createTime
                        }
                    },
                    {
                        // 失败的情况
                        lastRequestTime = null
                        // lastRequestTime was cleared just above, so the same cursor can be
                        // requested again.
                        onResponse(null)
                    })
            )
        }
    }
}

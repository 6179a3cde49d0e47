/*
 * Loads the user's feedback complaints page by page, supplying each page to BaseListViewModel
 * through the loadPage callback.
 */
package com.pelnono.user.viewmodel

import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.viewmodel.BaseListViewModel
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.PageBean
import com.pelnono.user.model.entity.FeedBackInfoEntity

/**
 * @Description 投诉列表
 */
class ComplaintListViewModel : BaseListViewModel<FeedBackInfoEntity>() {
    /**
     * One PageBean is reused for every request, so its page number is overwritten before each
     * call.
     */
    private val pageBean = PageBean(pageSize)

    override fun loadPage(
        pageNumber: Int,
        function: ((ArrayList<FeedBackInfoEntity>?) -> Unit)
    ) {
        pageBean.pageNumber = pageNumber
        add(
            UserApi2.getFeedbackComplaints(
                App.instance.getUserInfo.key,
                pageBean.getBody()
            )
                .io_main()
                .subscribeBy(onResponse = {
                    it?.let {
                        // The page's list is copied into an ArrayList to match the callback type;
                        // a null list passes null, as a failure does.
                        function(it.list?.let { list -> ArrayList(list) })
                    }
                }, onFailure = {
                    function(null)
                }, isShowLoading = false)
        )
    }
}

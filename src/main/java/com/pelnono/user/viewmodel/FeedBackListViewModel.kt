/*
 * Fetches feedback entries page by page for the list base class, posting the page bean with the
 * user key and handing back the returned list, or null on failure.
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

class FeedBackListViewModel : BaseListViewModel<FeedBackInfoEntity>() {

    private val pageBean = PageBean(pageSize)

    override fun loadPage(page: Int, onResponse: (ArrayList<FeedBackInfoEntity>?) -> Unit) {
        // The one bean is reused for every page, so its page number is set before getBody builds
        // the request.
        pageBean.pageNum = page
        val flow = UserApi2.getFeedbacks(App.instance().getUserInfo.key, pageBean.getBody())
            .io_main()
        add(
            flow.subscribeBy({
                it?.let { entity -> onResponse(entity.list as ArrayList<FeedBackInfoEntity>?) }
            }, {
                onResponse(null)
            }, false)
        )
    }
}

/*
 * Sends comment delete and save requests and reports each outcome through a LiveData, with the
 * affected comment on success and null on failure.
 */
package com.pelnono.basemoments.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseListViewModel
import com.pelnono.basemoments.db.table.DiscussModel

import com.pelnono.basemoments.repository.ApiClient

abstract class ComementViewModel<billUnitList : Any> : BaseListViewModel<billUnitList>() {
    val saveResult = MutableLiveData<DiscussModel?>()
    val deleteResult = MutableLiveData<DiscussModel?>()

    /**
     * 删除评论
     */
    fun deleteDiscuss(bean: DiscussModel) {
        // Status 2 is set before the body is built so the request carries it, and the bean keeps
        // it even if the request fails.
        bean.status = 2

        val api = ApiClient.service.deleteDiscuss(bean.getBody())

        add(api.subscribeBy({ deleteResult.value = bean }, { deleteResult.value = null }))
    }

    fun saveDiscuss(bean: DiscussModel){
        val api = ApiClient.service.saveDiscuss(bean.getBody())

        add(api.subscribeBy(SaveDiscussHandler(bean, this),
            { saveResult.value = null; ToastUtils.error(it) }))
    }
}

/*
 * Sends a new or edited moment to the server. The outcome goes to the screen through beanLiveData
 * and to other listeners through EventBus. On success the id returned by the server is stored on
 * the bean before anyone is notified. On failure beanLiveData receives null instead.
 */
package com.pelnono.basemoments.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import androidx.paging.toLiveData
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.MomentsDb
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.db.table.UploadDyTable
import org.greenrobot.eventbus.EventBus
import com.yh.app_core.log.Logger
import com.pelnono.basemoments.repository.ApiClient

class PublishViewModel : BaseViewModel() {

    /**
     * Holds the submitted bean after success and null after a failure, so observers must handle
     * null.
     */
    private var beanLiveData: MutableLiveData<ContentModel> = MutableLiveData()

    fun getBeanLiveData(): MutableLiveData<ContentModel> {
        return beanLiveData
    }

    private val uploadPagedList: LiveData<PagedList<UploadDyTable>> = MomentsDb.instance().dylistDao()
        .queryAllDytables()
        .toLiveData(
            config = PagedList.Config.Builder()
                .setEnablePlaceholders(true)
                .setPageSize(200)
                .setMaxSize(20000)
                .build()
        )

    /**
     * 发布或编辑动态
     */
    fun submitDynamic(bean: ContentModel) {
        Logger.debug("${bean.aType}==== atype")
        // An aType of 3 sends the bean to editDynamic, and every other type goes to saveDynamic.
        add((if (bean.aType == 3) {
            ApiClient.service.editDynamic(bean.getBody())
        } else {
            ApiClient.service.saveDynamic(bean.getBody())
        }).subscribeBy({
            ToastUtils.success(AppManager.instance().topActivity?.getString(R.string.publish_success))
            // The response value becomes the moment's dynamicNo, so observers see the id the
            // server assigned.
            bean.dynamicNo = it!!
            beanLiveData.value = bean
            // EventBus subscribers get the result of clone(bean) on a new ContentModel, after
            // beanLiveData already holds bean.
            EventBus.getDefault().post(ContentModel().clone(bean))
        }, {
            // Null tells observers the submit failed, and the error is then shown as a toast.
            beanLiveData.value = null
            ToastUtils.error(it)
        }))
    }
}

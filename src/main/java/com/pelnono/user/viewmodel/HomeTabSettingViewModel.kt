/*
 * Loads and saves the user's home indicator apps through MiniMarketApi and exposes them to
 * observers through two LiveData fields. A load publishes the server's list to the indicator
 * field. A save publishes the caller's own list to the all-indicators field, but only after the
 * server responds. Either failure shows an error toast instead.
 */
package com.pelnono.user.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imdb.model.ApplicationInfo
import com.pelnono.user.model.MiniMarketApplicationAdd
import com.pelnono.user.repository.MiniMarketApi

class HomeTabSettingViewModel : BaseViewModel() {
    private var indicatorAppsLiveData = MutableLiveData<ArrayList<ApplicationInfo>>()
    private var allIndicatorAppsLiveData = MutableLiveData<List<ApplicationInfo>>()

    fun getIndicatorAppsLiveData(): MutableLiveData<ArrayList<ApplicationInfo>> {
        return indicatorAppsLiveData
    }

    fun getAllIndicatorAppsLiveData(): MutableLiveData<List<ApplicationInfo>> {
        return allIndicatorAppsLiveData
    }

    fun saveHomeIndicators(applicationInfos: List<ApplicationInfo>) {

        val list = ArrayList<MiniMarketApplicationAdd>()
        applicationInfos.forEach {
            // Each app is sent with its type id, id and existing sort value, with the first field
            // left null.
            list.add(MiniMarketApplicationAdd(null, it.appTypeId, it.id, it.sort))
        }
        // The whole list goes in one request.
        MiniMarketApi.service.miniMarketAddOrdelUserHomeIndicator(body = list.getBody())
            .io_main()
            .subscribeBy(
                onResponse = {
                    getAllIndicatorAppsLiveData().value = applicationInfos
                },
                onFailure = { ToastUtils.error(it) },
                false
            )
    }

    fun loadHomeIndicators() {
        MiniMarketApi.service.miniMarketHomeIndicatorApplist().io_main().subscribeBy(
            onResponse = {
                getIndicatorAppsLiveData().value = it
            },
            onFailure = { ToastUtils.error(it) },
            true
        )
    }
}

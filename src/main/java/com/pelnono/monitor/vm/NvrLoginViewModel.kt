/*
 * Works out the address used to reach an NVR device and publishes the entity through
 * entityLiveData. updateEntity picks the route by nvrType, and only type 5 can start an outside-IP
 * lookup through NvrNetApi. The lookup's answer, or a fallback, is written to doMainIp before
 * postEntity publishes the entity.
 */
package com.pelnono.monitor.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.monitor.entity.NvrLoginEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.pelnono.monitor.net.NvrNetApi

class NvrLoginViewModel : BaseViewModel() {
    private val domainLiveData = MutableLiveData<String>()
    private val ipLiveData = MutableLiveData<String>()
    val entityLiveData = MutableLiveData<NvrLoginEntity>()

    private fun postEntity(entity: NvrLoginEntity) {
        // Type 5 is set at once. Other types are set from a Main coroutine launched inside an IO
        // coroutine, so the value arrives on a later main-thread pass.
        if (entity.nvrType == 5) entityLiveData.value = entity
        else viewModelScope.launch(Dispatchers.IO) {
            viewModelScope.launch(Dispatchers.Main) {
                entityLiveData.value = entity
            }
        }
    }

    private fun fetchOutIp(entity: NvrLoginEntity, isShowLoading: Boolean) {
        val single = NvrNetApi.getOutIp(entity.doMainName.toString())
            .io_main()
        add(single.subscribeBy({
            if (!it.isNullOrEmpty()) {
                entity.doMainIp = it
                dispatchEntity(this, entity)
            }else{
                // The fallback is nvrServiceIp if it is non-empty, otherwise the domain name
                // itself. An empty lookup result and an empty service IP give doMainIp =
                // doMainName.
                entity.doMainIp = if(entity.nvrServiceIp.isNullOrEmpty()) entity.doMainName else entity.nvrServiceIp
                dispatchEntity(this, entity)
            }
        }, {
            // On failure the entity is still published, with doMainIp unchanged.
            entityLiveData.value = entity
            ToastUtils.error(it)
        }, isShowLoading))
    }

    fun updateEntity(entity: NvrLoginEntity,isShowLoading:Boolean = true) {
        when(entity.nvrType){
            5 -> if (entity.doMainName.isNullOrEmpty()) {
                entity.doMainIp = entity.nvrServiceIp
                postEntity(entity)      //域名获取不到,使用设备IP
            }else if (entity.nvrType == 3) {
                postEntity(entity)
            }else {
                fetchOutIp(entity, isShowLoading) //域名获取dopip
            }
            else -> entityLiveData.value = entity
        }
    }

    companion object {
        private fun dispatchEntity(vm: NvrLoginViewModel, entity: NvrLoginEntity) = vm.postEntity(entity)
    }
}

/*
 * On a true result, writes the captured status into the device entity and republishes that entity
 * through the view model's device LiveData. False or null leaves both untouched.
 */
package com.pelnono.device.viewmodel

import com.pelnono.device.model.entity.DeviceEntity

internal class LightStatusUpdateCallback(
    private val deviceBody: DeviceEntity,
    private val curLightStatus: String,
    private val viewModel: DeviceViewModel,
) : Function1<Boolean?, Unit> {
    override fun invoke(b: Boolean?) {
       if(b == true){
           deviceBody.deviceStatus=curLightStatus
           viewModel.deviceLiveData().value=deviceBody
       }
    }
}

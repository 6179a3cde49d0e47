/*
 * Asks the server for Alipay or WeChat Pay app-payment data for an order and posts each successful
 * reply to its own LiveData. Both pay methods take the same path. The service call goes through
 * io_main() and is then subscribed with two handlers. The success lambda sets the LiveData value.
 * A separate error-handler object shows the failure message as an error toast.
 */
package com.pelnono.pay.viewmodel

import androidx.lifecycle.MutableLiveData

import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.pay.model.entity.AlipayTradeAppEntity
import com.pelnono.pay.model.entity.OrderEntity
import com.pelnono.pay.model.entity.WxPayTradeAppEntity
import com.pelnono.pay.repository.PayApiHolder

class PayViewModel : BaseViewModel() {

    val aliPayResult = MutableLiveData<AlipayTradeAppEntity>()

    private val aliPayStatus = MutableLiveData<Any>()

    fun payByAlipay(mOrderId: Long?) {
        val single = PayApiHolder.payService.aliPayForAppPayById(mOrderId).
        io_main()
        single.subscribeBy({
            aliPayResult.value = it
        }, AliPayErrorHandler, true)
    }

    val wxPayResult = MutableLiveData<WxPayTradeAppEntity>()
    private val wxPayStatus = MutableLiveData<Any>()

    fun payByWxPay(mOrderId: Long?) {
        val single = PayApiHolder.payService.wxPayForAppPayById(mOrderId).
        io_main()
        single.subscribeBy({
            wxPayResult.value = it
        }, WxPayErrorHandler, true)
    }

    private val orders = MutableLiveData<ArrayList<OrderEntity>>()


}

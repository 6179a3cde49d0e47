package com.pelnono.pay.repository

import com.pelnono.base.App

/** The pay service, built on first use from the app's Retrofit. */
object PayApiHolder {
    val payService: PayService by lazy { App.instance.httpManager.getRetrofit()!!.create(PayService::class.java) }
}

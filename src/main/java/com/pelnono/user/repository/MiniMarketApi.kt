package com.pelnono.user.repository

import com.pelnono.base.App

/** The mini-market (applications) API on the app's Retrofit. */
object MiniMarketApi {
    val service: MiniMarketService by lazy {
        App.instance.httpManager.getRetrofit()!!.create(MiniMarketService::class.java)
    }
}

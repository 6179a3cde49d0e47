package com.pelnono.doorban.owner.repository

import com.pelnono.base.App

/** The owner service, built on first use from the app's Retrofit. */
object OwnerApi {
    val ownerService: OwnerService by lazy { App.instance.httpManager.getRetrofit()!!.create(OwnerService::class.java) }
}

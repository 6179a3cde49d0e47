package com.pelnono.idkey.repository

import com.pelnono.base.App

/** The identity-key service, built on first use from the app's Retrofit. */
object IdKeyApi {
    val service: IdKeyService by lazy { App.instance.httpManager.getRetrofit()!!.create(IdKeyService::class.java) }
}

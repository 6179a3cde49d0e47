package com.pelnono.doorban.property.repository

import com.pelnono.base.App

/** The property service, built from the app's Retrofit when first used. */
object PropertyApi : PropertyService by App.instance.httpManager.getRetrofit()!!.create(PropertyService::class.java) {
    val service: PropertyService get() = this
}

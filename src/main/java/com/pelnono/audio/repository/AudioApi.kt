package com.pelnono.audio.repository

import com.pelnono.base.App

/** The audio service, built from the app's Retrofit when first used. */
object AudioApi : AudioService by App.instance.httpManager.getRetrofit()!!.create(AudioService::class.java)

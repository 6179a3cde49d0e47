package com.pelnono.user.repository

import com.pelnono.base.App

/** The scan-to-log-in API (PC and new-device logins) on the app's Retrofit. */
object UserScanCodeApi : UserScanCodeApiService by App.instance.httpManager.getRetrofit()!!.create(UserScanCodeApiService::class.java)

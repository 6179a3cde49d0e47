package com.pelnono.user.repository

import com.pelnono.base.App

/** The app-permission API on the app's Retrofit. */
object PermissionApi : PermissionService by App.instance.httpManager.getRetrofit()!!.create(PermissionService::class.java)

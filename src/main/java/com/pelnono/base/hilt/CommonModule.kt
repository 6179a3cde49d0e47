/*
 * Supplies a user-info object whose key starts empty, and a Gson instance.
 */
package com.pelnono.base.hilt

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelnono.base.model.GetUserInfo

class CommonModule {

    fun provideUserInfo(): GetUserInfo {
        val user = GetUserInfo()
        user.key = ""

        return user
    }

    fun provideGson(): Gson {
        return GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
    }
}

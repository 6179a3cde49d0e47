/*
 * Local app entry with an icon resource, whose name doubles as the mini-app name.
 */
package com.pelnono.imbase.model.entity

import com.pelnono.type.Identifiable

data class LocalApp(var avatarRes: Int, val name: String) : Identifiable {
    override fun getMiniAppName(): String = name
}

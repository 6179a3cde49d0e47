package com.pelnono.imdb.model

import com.pelnono.hugou.R
import com.pelnono.model.TabEntity
import com.pelnono.thirdlib.tablayout.listener.CustomTabEntity
import com.pelnono.base.App

/**
 * The applications the app knows by id. An application's id is its ApplicationInfo.appId; those
 * with a tab entity can be home tabs.
 */
enum class AppId(val id: String, private val titleRes: Int = 0) {
    CHAT("chat", R.string.chat),
    APPLICATION("application", R.string.workbench),
    SMART_DEVICE_HG("smart_device_hg", R.string.home_tab_device),
    CONNECT("connect", R.string.contact),
    CHAT_COMMUNITY("chat_community"),
    PROPERTY_MANAGEMENT_PERSONNEL("property_management_personnel"),
    IM_WORK_ORDER("im_work_order"),
    CHAT_INNER("chat_inner"),
    ICHAT_DENTIFY("ichat_dentify"),
    LIBRARY_AUDIO_HG("library_audio_hg"),
    ID_KEY_HG("id_key_hg"),
    DEVICE_STATUS("device_status"),
    CHARGE_PILE_HG("charge_pile_hg");

    val appId: String
        get() = id

    fun value(): String = id

    val tabEntity: CustomTabEntity?
        get() = if (titleRes == 0) null
        else TabEntity(App.instance.getString(titleRes), R.drawable.home_tab_selected, R.drawable.home_tab_unselected)
}

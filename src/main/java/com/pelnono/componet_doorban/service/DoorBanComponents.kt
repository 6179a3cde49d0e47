package com.pelnono.componet_doorban.service

import android.app.Activity
import android.content.Context

/** Opens the community door-access app from the workbench. */
interface IOwnerDoorBan {
    fun start(activity: Activity)
}

/** Opens the community work orders from the workbench, under the given title. */
interface IWorkOrderCommunity {
    fun start(activity: Activity, title: String?)
}

/** Checks the validity of a key card or bill that a delay application names. */
interface DelayApplyKeyValidityComponent {
    fun validateKeyValidityTime(context: Context, id: String?, type: Int)
}

/** Opens the owner's key case. */
interface OwnerKeyCaseComponent {
    fun process()
}

/** The add-community page of the activity component. */
interface AddCommunityComponent

/** The invite-resident page of the activity component. */
interface InviteResidentComponent

/** The owner authorization page of the activity component. */
interface OwnerAuthDetailImpl

/** Opens the property's home page: its communities for the given scope, under the given title. */
interface PropertyHomePageComponent {
    fun openPropertyHome(context: Context, type: Int, title: String?)
}

package com.pelnono.componet_doorban.hilt

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.pelnono.base.App
import com.pelnono.componet_doorban.activity.CommunityKeyCaseActivity
import com.pelnono.componet_doorban.activity.CommunityListActivity
import com.pelnono.componet_doorban.activity.DelayApplyKeyExpiredActivity
import com.pelnono.componet_doorban.activity.PropertyCommunityListFragment
import com.pelnono.componet_doorban.activity.WorkOrderCommunityActivity
import com.pelnono.componet_doorban.service.AddCommunityComponent
import com.pelnono.componet_doorban.service.DelayApplyKeyValidityComponent
import com.pelnono.componet_doorban.service.IOwnerDoorBan
import com.pelnono.componet_doorban.service.IWorkOrderCommunity
import com.pelnono.componet_doorban.service.InviteResidentComponent
import com.pelnono.componet_doorban.service.OwnerAuthDetailImpl
import com.pelnono.componet_doorban.service.OwnerKeyCaseComponent
import com.pelnono.componet_doorban.service.PropertyHomePageComponent
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/** The door-access entries that the activity component hands to the workbench and chat. */
@Module
@InstallIn(ActivityComponent::class)
class DoorBanActivityModule {
    fun provideOwnerDoorBan(): IOwnerDoorBan = object : IOwnerDoorBan {
        override fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CommunityListActivity::class.java))
        }
    }

    fun provideWorkOrderCommunity(): IWorkOrderCommunity = object : IWorkOrderCommunity {
        override fun start(activity: Activity, title: String?) {
            WorkOrderCommunityActivity.startActivity(activity, title)
        }
    }

    fun provideDelayApplyKeyValidity(): DelayApplyKeyValidityComponent = object : DelayApplyKeyValidityComponent {
        override fun validateKeyValidityTime(context: Context, id: String?, type: Int) {
            DelayApplyKeyExpiredActivity.startActivity(context, id, type)
        }
    }

    fun provideOwnerKeyCase(): OwnerKeyCaseComponent = object : OwnerKeyCaseComponent {
        override fun process() {
            App.instance.startActivity(
                Intent(App.instance, CommunityKeyCaseActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    fun provideAddCommunity(): AddCommunityComponent = object : AddCommunityComponent {}

    fun provideInviteResident(): InviteResidentComponent = object : InviteResidentComponent {}

    fun provideOwnerAuthDetail(): OwnerAuthDetailImpl = object : OwnerAuthDetailImpl {}

    fun providePropertyHomePage(): PropertyHomePageComponent = object : PropertyHomePageComponent {
        override fun openPropertyHome(context: Context, type: Int, title: String?) {
            PropertyCommunityListFragment.startActivity(context, type, title)
        }
    }
}

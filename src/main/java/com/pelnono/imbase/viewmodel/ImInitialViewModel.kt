package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.imbase.api.ImBaseApi
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.user.api.UserApi2
import com.pelnono.user.model.GetUserRelationshipEntity
import com.pelnono.user.viewmodel.InitialViewModel
import kotlin.concurrent.thread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ImInitialViewModel : InitialViewModel() {

    val groups = MutableLiveData<ArrayList<GroupTable>>()

    /**
     * On failure groups is set to null, so observers must treat null as a failed load.
     */
    fun loadGroupList() {
        ImBaseApi
            .getGroupList(App.instance.getUserInfo.key)
            .io_main().subscribeBy(GroupListCallback, { groups.value = null }).apply(::add)
    }

    object GroupListCallback : (ArrayList<GroupTable>?) -> Unit {
        override fun invoke(list: ArrayList<GroupTable>?) {
            // A null list is dropped and the database is left untouched.
            list ?: return
            // Insert runs on a new thread, not on the thread that delivered the callback.
            thread { ImDb.instance().groupDao().insert(list) }
        }
    }

    val alertConfig = MutableLiveData<AlertConfigTable>()


    /**
     * Failure posts null to alertConfig, the same way loadGroupList does for groups.
     */
    fun loadUserAlertConfig() {
        ImBaseApi.getUserAlertConfig(App.instance.getUserInfo.key)
            .io_main()
            .subscribeBy(AlertConfigCallback, { alertConfig.value = null }).apply(::add)
    }

    object AlertConfigCallback : (AlertConfigTable?) -> Unit {
        override fun invoke(config: AlertConfigTable?) {
            config ?: return
            // Order matters: saveAlertConfig takes no argument, so the new config must be set
            // before saving.
            GlobalScope.launch {
                MessageListManager.instance.setAlertConfig(config)
                MessageListManager.instance.saveAlertConfig()
            }
        }
    }

    /**
     * The key relationships the signed-in user holds with others and others with them, answered on the
     * main thread once saved to Room as fetchUserRelations saves them, from which the caller reloads its copies.
     */
    fun getRelationships(onResponse: (GetUserRelationshipEntity) -> Unit) {
        UserApi2.getUserRelationship(App.instance.getUserInfo.key).io_main().subscribeBy({ relations ->
            relations?.let { UserRelationHandler { GlobalScope.launch(Dispatchers.Main) { onResponse(it) } }(it) }
        }, { }).apply(::add)
    }

    /** The relationships (blocked users among them) into Room. */
    fun getBlackList() = fetchUserRelations(null)

    // The home page asks for these at start; no page reads an answer to them, so they request nothing.
    fun getSystemSetting() {}

    fun getAsrServerInfo() {}

    fun getQuickLoginConfig() {}

    fun getLatestMessage() {}
}

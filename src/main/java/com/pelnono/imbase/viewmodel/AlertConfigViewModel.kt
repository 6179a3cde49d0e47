/*
 * Sends pin, do-not-disturb, alert-switch and add-way changes to the IM API under the signed-in
 * user's key. After a successful sticky or disturb call, the change is mirrored in the stored
 * alert config and in the message-list item with the same objectId. Sticky and disturb results
 * reach the UI by re-posting the caller's AdapterSwitchPostModel on switchPostLiveData, while
 * switch-style settings report through a Boolean callback. Each subscription is handed to the base
 * class's add(). The stored-config write runs in roomIoMain's queryRoom block, and the list-item
 * update and LiveData post run in its success block.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.api.ImApiServiceImpl
import com.pelnono.imbase.db.table.AlertConfigTable
import com.pelnono.imbase.group.MessageListManager
import com.pelnono.imbase.model.entity.AdapterSwitchPostModel
import com.pelnono.imbase.model.entity.Sticky

class AlertConfigViewModel : BaseViewModel() {

    /**
     * Gets the model passed to removeSticky, setUserDisturb or addSticky only after both the
     * server call and the local save have finished; on failure only a snackbar is shown and
     * nothing is posted.
     */
    val switchPostLiveData = MutableLiveData<AdapterSwitchPostModel>()

    /**
     * Unpins sticky on the server, then drops the stored entry with the same objectId and
     * objectType. Then the list item's top flag is set to 0 and model is re-posted on the main thread.
     */
    fun removeSticky(sticky: Sticky, model: AdapterSwitchPostModel) {
        val observable =
            ImApiServiceImpl.removeSticky(
                App.instance.getUserInfo.key,
                sticky.getBody()
            ).io_main()

        add(
            observable.subscribeBy(
                onResponse = {
                    roomIoMain(queryRoom = {
                        val alertConfigTable =
                            MessageListManager.instance.getAlertConfig() ?: AlertConfigTable()
                        val list: ArrayList<Sticky> = alertConfigTable.stickyList
                        list.find {
                            it.objectId == sticky.objectId && it.objectType == sticky.objectType
                        }?.run {
                            // The matched entry is removed from the stored list in place; if no
                            // entry matches both objectId and objectType, the list is saved
                            // unchanged.
                            list.remove(this)
                            return@run
                        }
                        alertConfigTable.stickyList = list
                        MessageListManager.instance.saveAlertConfig()
                    }, success = {
                        setStickyTopLocally(sticky, false)
                        switchPostLiveData.value = model
                    })
                },
                onFailure = { SnackBarUtils.showSnackBar(it) },
                isShowLoading = true
            )
        )
    }

    /**
     * Sends the disturb setting. After the write, the list item's disturb is set to operationType == 0, so 0 turns
     * disturb on there.
     */
    fun setUserDisturb(sticky: Sticky, model: AdapterSwitchPostModel) {
        val observable =
            ImApiServiceImpl.setUserDisturbConfig(
                App.instance.getUserInfo.key,
                sticky.getBody()
            ).io_main()

        add(observable.subscribeBy({
            roomIoMain(
                queryRoom = {
                    val alertConfigTable =
                        MessageListManager.instance.getAlertConfig() ?: AlertConfigTable()
                    val list: ArrayList<Sticky> = alertConfigTable.userDisturbConfigs
                    if (!updateMatchingSticky(list, sticky, false) && sticky.operationType == 0) {
                        // A new entry is appended only when nothing matched and operationType is
                        // 0; an unmatched sticky with operationType 1 leaves the list as it was,
                        // while a matched one with operationType 1 is removed inside
                        // updateMatchingSticky.
                        list.add(sticky)
                    }
                    alertConfigTable.userDisturbConfigs = list
                    MessageListManager.instance.saveAlertConfig()
                },
                success = {
                    MessageListManager.instance.loadMsgListItem(sticky.objectId) {
                        it?.let {
                            it.disturb = sticky.operationType == 0
                            MessageListManager.instance.saveMsgList(it, 4)
                        }
                    }
                    switchPostLiveData.value = model
                }
            )
        }, {
            SnackBarUtils.showSnackBar(it)
        }))
    }

    /**
     * Copies the operation type onto the entry matching [sticky] and removes it from [list]
     * unless the operation type is 0.
     * Returns true if such an entry was found, otherwise [found].
     */
    private fun updateMatchingSticky(list: ArrayList<Sticky>, sticky: Sticky, found: Boolean): Boolean {
        // Starts from the caller's flag, so passing true gives true even without a match; both
        // callers here pass false.
        var has = found
        list.find {
            it.objectId == sticky.objectId && it.objectType == sticky.objectType
        }?.run {
            this.operationType = sticky.operationType
            has = true
            // A matched entry stays with its type set to 0 and is dropped for any other type; for
            // example, operationType 2 removes it.
            if (sticky.operationType != 0) list.remove(this)
        }
        return has
    }

    /**
     * Pins sticky on the server, then updates or appends the stored sticky entry through
     * updateMatchingSticky and sets the list item's top flag to 1 before re-posting model. An
     * unmatched sticky is stored only when its operationType is 0.
     */
    fun addSticky(sticky: Sticky, model: AdapterSwitchPostModel) {
        val observable =
            ImApiServiceImpl.addSticky(
                App.instance.getUserInfo.key,
                sticky.getBody()
            ).io_main()

        add(
            observable.subscribeBy(
                onResponse = {
                    roomIoMain(queryRoom = {
                        val alertConfigTable =
                            MessageListManager.instance.getAlertConfig() ?: AlertConfigTable()
                        val list = alertConfigTable.stickyList
                        if (!updateMatchingSticky(list, sticky, false) && sticky.operationType == 0) {
                            list.add(sticky)
                        }
                        alertConfigTable.stickyList = list
                        MessageListManager.instance.saveAlertConfig()
                    }, success = {
                        setStickyTopLocally(sticky, true)
                        switchPostLiveData.value = model
                    })
                },
                onFailure = {
                    SnackBarUtils.showSnackBar(it)
                },
                isShowLoading = true
            )
        )
    }

    /**
     * Writes top as 1 or 0 onto the message-list item found by objectId and saves it; a missing
     * item is skipped.
     */
    private fun setStickyTopLocally(sticky: Sticky, top: Boolean) {
        MessageListManager.instance.loadMsgListItem(sticky.objectId) {
            it?.let {
                it.top = if (top) 1 else 0
                MessageListManager.instance.saveMsgList(it, 3)
            }
        }
    }

    /**
     * Sends the single-entry map {key: value} and answers through response with value on success
     * or its negation on failure, so a caller can restore a toggled switch; for example, value
     * true that fails yields response(false).
     */
    fun modifyAlertConfig(key: String, value: Boolean, response: (Boolean) -> Unit) {
        val map = HashMap<String, Any>()
        map[key] = value
        val observable =
            ImApiServiceImpl.modifyAlertConfig(
                App.instance.getUserInfo.key,
                map.getBody()
            ).io_main()

        add(observable.subscribeBy({
            response(value)
        }, {
            response(!value)
        }))
    }

    /**
     * Sends {AddWay: addWay, Value: value} and reports through response like modifyAlertConfig:
     * value on success, !value on failure.
     */
    fun setAddWay(addWay: Int, value: Boolean, response: (Boolean) -> Unit) {
        val map = HashMap<String, Any>()
        map["AddWay"] = addWay
        map["Value"] = value
        val observable =
            ImApiServiceImpl.setAddWay(
                App.instance.getUserInfo.key,
                map.getBody()
            ).io_main()

        add(observable.subscribeBy({
            response(value)
        }, {
            response(!value)
        }))
    }
}

/*
 * Runs the server side of a temporary group video call: creating the room, inviting members,
 * joining and leaving, each through one ImBaseApi request. Every step logs its start and outcome
 * under VideoChatManager's log tag. Each outcome is written into a dedicated LiveData that the
 * call screen observes. createRoom publishes a room id, and inviteToRoom and joinRoom take a
 * groupId. When create or invite fails, only a snackbar is shown. When join or exit fails, a value
 * is also published so observers are told of it.
 */
package com.pelnono.imbase.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.extensions.toJson
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.api.ImBaseApi
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.entity.BriefGroupExitEntity
import com.pelnono.imdb.db.kurento.entity.RoomJoinEntity
import com.yh.app_core.log.Logger
import java.util.ArrayList

class VideoChatViewModel : BaseViewModel() {

    private val roomIdLiveData = MutableLiveData<Long?>()

    /**
     * The payload is Void, so success is signalled only by a null value arriving, not by any
     * content.
     */
    private val inviteLiveData = MutableLiveData<Void?>()
    private val joinRoomLiveData = MutableLiveData<ArrayList<RoomJoinEntity>?>()
    private val exitLiveData = MutableLiveData<String>()

    fun getInviteResult(): MutableLiveData<Void?> {
        return inviteLiveData
    }

    fun getRoomId(): MutableLiveData<Long?> {
        return roomIdLiveData
    }

    fun getJoinRoomResult(): MutableLiveData<ArrayList<RoomJoinEntity>?> {
        return joinRoomLiveData
    }

    fun getExitResult(): MutableLiveData<String> {
        return exitLiveData
    }

    fun createRoom(dao: CreateGroupDao) {

        // The DAO is logged as JSON before the same object is serialized into the request body.
        Logger.log(VideoChatManager.instance().logTag(), "创建临时群--createRoom:${dao.toJson()}")
        val disposable =
            ImBaseApi.create(
                segment,
                App.instance.getUserInfo.key,
                dao.getBody()
            ).io_main()
        add(disposable.subscribeBy({
            Logger.log(VideoChatManager.instance().logTag(), "创建临时群--成功")
            getRoomId().value = it
        }, {
            Logger.log(VideoChatManager.instance().logTag(), "创建临时群--失败$it")
            SnackBarUtils.showSnackBar(it)
        }, true))
    }

    fun inviteToRoom(groupId: Long, dao: CreateGroupDao) {
        Logger.log(VideoChatManager.instance().logTag(), "邀请临时群--add:${dao.toJson()}")
        val disposable =
            ImBaseApi.add(
                segment, App.instance.getUserInfo.key,
                groupId, dao.getBody()
            ).io_main()
        add(disposable.subscribeBy({
            Logger.log(VideoChatManager.instance().logTag(), "邀请临时群--成功")
            getInviteResult().value = it
        }, {
            Logger.log(VideoChatManager.instance().logTag(), "邀请临时群--失败$it")
            SnackBarUtils.showSnackBar(it)
        }))
    }

    fun joinRoom(groupId: Long) {
        Logger.log(VideoChatManager.instance().logTag(), "加入临时群--joinRoom:${groupId}")
        val disposable =
            ImBaseApi.joinRoom(
                segment, App.instance.getUserInfo.key,
                groupId
            ).io_main()
        add(disposable.subscribeBy({
            Logger.log(VideoChatManager.instance().logTag(), "加入临时群--成功")
            getJoinRoomResult().value = it
        }, {
            Logger.log(VideoChatManager.instance().logTag(), "加入临时群--失败${it}")
            // An empty error message suppresses the snackbar but not the null published below.
            if (it.isNotEmpty())
                SnackBarUtils.showSnackBar(it)
            // Null is published on every failure, so observers can tell a failed join from no
            // answer yet. This means they must null-check the list.
            getJoinRoomResult().value = null
        }, true))
    }

    fun exitRoom(entity: BriefGroupExitEntity) {

        Logger.log(VideoChatManager.instance().logTag(), "退出临时群--exitRoom:${entity.toJson()}")
        // Unlike the other calls in this class, no segment is passed here.
        val disposable =
            ImBaseApi.exitRoom(
                App.instance.getUserInfo.key, entity.getBody()
            ).io_main()
        add(
            disposable.subscribeBy({
                Logger.log(VideoChatManager.instance().logTag(), "退出临时群--成功")
                getExitResult().value = it
            }, {
                Logger.log(VideoChatManager.instance().logTag(), "退出临时群--失败")
                // A failure writes the error string into the same LiveData as success and shows no
                // snackbar. Observers therefore get one value either way, but the type alone does
                // not tell success from failure.
                getExitResult().value = it
            })
        )
    }
}

/*
 * Starts a recall of an internal-line group call, either from a message event or from a selected
 * short-number record. Both entry points skip the recall while a call is in progress. Both build
 * an InternalLineVideoParam and pass it to loadShortNumbs. That method fetches the group's short
 * numbers and extensions and copies each number and name onto its matching extension. It then
 * opens the call-setup screen on the top activity, passing the extensions and a CreateGroupDao
 * built from the same param. On a request failure only a toast is shown.
 */
package com.pelnono.imbase.viewmodel.video

import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.internal_line.model.entity.GetShortNumbExtInfo
import com.pelnono.imbase.internal_line.model.entity.GetShortNumbs
import com.pelnono.imbase.internal_line.model.param.InternalLineVideoParam
import com.pelnono.imbase.internal_line.ui.InternalLineVideoCallSetActivity
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.dto.CreateGroupDao
import com.pelnono.imbase.kurento.model.dto.OtherParam
import com.pelnono.imbase.kurento.model.entity.ImGroupUser
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import events.MessageEvent
import repository.ShortGroupRepository
import repository.ShortGroupSource

/**
 * @descript:内部线路重新呼叫
 */
class InternalLineRecallVideoChatViewModel : VideoChatBaseViewModel() {

    /**
     * 根据消息事件重新呼叫
     */
    fun onRecallMessage(event: MessageEvent) {
        // 正在通话中则不处理
        if (VideoChatManager.instance().isInCall()) return
        // The remark's JSON payload becomes the call parameters; a missing remark or payload, or a
        // null parse result, means nothing is loaded.
        val systemRemark = event.getMessage().remark?.publicObjectString?.fromJson(InternalLineVideoParam::class.java)
        systemRemark?.let { loadShortNumbs(it) }
    }

    /**
     * 开始重新呼叫短号
     */
    fun startRecall(info: GetShortNumbExtInfo) {
        if (VideoChatManager.instance().isInCall()) return
        // Only id, name and user id are set, so briefGroupType keeps its default and that default
        // becomes the CreateGroupDao type.
        val systemRemark = InternalLineVideoParam()
        systemRemark.groupTableId = info.id
        systemRemark.groupTableName = info.name
        systemRemark.userId = info.userId
        loadShortNumbs(systemRemark)
    }

    /**
     * 获取群组短号列表
     */
    fun loadShortNumbs(systemRemark: InternalLineVideoParam) {
        // The subscription is handed to the base view model's add. On success the merge and screen
        // launch run in order. An error only shows a toast, and no screen opens.
        add(
            ShortGroupRepository.getShortNumbList(ShortGroupSource.getHeaders(), systemRemark.groupTableId)
                .io_main()
                .subscribeBy({
                    // A null response gives an empty number list, so every extension keeps its own
                    // short-number fields.
                    val shortNumbList = it?.shortNumbs ?: arrayListOf()
                    val myShortNumberExts = matchShortNumbExts(it, shortNumbList)
                    openCallSetActivity(systemRemark, myShortNumberExts)
                }, { ToastUtils.error(it) })
        )
    }

    /**
     * 匹配短号扩展列表
     */
    private fun matchShortNumbExts(
        it: GetShortNumbs?,
        shortNumbList: ArrayList<SetShortNumbEntity>
    ): ArrayList<GetShortNumbExtEntity> {
        // The response's own list is returned and its entries are changed in place. A null
        // response or field gives a new empty list, so the setup screen opens with no entries.
        val list = it?.shortNumberExts ?: arrayListOf()
        list.forEach { fillShortNumb(shortNumbList, it) }
        return list
    }

    /**
     * 填充短号信息
     */
    private fun fillShortNumb(
        shortNumbList: ArrayList<SetShortNumbEntity>,
        shortNumber: GetShortNumbExtEntity
    ) {
        // Because forEach is inline, return leaves fillShortNumb at the first id match. For
        // extension shortNumbId 7 and list ids [3, 7, 7], the second element is copied and the
        // third is ignored. With no match, nothing changes.
        shortNumbList.forEach {
            if (shortNumber.shortNumbId == it.id) {
                shortNumber.shortNumb = it.shortNumb
                shortNumber.shortNumbName = it.name
                return
            }
        }
    }

    /**
     * 打开呼叫设置页面
     */
    private fun openCallSetActivity(
        systemRemark: InternalLineVideoParam,
        myShortNumberExts: ArrayList<GetShortNumbExtEntity>
    ) {
        // The invited user list holds exactly one entry: the user id carried by the param.
        val newGroupUser = arrayListOf<ImGroupUser>()
        val newImGroupUser = ImGroupUser()
        newImGroupUser.userId = systemRemark.userId
        newGroupUser.add(newImGroupUser)
        // If there is no top activity, nothing is opened and no message is shown.
        AppManager.instance().getTopActivity()?.let {
            InternalLineVideoCallSetActivity.startActivity(
                it,
                myShortNumberExts,
                buildCreateGroupDao(newGroupUser, systemRemark),
                systemRemark.groupTableId,
                systemRemark.userId
            )
        }
    }

    /**
     * The short-number and user fields of the nested remark stay unset here. Only type, group id
     * and group name are copied. The group id is also passed as a string to OtherParam.init.
     */
    private fun buildCreateGroupDao(
        users: ArrayList<ImGroupUser>?,
        systemRemark: InternalLineVideoParam
    ): CreateGroupDao {
        return CreateGroupDao().apply {
            type = systemRemark.briefGroupType
            // The users argument is always non-null from openCallSetActivity, so imGroupUsers is
            // always replaced.
            users?.let { imGroupUsers = it }
            otherParam = OtherParam().init(systemRemark.groupTableId.toString()).apply {
                remarkInternalLine = InternalLineVideoParam().apply {
                    briefGroupType = systemRemark.briefGroupType
                    groupTableId = systemRemark.groupTableId
                    groupTableName = systemRemark.groupTableName
                }
            }
        }
    }

}

/*
 * This view model sends internal-line and short-number requests through InternalLineApi, and one
 * account lookup through UserApi. Each request is wrapped with io_main and subscribeBy, and handed
 * to add so BaseViewModel keeps the subscription. A success publishes the response to a
 * MutableLiveData field that the UI observes, and a failure shows ToastUtils.error. The list
 * loaders also post null on failure so observers can clear their views. loadShortNumbs publishes
 * two lists from one response: the group's short numbers, and the extensions after each one gets
 * its matching number and name copied in.
 */
package com.pelnono.imbase.internal_line.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.App
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.imbase.internal_line.model.entity.EmptyEntity
import com.pelnono.imbase.internal_line.model.entity.GetInfoByCodeEntity
import com.pelnono.imbase.internal_line.model.entity.GetShortNumbExtInfo
import com.pelnono.imbase.internal_line.model.entity.GetShortNumbs
import com.pelnono.imbase.internal_line.model.param.AddShortGroupQRParam
import com.pelnono.imbase.internal_line.model.param.BatchJoinParam
import com.pelnono.imbase.internal_line.model.param.DialParam
import com.pelnono.imbase.internal_line.model.param.InternalLineParam
import com.pelnono.imbase.internal_line.model.param.InviteParam
import com.pelnono.imbase.internal_line.model.param.RemoveParam
import com.pelnono.imbase.internal_line.model.param.SetShortNumbExtParam
import com.pelnono.imbase.internal_line.model.param.SetShortNumbParam
import com.pelnono.imbase.model.param.InvitePersonnelsParam
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.model.entity.AddressBooksAccount
import com.pelnono.user.model.param.CheckAccountParam
import lineapi.InternalLineApi
import lineapi.getToken
import com.yh.app_core.log.Logger
import userapi.UserApi

class InternalLineViewModel : BaseViewModel() {
    //内线群列表
    val internalLineList = MutableLiveData<ArrayList<GroupTable>>()
    //创建内线群结果通知
    val createGroupResult = MutableLiveData<GroupTable>()
    //移除成员
    private val removeParam = MutableLiveData<RemoveParam>()
    //获取群邀请信息
    private val infoByCode = MutableLiveData<GetInfoByCodeEntity>()
    //成员邀请
    val inviteResult = MutableLiveData<Void>()
    /**
     * Holds the string that addQrCode receives from the server.
     */
    val qrCode = MutableLiveData<String>()
    // 短号码扩展信息列表
    val shortNumbExts = MutableLiveData<ArrayList<GetShortNumbExtEntity>>()
    //设置个人短号返回
    val setShortNumbResult = MutableLiveData<EmptyEntity>()
    //设置短号扩展返回	管理短号修改
    val updateShortNumbExtResult = MutableLiveData<EmptyEntity>()
    //设置短号扩展返回  设置开通情况时的修改
    val updateShortNumbExtNaResult = MutableLiveData<Boolean>()

    private val shortNumb = MutableLiveData<SetShortNumbEntity>()
    //    加入内线群成功
    val joinResult = MutableLiveData<GroupTable>()
    /** 群短号列表 **/
    val shortNumbs = MutableLiveData<ArrayList<SetShortNumbEntity>>()
    /** 群短号扩展列表 **/
    val groupShortNumbExts = MutableLiveData<ArrayList<GetShortNumbExtEntity>>()
    //创建短号返回
    val createShortNumbResult = MutableLiveData<Void>()
    private val qrParam = MutableLiveData<AddShortGroupQRParam>()
    private val emptyResult = MutableLiveData<EmptyEntity>()
    //取号快速呼叫结果
    val dialShortNumbResult = MutableLiveData<GetShortNumbExtEntity>()
    //直接呼叫
    val dialResult = MutableLiveData<GetShortNumbExtEntity>()

    //短号码扩展信息
    val shortNumbExtInfo = MutableLiveData<GetShortNumbExtInfo>()
    //批量加入结果
    val batchJoinResult = MutableLiveData<Void>()

    //通讯录邀请
    val accounts = MutableLiveData<ArrayList<AddressBooksAccount>>()

    /**
     * Looks up accounts by sending the check param as the request body. On success it replaces
     * accounts through a direct value assignment, and LiveData only allows that on the main
     * thread.
     */
    fun queryAccountsByMobile(param: CheckAccountParam){
        val sign = UserApi.getUserByMobiles(phone = "", key = App.instance.getUserInfo.key, body = param.getBody(), option = "Hugou")
        add(sign.io_main()
            .subscribeBy({
                accounts.value = it
            }, {
                ToastUtils.error(it)
            }, true)
        )
    }

    /**
     * Posts the invite response, which is typed Void, to inviteResult. Observers therefore only
     * learn that the call succeeded.
     */
    fun inviteMembers(param: InviteParam) {
        val source = InternalLineApi
        add(source.invite(getToken(), param.getBody())
            .io_main()
            .subscribeBy({
                inviteResult.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * Authenticates with the user's key from App instead of getToken(). On success it only writes
     * a log line and publishes no LiveData, so the UI gets no result from this call.
     */
    fun invitePersonnels(personnelsParam: InvitePersonnelsParam){
        val token: String = App.instance.getUserInfo.key
        add(InternalLineApi.invitePersonnelByMobile(token = token, body = personnelsParam.getBody())
            .io_main()
            .subscribeBy({
                Logger.log("邀请成功")
            }, {
                ToastUtils.error(it)
            }))
    }

    /**
     * Joins the short-number group shortNumbId and posts the returned GroupTable to joinResult.
     */
    fun joinShortNumb(shortNumbId: Long, param: InternalLineParam) {
        add(InternalLineApi.joinShortGroup(getToken(), shortNumbId = shortNumbId, body = param.getBody())
            .io_main()
            .subscribeBy({
                joinResult.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun setShortNumb(shortNumbId: Long, param: SetShortNumbParam) {
        add(InternalLineApi.setShortNumb(getToken(), shortNumbId = shortNumbId, body = param.getBody())
            .io_main()
            .subscribeBy({
                setShortNumbResult.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * Edits the extensions of shortNumbId and reports through updateShortNumbExtResult. This keeps
     * the result apart from updateShortNumbExt, which edits by extension id.
     */
    fun setShortNumbExt(shortNumbId: Long, extParam: SetShortNumbExtParam) {
        add(InternalLineApi.setShortNumbExt(getToken(), shortNumbId = shortNumbId, body = extParam.getBody())
            .io_main()
            .subscribeBy({
                updateShortNumbExtResult.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * Takes an extension id and passes no token to setShortNumbExtNA. The Boolean response goes to
     * updateShortNumbExtNaResult and not to updateShortNumbExtResult.
     */
    fun updateShortNumbExt(shortNumbExtId: Long, extParam: SetShortNumbParam) {
        add(InternalLineApi.setShortNumbExtNA(shortNumbExtId, body = extParam.getBody())
            .io_main()
            .subscribeBy({
                updateShortNumbExtNaResult.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * On failure, shortNumbExts receives null after the toast, so observers must accept a null
     * list.
     */
    fun loadShortNumbExts(shortNumbId: Long) {
        add(InternalLineApi.shortNumbExtList(getToken(), shortNumbId = shortNumbId)
            .io_main()
            .subscribeBy({
                shortNumbExts.postValue(it)
            }, {
                ToastUtils.error(it)
                shortNumbExts.postValue(null)
            }))
    }

    /**
     * Fetches the group's short numbers once and derives two LiveData values from that one
     * response.
     */
    fun loadShortNumbs(groupId: Long) {
        add(InternalLineApi.shortNumbList(getToken(), groupId = groupId)
            .io_main()
            .subscribeBy({
                // A null response becomes an empty list, so shortNumbs never holds null after a
                // success.
                val list = it?.shortNumbs ?: arrayListOf()
                shortNumbs.postValue(list)
                // The merge edits the extension entities inside the response itself.
                // groupShortNumbExts therefore sees them with shortNumb and shortNumbName already
                // filled.
                val mergeShortNumbExtList = mergeShortNumbExts(it, list)
                groupShortNumbExts.postValue(mergeShortNumbExtList)
            }, {
                // Both lists are cleared to null together, so the two observers stay consistent
                // after an error.
                shortNumbs.postValue(null)
                groupShortNumbExts.postValue(null)
                ToastUtils.error(it)
            }))
    }

    fun addQrCode(param: AddShortGroupQRParam) {
        add(InternalLineApi.addQRCode(getToken(), body = param.getBody())
            .io_main()
            .subscribeBy({
                qrCode.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * Uses the user's key from App as the token. The Void result is set directly on
     * batchJoinResult, which requires the main thread.
     */
    fun batchJoin(shortnumbid: Long, param: BatchJoinParam){
        add(InternalLineApi.batchJoinShortGroup(App.instance.getUserInfo.key, shortNumbId = shortnumbid, body = param.getBody())
            .io_main()
            .subscribeBy({
                batchJoinResult.value = it
            }, { ToastUtils.error(it) }))
    }

    fun createInternalLine(param: InternalLineParam) {
        add(InternalLineApi.createInternalLine(getToken(), param.getBody())
            .io_main()
            .subscribeBy({
                createGroupResult.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * The Void response only signals success through createShortNumbResult.
     */
    fun createShortNumb(param: SetShortNumbParam) {
        add(InternalLineApi.createShortNumb(getToken(), body = param.getBody())
            .io_main()
            .subscribeBy({
                createShortNumbResult.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * dial takes a free DialParam body, while dialShortNumb below calls by short-number id. Each
     * posts to its own LiveData.
     */
    fun dial(param: DialParam) {
        add(InternalLineApi.dial(getToken(), body = param.getBody())
            .io_main()
            .subscribeBy({
                dialResult.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun dialShortNumb(shortNumbId: Long) {
        add(InternalLineApi.dialShortNumb(getToken(), shortNumbId = shortNumbId)
            .io_main()
            .subscribeBy({
                dialShortNumbResult.postValue(it)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * Despite its name, this loads by extension id. It assigns the GetShortNumbExtInfo to
     * shortNumbExtInfo directly.
     */
    fun loadInfoByCode(extId: Long) {
        add(InternalLineApi.getInfoByExtId(token = App.instance.getUserInfo.key, extId = extId)
            .io_main()
            .subscribeBy({
                shortNumbExtInfo.value = it
            }, {
                ToastUtils.error(it)
            }))
    }


    /**
     * Calls the API without a token argument. On failure it toasts and then posts null to
     * internalLineList.
     */
    fun loadInternalLines() {
        add(InternalLineApi.getInternalLineList()
            .io_main()
            .subscribeBy({
                internalLineList.postValue(it)
            }, {
                ToastUtils.error(it)
                internalLineList.postValue(null)
            }))
    }

    /**
     * Returns the same list object held by numbs, with each entity updated in place. When numbs is
     * null or has no extensions, it returns a new empty list, so the caller always gets a non-null
     * list.
     */
    private fun mergeShortNumbExts(numbs: GetShortNumbs?, shortNumbList: ArrayList<SetShortNumbEntity>): ArrayList<GetShortNumbExtEntity> {
        val list = numbs?.shortNumberExts ?: arrayListOf()
        for (entity in list) {
            fillShortNumb(shortNumbList, entity)
        }
        return list
    }

    /**
     * Scans shortNumbList linearly for the entry whose id equals entity.shortNumbId and copies
     * that entry's number and name. The loop breaks at the first match, so with duplicate ids the
     * earlier entry wins. With no match, entity keeps its existing values. For example, an
     * extension with shortNumbId 7 against entries with ids 3 and 7 is filled from the second
     * entry. Across the merge the cost is extensions times short numbers.
     */
    private fun fillShortNumb(shortNumbList: ArrayList<SetShortNumbEntity>, entity: GetShortNumbExtEntity) {
        for (shortNumbEntity in shortNumbList) {
            if (entity.shortNumbId == shortNumbEntity.id) {
                entity.shortNumb = shortNumbEntity.shortNumb
                entity.shortNumbName = shortNumbEntity.name
                break
            }
        }
    }
}

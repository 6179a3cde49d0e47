/*
 * Exposes owner-side operations (face images, intercom settings, door passwords, residents and
 * user configuration) as methods that each start one request on OwnerApi.ownerService and publish
 * the result into a MutableLiveData field for observers. Every method follows the same chain: a
 * service call, io_main, then subscribeBy with a success handler, a failure handler and
 * showLoadingDialog set to true, with the subscription passed to add. Every failure handler calls
 * ToastUtils.error. List fields are reset to an empty ArrayList on failure and nullable fields to
 * null, so observers get an explicit value, while a few methods post nothing and rely on the toast
 * alone.
 */
package com.pelnono.doorban.owner.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.doorban.owner.repository.OwnerApi
import com.pelnono.base.extensions.body
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.DoorBanPswEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.entity.VideoIntercomEntity
import com.pelnono.componet_doorban.model.param.AddIntercomSettingParams
import com.pelnono.componet_doorban.model.param.IntercomSortParams
import com.pelnono.componet_doorban.model.param.NoAccountFamilyParam
import com.pelnono.componet_doorban.model.param.UserConfigParam
import com.pelnono.user.model.AddFaceParams
import com.pelnono.user.model.ImageFeature

class OwnerViewModel : BaseViewModel() {

    private val communities = MutableLiveData<ArrayList<CommunityEntity>>()

    /**
     * Filled by loadOwnerHouseNums; holds an empty list, not stale data, after a failed load.
     */
    val ownerHouseNums = MutableLiveData<ArrayList<ResidentEntity>>()

    /**
     * Holds the string returned by updateConfig, or null when that request fails.
     */
    val configResult = MutableLiveData<String?>()

    val configList = MutableLiveData<ArrayList<UserConfigParam>?>()


    /**
     * Written by uploadFace: null marks a failed request, which observers can tell apart from a
     * false response.
     */
    val uploadResult = MutableLiveData<Boolean?>()

    /**
     * Only written here as false, by uploadFace, addNoAccountFamily and addFace, on both success
     * and failure so it is cleared whatever the outcome.
     */
    val loading = MutableLiveData<Boolean>()


    val passwordCodes = MutableLiveData<ArrayList<DoorBanPswEntity>>()

    /**
     * Set by updatePassword to the returned entity with the request's ids copied onto it.
     */
    val passwordEntity = MutableLiveData<DoorBanPswEntity?>()

    val acceptedResident = MutableLiveData<ResidentEntity>()

    /**
     * Filled by loadIntercomSettings; addIntercomSetting publishes to intercomList instead.
     */
    val intercomSettings = MutableLiveData<ArrayList<VideoIntercomEntity>>()
    
    /**
     * Written by deleteIntercomSetting; a failed request posts false, just like a false response.
     */
    val deleteResult = MutableLiveData<Boolean>()
    
    val intercomList = MutableLiveData<ArrayList<VideoIntercomEntity>>()


    val addedResident = MutableLiveData<ResidentEntity>()


    val noAccountFamilies = MutableLiveData<ArrayList<ResidentEntity>>()


    /**
     * The success value goes to faceUrls; a failure posts an empty list so observers can clear
     * their display.
     */
    fun loadFaceUrls() {
        add(OwnerApi.ownerService.getUserFaceList()
            .io_main()
            .subscribeBy(
                next = {
                    faceUrls.value = it
                },
                error = {
                    faceUrls.value = ArrayList()
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

    /**
     * Publishes the returned resident to acceptedResident only on success; on failure the field
     * keeps its previous value and only a toast is shown.
     */
    fun acceptResident(params: ResidentEntity) {
        add(OwnerApi.ownerService.residentAcceptJoin(params.body)
            .io_main()
            .subscribeBy(
                next = {
                    acceptedResident.value = it
                },
                error = {
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }


    /**
     * Sends the new intercom order and reports success with a toast only; no LiveData changes, so
     * observers get no signal here.
     */
    fun sortIntercomSettings(sortParams: IntercomSortParams) {
        add(OwnerApi.ownerService.sortIntercomSetting(sortParams.body)
            .io_main()
            .subscribeBy(
                next = {
                    ToastUtils.success(R.string.operate_success)
                },
                error = {
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }


    fun updateConfig(param: UserConfigParam) {
        add(OwnerApi.ownerService.updateConfig(param.body)
            .io_main()
            .subscribeBy(
                next = {
                    configResult.value = it
                },
                error = {
                    configResult.value = null
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

    /**
     * Copies communityId and houseNumId from the arguments onto the response before publishing, so
     * observers of passwordEntity know which house the new password belongs to. If the response is
     * null, the safe calls skip the copies and passwordEntity becomes null. Failure leaves
     * passwordEntity unchanged.
     */
    fun updatePassword(communityId: String?, houseNumId: String?) {
        add(OwnerApi.ownerService.updatePassWord(communityId, houseNumId)
            .io_main()
            .subscribeBy(
                next = {
                    it?.communityId = communityId
                    it?.houseNumId = houseNumId
                    passwordEntity.value = it
                },
                error = {
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }


    /**
     * The map is converted with body before sending. On failure uploadResult is set to null, not
     * false, so an error is distinguishable from a false server answer.
     */
    fun uploadFace(map: Map<String, String>) {
        add(OwnerApi.ownerService.uploadFace(map.body)
            .io_main()
            .subscribeBy(
                next = {
                    uploadResult.value = it
                    loading.value = false
                },
                error = {
                    loading.value = false
                    uploadResult.value = null
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }


    /**
     * The response is a list and is published to intercomList, not to intercomSettings; failure
     * publishes an empty list.
     */
    fun addIntercomSetting(params: AddIntercomSettingParams) {
        add(OwnerApi.ownerService.addIntercomSetting(params.body)
            .io_main()
            .subscribeBy(
                next = {
                    intercomList.value = it
                },
                error = {
                    intercomList.value = ArrayList()
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

    /**
     * Only success writes addedResident; failure leaves it unchanged, and in both cases loading is
     * reset to false.
     */
    fun addNoAccountFamily(params: NoAccountFamilyParam) {
        add(OwnerApi.ownerService.addNoAccountFamily(params.body)
            .io_main()
            .subscribeBy(
                next = {
                    addedResident.value = it
                    loading.value = false
                },
                error = {
                    loading.value = false
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

    /**
     * Set by addFace from the request, not the response.
     */
    val faceFeature = MutableLiveData<ImageFeature?>()
    /**
     * On success faceFeature takes addFaceParams.imageFeature, the feature that was sent, because
     * the response value is ignored; failure sets it to null.
     */
    fun addFace(addFaceParams: AddFaceParams) {
        add(OwnerApi.ownerService.addFace(addFaceParams.body)
            .io_main()
            .subscribeBy(
                next = {
                    loading.value = false
                    faceFeature.value = addFaceParams.imageFeature
                },
                error = {
                    loading.value = false
                    faceFeature.value = null
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

    /**
     * Both a failed request and a false response end as false in deleteResult.
     */
    fun deleteIntercomSetting(id: String?) {
        add(OwnerApi.ownerService.deleteIntercomSetting(id)
            .io_main()
            .subscribeBy(
                next = {
                    deleteResult.value = it
                },
                error = {
                    deleteResult.value = false
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

    /**
     * Declared after loadFaceUrls but initialised during construction, so it exists before any
     * method can run.
     */
    val faceUrls = MutableLiveData<ArrayList<String>>()
    /**
     * Sends a map with the single key imageId, whose value may be null when mImageId is null.
     */
    fun deleteUserFace(mImageId: String?) {
        val map = HashMap<String, String?>()
        map["imageId"] = mImageId
        add(OwnerApi.ownerService.deleteUserFace(map.body)
            .io_main()
            .subscribeBy(
                next = {
                    if (it == true) {
                        faceDeleteResult.value = it
                    } else {
                        ToastUtils.error(R.string.operation_failed)
                    }
                },
                error = {
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

    val faceDeleteResult = MutableLiveData<Boolean>()

    /**
     * Publishes the configuration list; failure sets configList to null rather than to an empty
     * list.
     */
    fun loadConfigList() {
        add(OwnerApi.ownerService.getConfigList()
            .io_main()
            .subscribeBy(
                next = {
                    configList.value = it
                },
                error = {
                    configList.value = null
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

    /**
     * houseNumId is passed through unchanged, even when null. A failure publishes an empty list.
     */
    fun loadIntercomSettings(houseNumId: String?) {
        add(OwnerApi.ownerService.getIntercomSettingList(houseNumId)
            .io_main()
            .subscribeBy(
                next = {
                    intercomSettings.value = it
                },
                error = {
                    intercomSettings.value = ArrayList()
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

    /**
     * Loads the no-account family members for the given house; a failure publishes an empty list
     * to noAccountFamilies.
     */
    fun loadNoAccountFamilies(houseNumId: String?) {
        add(OwnerApi.ownerService.getNoAccountFamilyList(houseNumId)
            .io_main()
            .subscribeBy(
                next = {
                    noAccountFamilies.value = it
                },
                error = {
                    noAccountFamilies.value = ArrayList()
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

    /**
     * Takes no arguments; the result list, or an empty list on failure, goes to ownerHouseNums.
     */
    fun loadOwnerHouseNums() {
        add(OwnerApi.ownerService.getOwnerHouseNumList()
            .io_main()
            .subscribeBy(
                next = {
                    ownerHouseNums.value = it
                },
                error = {
                    ownerHouseNums.value = ArrayList()
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

    /**
     * Fills passwordCodes with the returned list, or with an empty list when the request fails, so
     * observers never keep a stale list after an error.
     */
    fun loadPasswordCodes() {
        add(OwnerApi.ownerService.getPasswordCodeList()
            .io_main()
            .subscribeBy(
                next = {
                    passwordCodes.value = it
                },
                error = {
                    passwordCodes.value = ArrayList()
                    ToastUtils.error(it)
                },
                showLoadingDialog = true
            ))
    }

}

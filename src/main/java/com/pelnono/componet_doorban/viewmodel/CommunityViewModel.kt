/*
 * Exposes community, resident, owner, door-guard, device and work-order server calls to the UI
 * through one view model's LiveData fields. Each method builds an Rx observable from CommunityApi
 * or SchoolManagerApi, applies io_main(), subscribes with a success and an error callback, and
 * hands the subscription to the base class through add(). Success callbacks publish the response
 * into a MutableLiveData field that the UI observes. Several fields are fed by more than one
 * method, so an observer sees whichever call finished last. List loaders publish an empty list on
 * failure, while most single actions only show an error toast and leave their field unchanged.
 */
package com.pelnono.componet_doorban.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.CommunityEntity
import com.pelnono.componet_doorban.model.entity.DelayApplyEntity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.entity.GuardKeyEntity
import com.pelnono.componet_doorban.model.entity.HouseCellEntity
import com.pelnono.componet_doorban.model.entity.OwnerHouseNumEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderEntity
import com.pelnono.componet_doorban.model.entity.WorkOrderUpdateEntity
import com.pelnono.componet_doorban.model.param.AddResidentParams
import com.pelnono.componet_doorban.model.param.DeviceFaceParam
import com.pelnono.monitor.entity.AddMonitorEntity
import com.pelnono.componet_doorban.repository.CommunityApi
import com.pelnono.componet_doorban.repository.SchoolManagerApi
import java.util.ArrayList

/**
 * Every field is a public MutableLiveData created without an initial value, so observers get
 * nothing until a matching call completes. Most callbacks write with .value, which LiveData only
 * allows on the main thread, so they rely on io_main() delivering results there.
 */
class CommunityViewModel : BaseViewModel() {
    val residents: MutableLiveData<List<ResidentEntity>> = MutableLiveData()
    val communities: MutableLiveData<ArrayList<CommunityEntity>> = MutableLiveData()
    val residentUpdated: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Written by both branches of addResident and by addResidentMember, so observers cannot tell
     * which of the three requests produced the resident.
     */
    val addedResident: MutableLiveData<ResidentEntity> = MutableLiveData()
    val houseNumTree: MutableLiveData<ArrayList<HouseCellEntity>> = MutableLiveData()
    val acceptedResident: MutableLiveData<ResidentEntity> = MutableLiveData()
    val houseResidents: MutableLiveData<ArrayList<ResidentEntity>> = MutableLiveData()
    val auditedOwnerHouse: MutableLiveData<OwnerHouseNumEntity> = MutableLiveData()
    val auditResult: MutableLiveData<Any?> = MutableLiveData()
    val residentExited: MutableLiveData<Boolean> = MutableLiveData()
    val registeredOwner: MutableLiveData<ResidentEntity> = MutableLiveData()
    val ownerModified: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Fed by addOwner through CommunityApi and by addSchoolOwner through SchoolManagerApi; both
     * publish the same ResidentEntity type.
     */
    val ownerAdded: MutableLiveData<ResidentEntity> = MutableLiveData()
    val guardOpened: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Shared by loadDeviceListByType, getGuardList, loadWriteGuardList and loadBroadcastDevices.
     * Each one replaces the whole list, so a screen that fires two of them sees only the later
     * response.
     */
    val guards: MutableLiveData<ArrayList<GuardEntity>> = MutableLiveData()
    val communityKeys: MutableLiveData<ArrayList<GuardKeyEntity>> = MutableLiveData()
    val ownerKeys: MutableLiveData<ArrayList<GuardKeyEntity>> = MutableLiveData()
    val residentsByHouse: MutableLiveData<ArrayList<ResidentEntity>> = MutableLiveData()
    /**
     * Set by deleteResident and deleteOwner only when the result is true, so this field never
     * emits false and failures show up only as toasts.
     */
    val ownerDeleted: MutableLiveData<Boolean> = MutableLiveData()
    val visitorRefused: MutableLiveData<Boolean> = MutableLiveData()
    val doorMonitors: MutableLiveData<ArrayList<AddMonitorEntity>> = MutableLiveData()
    val codeConfirmed: MutableLiveData<Boolean> = MutableLiveData()
    val addedMonitor: MutableLiveData<AddMonitorEntity> = MutableLiveData()
    val operationDone: MutableLiveData<Boolean> = MutableLiveData()
    val submitSucceeded: MutableLiveData<Boolean> = MutableLiveData()
    val guardDeleted: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Holds the status the caller asked for in updateDeviceFace, echoed back after a successful
     * request rather than read from the response.
     */
    val faceStatus: MutableLiveData<Int> = MutableLiveData()
    val broadcastDevices: MutableLiveData<ArrayList<AddMonitorEntity>> = MutableLiveData()
    val residentAddSucceeded: MutableLiveData<Boolean> = MutableLiveData()
    val reapplied: MutableLiveData<Boolean> = MutableLiveData()
    val operationBusy: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Written by both loadDelayApplyDetail and loadKeyCardDelayApply.
     */
    val delayApply: MutableLiveData<DelayApplyEntity> = MutableLiveData()
    /**
     * Written by both addWorkOrder and feedbackWorkOrder, so observers receive the entity returned
     * by either call.
     */
    val workOrder: MutableLiveData<WorkOrderEntity> = MutableLiveData()

    fun loadDelayApplyDetail(billId: String?) {
        // On failure delayApply keeps its previous value; only a toast is shown.
        val observable = CommunityApi.getDelayApplyDetail(billId).io_main()
        add(observable.subscribeBy({
            delayApply.value = it
        }, {
            ToastUtils.error(it)
        }, true))
    }

    fun loadDeviceListByType(communityId: String?, mTypeList: ArrayList<Int>) {
        // The type list is wrapped with getBody() and sent as the request payload, while
        // communityId is passed as its own argument.
        val observable = CommunityApi.getDeviceListByType(communityId, mTypeList.getBody()).io_main()
        add(observable.subscribeBy({
            guards.value = it
        }, {
            // Publishing an empty list on error means observers still get a callback and any rows
            // from an earlier load are cleared.
            guards.value = arrayListOf()
            ToastUtils.error(it)
        }, true))
    }

    fun loadDoorMonitors(communityId: String?, encodeId: String?) {
        val map = hashMapOf<String, Any?>()
        map["communityId"] = communityId
        // The entranceGuardEncodeId key is added only when encodeId is non-null, so a null
        // encodeId sends just communityId. The communityId key is always present, even when its
        // value is null.
        encodeId?.let {
            map["entranceGuardEncodeId"] = encodeId
        }
        val observable = CommunityApi.getDoorMonitors(map.getBody()).io_main()
        add(observable.subscribeBy({
            // Success uses postValue while failure uses value. postValue hands off to the main
            // thread later, and if it is called again before delivery only the last list reaches
            // observers.
            doorMonitors.postValue(it)
        }, {
            doorMonitors.value = arrayListOf()
            ToastUtils.error(it)
        }, true))
    }

    /**
     * With the default null houseNumId the request is not narrowed to a house; the result goes
     * into the shared guards field.
     */
    fun getGuardList(communityId: String?, houseNumId: String? = null) {
        val observable = CommunityApi.getGuardList(communityId, houseNumId).io_main()
        add(observable.subscribeBy({
            guards.value = it
        }, {
            guards.value = arrayListOf()
            ToastUtils.error(it)
        }, true))
    }

    /**
     * mHouseNumType defaults to 0 and is forwarded unchanged; the tree replaces houseNumTree
     * wholesale.
     */
    fun getHouseNumTreeList(communityId: String?, mHouseNumType: Int = 0) {
        val observable = CommunityApi.getHouseNumTreeList(communityId, mHouseNumType).io_main()
        add(observable.subscribeBy({
            houseNumTree.value = it
        }, {
            houseNumTree.value = arrayListOf()
            ToastUtils.error(it)
        }, true))
    }

    fun loadKeyCardDelayApply(mCardId: String?) {
        val observable = CommunityApi.getKeyCardDelayApplyDetail(mCardId).io_main()
        add(observable.subscribeBy({
            delayApply.value = it
        }, {
            ToastUtils.error(it)
        }, true))
    }

    fun loadOwnerKeys(ownerId: String?) {
        val observable = CommunityApi.getOwnerKeyList(ownerId).io_main()
        add(observable.subscribeBy({
            ownerKeys.value = it
        }, {
            ownerKeys.value = arrayListOf()
            ToastUtils.error(it)
        }, true))
    }

    fun loadResidentsByHouseId(houseNumId: String?) {
        // Publishes to houseResidents, while loadResidentListByHouse calls a different endpoint
        // and publishes to residentsByHouse; the two fields are independent.
        val observable = CommunityApi.getQueryResidentsByHouseId(houseNumId).io_main()
        add(observable.subscribeBy({
            houseResidents.value = it
        }, {
            houseResidents.value = arrayListOf()
            ToastUtils.error(it)
        }, true))
    }

    fun loadResidentListByHouse(houseId: String?) {
        val observable = CommunityApi.getResidentListByHouseId(houseId).io_main()
        add(observable.subscribeBy({
            residentsByHouse.value = it
        }, {
            residentsByHouse.value = arrayListOf()
            ToastUtils.error(it)
        }, true))
    }

    fun addBatchResidents(residentEntity: List<ResidentEntity>) {
        // Goes through SchoolManagerApi rather than CommunityApi. The returned list replaces
        // residents, and on failure residents is left untouched.
        val observable = SchoolManagerApi.addBatchResidentByProperty(residentEntity.getBody()).io_main()
        add(observable.subscribeBy({
            residents.value = it
        }, {
            ToastUtils.error(it)
        }, true))
    }

    fun addOwner(addOwnerParams: AddResidentParams) {
        val observable = CommunityApi.addOwner(addOwnerParams.getBody()).io_main()
        add(observable.subscribeBy({
            ownerAdded.value = it
        }, {
            ToastUtils.error(it)
        }, true))
    }

    fun addResident(addParams: AddResidentParams, isPropertyAdd: Boolean) {
        // The flag only chooses the endpoint, either the property-side add or the plain add. Both
        // paths publish to addedResident and handle errors the same way.
        if (isPropertyAdd) {
            val observable = CommunityApi.addResidentByProperty(addParams.getBody()).io_main()
            add(observable.subscribeBy({
                addedResident.value = it
            }, { ToastUtils.error(it) }, true))
        } else {
            val observable = CommunityApi.addResident(addParams.getBody()).io_main()
            add(observable.subscribeBy({
                addedResident.value = it
            }, { ToastUtils.error(it) }, true))
        }
    }

    fun addResidentMember(addParams: AddResidentParams) {
        val observable = CommunityApi.addResidentMember(addParams.getBody()).io_main()
        add(observable.subscribeBy({
            addedResident.value = it
        }, {
            ToastUtils.error(it)
        }, true))
    }

    fun loadWriteGuardList(communityId: String?) {
        // The guard list for writing lands in the shared guards field and is emptied on failure,
        // like the other guard loaders.
        val observable = CommunityApi.getWriteGuardList(communityId).io_main()
        add(observable.subscribeBy({
            guards.value = it
        }, {
            guards.value = arrayListOf()
            ToastUtils.error(it)
        }, true))
    }

    fun addSchoolOwner(addOwnerParams: AddResidentParams) {
        val observable = SchoolManagerApi.addOwner(addOwnerParams.getBody()).io_main()
        add(observable.subscribeBy({
            ownerAdded.value = it
        }, {
            ToastUtils.error(it)
        }, true))
    }

    fun modifyOwner(addOwnerParams: AddResidentParams) {
        // The server's boolean goes straight to ownerModified, so a false result reaches observers
        // as well as true.
        val observable = CommunityApi.modifyOwner(addOwnerParams.getBody()).io_main()
        add(observable.subscribeBy({
            ownerModified.value = it
        }, {
            ToastUtils.error(it)
        }, true))
    }

    fun addWorkOrder(param: WorkOrderEntity) {
        val observable = CommunityApi.addWorkOrder(param.getBody()).io_main()
        add(observable
            .subscribeBy({
                workOrder.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    /**
     * Unlike the other actions, failure shows no toast. It publishes false, so the observer must
     * handle both outcomes itself.
     */
    fun openGuardByUrl(url: String?) {
        val observable = CommunityApi.openGuardByUrl(url).io_main()
        add(observable.subscribeBy({
            guardOpened.value = it
        }, {
            guardOpened.value = false
        }, true))
    }

    fun auditOwner(
        ownerId: String?,
        status: Int,
        residentType: Int,
        isClear: Boolean?,
        withNexLevel: Boolean
    ) {
        // All five arguments are forwarded in order. isClear may be null and is passed through as
        // is.
        val observable = CommunityApi.auditOwner(ownerId, status, residentType, isClear, withNexLevel).io_main()
        add(observable
            .subscribeBy({
                auditedOwnerHouse.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun acceptOwnerJoin(params: ResidentEntity) {
        // The whole ResidentEntity is wrapped with getBody() as the payload, and the server's
        // returned entity is published to acceptedResident.
        val observable = CommunityApi.ownerAcceptJoin(params.getBody()).io_main()
        add(observable
            .subscribeBy({
                acceptedResident.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun auditResident(
        ownerId: String?,
        status: Int,
        residentType: Int,
        endTime: Long
    ) {
        // endTime is forwarded as a Long alongside the status and type. The raw response goes into
        // auditResult, which is typed Any? to accept whatever comes back.
        val observable = CommunityApi.auditResident(ownerId, status, residentType, endTime).io_main()
        add(observable
            .subscribeBy({
                auditResult.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun reapplyBill(billId: String?) {
        val map = hashMapOf<String, Any?>()
        // billId is sent inside a one-key map body under "billId", even when it is null.
        map["billId"] = billId
        val observable = CommunityApi.reapplyBill(map.getBody()).io_main()
        add(observable
            .subscribeBy({
                // it == true treats both false and null as failure. For example, a null result
                // shows operation_failed. The outcome reaches the user only as a toast and no
                // field is updated.
                ToastUtils.success(if (it == true) R.string.success_apply_and_wait_property_sure_tip else R.string.operation_failed)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun confirmCode(key: String) {
        // This call passes false as the third subscribeBy argument, where every other request in
        // the class passes true.
        val observable = CommunityApi.codeConfirm(key).io_main()
        add(observable
            .subscribeBy({
                codeConfirmed.value = it
            }, {
                ToastUtils.error(it)
            }, false))
    }

    fun reapplyKeyCard(mCardId: String?) {
        // Mirrors reapplyBill, but the card id is passed directly as an argument instead of in a
        // map body.
        val observable = CommunityApi.reapplyKeyCard(mCardId).io_main()
        add(observable
            .subscribeBy({
                ToastUtils.success(if (it == true) R.string.success_apply_and_wait_property_sure_tip else R.string.operation_failed)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun deleteResident(ownerId: String?) {
        val observable = CommunityApi.delResident(ownerId).io_main()
        add(observable
            .subscribeBy({
                // A false or null result is dropped silently; nothing is published and no toast is
                // shown.
                if (it == true) ownerDeleted.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun refuseVisitor(visitorApplyId: String?) {
        // The server's boolean, true or false, goes directly to visitorRefused.
        val observable = CommunityApi.refuse(visitorApplyId).io_main()
        add(observable
            .subscribeBy({
                visitorRefused.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun deleteGuard(guardId: String?) {
        // guardDeleted receives the raw result. It does not filter to true the way the
        // delete-owner methods do.
        val observable = CommunityApi.deleteGuard(guardId).io_main()
        add(observable
            .subscribeBy({
                guardDeleted.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun registerOwner(regParams: AddResidentParams) {
        val observable = CommunityApi.regOwner(regParams.getBody()).io_main()
        add(observable
            .subscribeBy({
                registeredOwner.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun deleteOwner(ownerId: String?, withNextLevel: Boolean) {
        // withNextLevel is forwarded unchanged. As with deleteResident, only a true result is
        // published to ownerDeleted.
        val observable = CommunityApi.deleteOwner(ownerId, withNextLevel).io_main()
        add(observable
            .subscribeBy({
                if (it == true) ownerDeleted.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun remoteOpenGuard(encodeGuardId: String?) {
        // The wait tip appears before the request is even sent, so on failure the user sees it
        // followed by the error toast.
        ToastUtils.success(R.string.open_door_wait_tip)
        val observable = CommunityApi.remoteOpen(encodeGuardId).io_main()
        // the result is ignored; only failures are reported
        add(observable
            .subscribeBy({
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun updateDeviceFace(_entranceGuardId: String?, _faceStatus: Int, _ownerId: String?) {
        // The underscored parameter names keep the arguments apart from the faceStatus LiveData
        // field written below.
        val param = DeviceFaceParam()
        param.entranceGuardId = _entranceGuardId
        param.faceStatus = _faceStatus
        param.ownerId = _ownerId
        val observable = CommunityApi.deviceUpdateFace(param.getBody()).io_main()
        add(observable
            .subscribeBy({
                // Publishes the requested status, not the response. For example, calling with
                // _faceStatus = 1 emits 1 once the request succeeds, whatever the server returned.
                faceStatus.postValue(_faceStatus)
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun residentExit(id: String?) {
        val observable = CommunityApi.residentExit(id).io_main()
        add(observable
            .subscribeBy({
                residentExited.value = it
            }, {
                ToastUtils.error(it)
                // Failure both toasts and publishes false, so residentExited reports every
                // outcome, unlike most actions here.
                residentExited.value = false
            }, true))
    }

    fun feedbackWorkOrder(updateParams: WorkOrderUpdateEntity) {
        // The feedback response goes into the same workOrder field that addWorkOrder fills.
        val observable = CommunityApi.feedbackWorkOrder(updateParams.getBody()).io_main()
        add(observable
            .subscribeBy({
                workOrder.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun updateResident(updateParams: AddResidentParams) {
        val observable = CommunityApi.updateResident(updateParams.getBody()).io_main()
        add(observable
            .subscribeBy({
                // The server's boolean is published as is, so observers receive false results too.
                residentUpdated.value = it
            }, {
                ToastUtils.error(it)
            }, true))
    }

    fun loadBroadcastDevices(communityId: String?) {
        // The broadcast device list is published to the shared guards field, the same target as
        // the guard loaders, and is emptied on failure.
        val observable = CommunityApi.getBroadcastDeviceList(communityId).io_main()
        add(observable.subscribeBy({
            guards.value = it
        }, {
            guards.value = arrayListOf()
            ToastUtils.error(it)
        }, true))
    }

    fun loadCommunityKeys(communityId: String?) {
        // Replaces communityKeys wholesale; ownerKeys, filled by loadOwnerKeys, is a separate
        // field.
        val observable = CommunityApi.getCommunityKeyList(communityId).io_main()
        add(observable.subscribeBy({
            communityKeys.value = it
        }, {
            communityKeys.value = arrayListOf()
            ToastUtils.error(it)
        }, true))
    }

    fun loadCommunities() {
        // Takes no filter, and the full list replaces communities, or an empty list on failure.
        val observable = CommunityApi.getCommunityList().io_main()
        add(observable.subscribeBy({
            communities.value = it
        }, {
            communities.value = arrayListOf()
            ToastUtils.error(it)
        }, true))
    }
}

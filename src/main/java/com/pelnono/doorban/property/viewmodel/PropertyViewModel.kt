package com.pelnono.doorban.property.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.pelnono.base.extensions.getBody
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.BaseViewModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.*
import com.pelnono.componet_doorban.model.param.*
import com.pelnono.componet_doorban.utils.DoorBanUtils
import com.pelnono.doorban.property.repository.PropertyApi

/**
 * The property manager's requests: communities and their buildings, owners, key cards, door
 * devices, notices and broadcasts, fees, check-in points and records. Each request posts its
 * answer to the LiveData its screen observes; a failure shows the server's message.
 */
class PropertyViewModel : BaseViewModel() {

    val processResult = MutableLiveData<Boolean?>()
    val updateResult = MutableLiveData<Boolean?>()
    val operateResult = MutableLiveData<Boolean?>()
    val deleteGroupCheckRecordResult = MutableLiveData<Boolean?>()
    val keyCardSaved = MutableLiveData<Boolean>()
    val ownerCard = MutableLiveData<OwnerCardEntity>()

    private val communityList = MutableLiveData<ArrayList<CommunityEntity>>()
    private val manageCommunities = MutableLiveData<ArrayList<CommunityEntity>>()
    private val existCommunities = MutableLiveData<ArrayList<CommunityEntity>>()
    private val disbandResult = MutableLiveData<Boolean>()
    private val addCommunityResult = MutableLiveData<CommunityEntity>()
    val addCommunityInfo = MutableLiveData<CommunityEntity>()
    val structLogLiveData = MutableLiveData<ArrayList<CommunityEntity>>()

    private val houseNums = MutableLiveData<ArrayList<HouseNumEntity>>()
    private val addedHouseNum = MutableLiveData<HouseNumEntity>()
    private val deletedHouseNum = MutableLiveData<Boolean>()
    private val updatedHouseNumName = MutableLiveData<String>()
    val houseNumListResult = MutableLiveData<ArrayList<HouseNumEntity>>()
    val houseNumDeleteResult = MutableLiveData<HouseNumEntity>()
    val updateHouseNumResult = MutableLiveData<String>()
    val deleteHouseNumResult = MutableLiveData<Boolean>()
    val mSelectHouseNumLD = MutableLiveData<ArrayList<HouseNumEntity>>()
    val buildingListLiveData = MutableLiveData<ArrayList<HouseNumEntity>>()
    private val batchAddHouseNumResult = MutableLiveData<ArrayList<HouseNumEntity>>()
    private val updateHouseAreaResult = MutableLiveData<Boolean>()

    val ownerStructLiveData = MutableLiveData<OwnerStructEntity?>()
    val addHouseNumLiveData = MutableLiveData<HouseNumEntity>()
    val deleteHouseNumLiveData = MutableLiveData<Boolean?>()
    val updateHouseNumLiveData = MutableLiveData<String?>()
    val addResidentsLiveData = MutableLiveData<ArrayList<ResidentEntity>>()
    val addResidentsResult = MutableLiveData<ArrayList<ResidentEntity>>()
    val addResidentResult = MutableLiveData<ResidentEntity>()
    val updateFaceResult = MutableLiveData<Boolean>()
    val allotResult = MutableLiveData<Boolean>()

    private val keyCardList = MutableLiveData<ArrayList<KeyCardEntity>>()
    private val deleteKeyCardResult = MutableLiveData<Boolean>()
    private val residentCards = MutableLiveData<ArrayList<ResidentCardEntity>>()
    private val updatedCard = MutableLiveData<ResidentCardEntity>()
    private val limitResidents = MutableLiveData<ArrayList<LimitResidentEntity>>()
    private val updateKeyStatusData = MutableLiveData<UpdateKeyStatusParams>()
    private val writeCard = MutableLiveData<ResidentCardEntity?>()
    val createdResult = MutableLiveData<ResidentEntity>()

    val deviceTypeList = MutableLiveData<ArrayList<DeviceTypeEntity>>()
    val guardEntityLiveData = MutableLiveData<GuardEntity>()
    private val updateGuardResult = MutableLiveData<Boolean>()
    private val updateDeviceConfigResult = MutableLiveData<Boolean>()
    val guardListBean = MutableLiveData<ArrayList<GuardEntity>>()
    val opSuccess = MutableLiveData<Boolean>()

    private val deviceNoticeList = MutableLiveData<ArrayList<DeviceNoticeEntity>>()
    private val sortDeviceNotice = MutableLiveData<Boolean>()
    private val publishDeviceNotice = MutableLiveData<Boolean>()
    private val deleteDeviceNotice = MutableLiveData<Boolean>()
    private val addNoticeResult = MutableLiveData<String>()
    private val addBroadcastResult = MutableLiveData<DeviceBroadcastEntity>()
    private val sendDeviceBroadcast = MutableLiveData<Boolean>()
    val broadcastList = MutableLiveData<ArrayList<DeviceBroadcastEntity>>()
    val deleteBroadcastResult = MutableLiveData<Boolean>()
    val stopBroadcastResult = MutableLiveData<Boolean>()

    private val billUnitList = MutableLiveData<ArrayList<BillUnitEntity>>()
    private val billVariables = MutableLiveData<ListBillVariableEntity>()
    private val addBillVariableResult = MutableLiveData<BillVariableEntity>()
    private val updateBillVariableResult = MutableLiveData<Boolean>()
    private val deleteBillVariableResult = MutableLiveData<Boolean>()
    private val sortBillVariable = MutableLiveData<Boolean>()
    private val variableGroups = MutableLiveData<ArrayList<BillVariableGroupEntity>>()
    private val addVariableGroupResult = MutableLiveData<BillVariableGroupEntity>()
    private val deleteVariableGroupResult = MutableLiveData<String>()
    private val formulaList = MutableLiveData<ArrayList<FormulaEntity>>()
    private val deleteFormulaResult = MutableLiveData<Boolean?>()
    private val addFormulaResult = MutableLiveData<String>()
    private val updateFormulaResult = MutableLiveData<String>()
    private val billForms = MutableLiveData<ArrayList<BillFormEntity>>()

    private val checkPointMethods = MutableLiveData<ArrayList<CheckPointMethodEntity>>()
    private val addCheckPointMethod = MutableLiveData<ArrayList<CheckPointMethodEntity>>()
    private val deleteCheckPointMethod = MutableLiveData<Boolean>()
    private val faceFeatures = MutableLiveData<FaceFeatureVo>()
    private val checkInRecords = MutableLiveData<ArrayList<GroupCheckInRecordEntity>>()
    val checkInResult = MutableLiveData<GroupCheckInRecordEntity>()
    val recordDetailEntity = MutableLiveData<RecordListWithStatEntity>()
    val recordListResult = MutableLiveData<Boolean>()
    val modifyTimeResult = MutableLiveData<Boolean>()
    val deleteResult = MutableLiveData<Boolean>()
    val checkinRestoreResult = MutableLiveData<Boolean>()
    val exportRecordResult = MutableLiveData<String>()
    private val accessRecords = MutableLiveData<ArrayList<GuardAccessRecordEntity>>()
    private val exportFile = MutableLiveData<String>()

    /************************************ communities ************************************/

    fun loadCommunityList() {
        add(PropertyApi.getEstateCommunityList(HashMap<String, Any>().getBody()).io_main()
            .subscribeBy({ communityList.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun getCommunityListLiveData() = communityList

    fun loadManageCommunities() {
        add(PropertyApi.getEstateCommunityList(HashMap<String, Any>().getBody()).io_main()
            .subscribeBy({ manageCommunities.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun getManageCommunities() = manageCommunities

    fun getStructLoadRecordGroup() {
        add(PropertyApi.getEstateCommunityList(HashMap<String, Any>().getBody()).io_main()
            .subscribeBy({ structLogLiveData.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun loadExistCommunities(enterpriseId: Long) {
        add(PropertyApi.getExistCommunityList(enterpriseId).io_main()
            .subscribeBy({ existCommunities.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun getExistCommunities() = existCommunities

    fun disbandCommunity(communityId: String?) {
        add(PropertyApi.disbandCommunity(communityId.orEmpty()).io_main()
            .subscribeBy({ if (it == true) disbandResult.value = true }, ShowErrorToast10, true))
    }

    fun getDisbandResultLiveData() = disbandResult

    /** Asks to join the chosen community; the property's approval follows later. */
    fun selectCommunity(communityId: String?) {
        communityId ?: return
        add(PropertyApi.applyJoinCommunity(hashMapOf("communityId" to communityId).getBody()).io_main()
            .subscribeBy(ShowSuccessToast, ShowErrorToast10, true))
    }

    fun addCommunity(params: Any) {
        add(PropertyApi.addCommunity(params.getBody()).io_main()
            .subscribeBy({ addCommunityResult.value = it }, ShowErrorToast10, true))
    }

    fun getAddCommunityResult() = addCommunityResult

    fun getAddCommunityData() = addCommunityResult

    fun setStructure(params: Any) {
        add(PropertyApi.addCommunity(params.getBody()).io_main()
            .subscribeBy({ addCommunityInfo.value = it }, ShowErrorToast10, true))
    }

    /************************************ buildings and house numbers ************************************/

    fun getHouseNumList(parentId: String?, type: Int? = null) {
        val request = if (type == null) PropertyApi.getNextHouseNumList(parentId.orEmpty())
        else PropertyApi.getHouseNumListByType(parentId.orEmpty(), type)
        add(request.io_main().subscribeBy({
            houseNums.value = it ?: ArrayList()
            houseNumListResult.value = it ?: ArrayList()
        }, ShowErrorToast10, true))
    }

    fun getHouseNumListData() = houseNums

    fun houseNumListLiveData() = houseNums

    fun houseNumList() = houseNums

    fun loadHouseNums(communityId: String?, type: Int) = getHouseNumList(communityId.orEmpty(), type)

    fun getCommunityHouseNums(communityId: String?) {
        add(PropertyApi.getTopHouseNumList(communityId.orEmpty()).io_main()
            .subscribeBy({ houseNums.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun getChildHouseNums(parentId: String?) = getHouseNumList(parentId.orEmpty())

    fun requestHouseNumList(communityId: String?, type: Int) {
        add(PropertyApi.getHouseNumListByType(communityId.orEmpty(), type).io_main()
            .subscribeBy({ mSelectHouseNumLD.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun requestBuildingList(communityId: String?) {
        add(PropertyApi.getBuildingList(communityId.orEmpty()).io_main()
            .subscribeBy({ buildingListLiveData.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun addHouseNum(params: Any) {
        add(PropertyApi.addHouseNum(params.getBody()).io_main()
            .subscribeBy({
                addedHouseNum.value = it
                addHouseNumLiveData.value = it
            }, ShowErrorToast10, true))
    }

    fun createHouseNum(params: Any) {
        add(PropertyApi.addHouseNum(params.getBody()).io_main()
            .subscribeBy({ houseNumDeleteResult.value = it }, ShowErrorToast10, true))
    }

    fun getAddHouseNumData() = addedHouseNum

    fun addedHouseNumLiveData() = addedHouseNum

    fun batchAddHouseNum(params: Any) {
        add(PropertyApi.batchAddHouseNum(params.getBody()).io_main()
            .subscribeBy({ batchAddHouseNumResult.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun batchAddHouseNumResult() = batchAddHouseNumResult

    fun deleteHouseNum(activity: Activity, houseNumId: String?) {
        CommonConfirmDialog(activity).apply {
            setData(R.string.sure_delete_text)
            setSureResponse {
                add(PropertyApi.deleteHouseNum(houseNumId.orEmpty()).io_main()
                    .subscribeBy({
                        if (it == true) {
                            deletedHouseNum.value = true
                            deleteHouseNumResult.value = true
                            deleteHouseNumLiveData.value = true
                        }
                    }, ShowErrorToast10, true))
            }
            show()
        }
    }

    fun getDeleteHouseNumData() = deletedHouseNum

    fun deletedHouseNumLiveData() = deletedHouseNum

    fun updateHouseNum(houseNumId: String?, num: String?) {
        houseNumId ?: return
        add(PropertyApi.updateHouseNum(houseNumId, num.orEmpty()).io_main()
            .subscribeBy({
                if (it == true) {
                    updatedHouseNumName.value = num.orEmpty()
                    updateHouseNumResult.value = num.orEmpty()
                    updateHouseNumLiveData.value = num.orEmpty()
                }
            }, ShowErrorToast10, true))
    }

    fun getUpdateHouseNumData() = updatedHouseNumName

    fun updatedHouseNumNameLiveData() = updatedHouseNumName

    fun updateHouseArea(houseNumId: String?, area: String?) {
        add(PropertyApi.updateHouseArea(houseNumId.orEmpty(), area.orEmpty()).io_main()
            .subscribeBy({ updateHouseAreaResult.value = it == true }, ShowErrorToast10, true))
    }

    fun updateHouseAreaResult() = updateHouseAreaResult

    fun submitHouseNumDefense(params: Any) {
        add(PropertyApi.houseNumDefense(params.getBody()).io_main()
            .subscribeBy(ActionResultToast, ShowErrorToast10, true))
    }

    /************************************ owners ************************************/

    fun getOwnerStruct(parentId: String?, hgIds: Any?) {
        add(PropertyApi.getNextHouseNumWithResidentAndHgIdList(parentId.orEmpty(), hashMapOf("hgIds" to hgIds).getBody()).io_main()
            .subscribeBy({ ownerStructLiveData.value = it }, ShowErrorToast10, true))
    }

    fun addResidents(list: List<Any>) {
        add(PropertyApi.addBatchResidentByProperty(list.getBody()).io_main()
            .subscribeBy({
                addResidentsLiveData.value = it ?: ArrayList()
                addResidentsResult.value = it ?: ArrayList()
            }, ShowErrorToast10, true))
    }

    fun addResident(resident: ResidentEntity) {
        add(PropertyApi.addBatchResidentByProperty(arrayListOf(resident).getBody()).io_main()
            .subscribeBy({ list -> list?.firstOrNull()?.let { addResidentResult.value = it } }, ShowErrorToast10, true))
    }

    /** Stops the resident once the manager confirms; the result goes to processResult. */
    fun disableResident(activity: Activity, ownerId: String?, ownerName: String?) {
        CommonConfirmDialog(activity).apply {
            setData(ownerName ?: "")
            setSureResponse {
                add(PropertyApi.residentStop(ownerId.orEmpty()).io_main()
                    .subscribeBy(PropertyViewModelProcessResultSetter(this@PropertyViewModel), ShowErrorToast10, true))
            }
            show()
        }
    }

    fun updateFaceGuard(doorEncodeId: String?, faceStatus: Int, ownerId: String?) {
        add(PropertyApi.updateKeyStatus(hashMapOf("guardId" to doorEncodeId, "status" to faceStatus, "ownerId" to ownerId).getBody())
            .io_main().subscribeBy({ updateFaceResult.value = it == true }, ShowErrorToast10, true))
    }

    /************************************ key cards ************************************/

    fun getKeyCardList(communityId: String?, type: Int) {
        add(PropertyApi.getKeyCardList(hashMapOf("communityId" to communityId.orEmpty(), "type" to type).getBody()).io_main()
            .subscribeBy({ keyCardList.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun keyCardListResult() = keyCardList

    fun deleteKeyCard(keyCardId: String?) {
        keyCardId ?: return
        add(PropertyApi.deleteKeyCardFn(hashMapOf("id" to keyCardId).getBody()).io_main()
            .subscribeBy({ deleteKeyCardResult.value = it == true }, ShowErrorToast10, true))
    }

    fun deleteKeyCardResult() = deleteKeyCardResult

    fun deleteResult() = deleteKeyCardResult

    /** Saves the card; a card that has a status only reports the save, a new one gets its owner card. */
    fun submitKeyCard(keyCard: KeyCardEntity) {
        add(PropertyApi.updateKeyCard(keyCard.getBody()).io_main()
            .subscribeBy(PropertyViewModelOwnerCardHandler(keyCard, this), ShowErrorToast10, true))
    }

    fun saveResult() = keyCardSaved

    fun ownerCardReady() = ownerCard

    fun loadResidentCards(ownerId: String?) {
        add(PropertyApi.getOwnerCardList(ownerId.orEmpty()).io_main()
            .subscribeBy({ residentCards.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun getResidentCardsData() = residentCards

    fun updateCardStatus(params: UpdateCardStatusParam) {
        add(PropertyApi.updateResidentCardStatus(params.getBody()).io_main()
            .subscribeBy({ updatedCard.value = it }, ShowErrorToast10, true))
    }

    fun getUpdatedCardData() = updatedCard

    fun loadLimitResidents(communityId: String?) {
        add(PropertyApi.getLimitAccessMemberList(communityId.orEmpty()).io_main()
            .subscribeBy({ limitResidents.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun getLimitResidentsData() = limitResidents

    fun updateKeyStatus(params: UpdateKeyStatusParams) {
        add(PropertyApi.updateKeyStatus(params.getBody()).io_main()
            .subscribeBy({ if (it == true) updateKeyStatusData.value = params }, ShowErrorToast10, true))
    }

    fun getUpdateKeyStatusData() = updateKeyStatusData

    /** Lists the owner's access types, each to turn off or on, and the choice of single cards. */
    fun showLimitAccessDialog(activity: Activity, ownerId: String?, ownerName: String?) {
        add(PropertyApi.getKeyStatusList(ownerId.orEmpty()).io_main().subscribeBy({ list ->
            val keyStatus = list ?: ArrayList()
            val items = ArrayList<BottomActionItemModel>()
            keyStatus.forEach {
                val label = activity.getString(DoorBanUtils.getInstance().accessTypeLabel(it.type ?: -10))
                val state = activity.getString(if (it.status == 0) R.string.prohibit_text else R.string.start_text)
                items.add(BottomActionItemModel("$state $label", it.type ?: -10))
            }
            items.add(BottomActionItemModel(activity.getString(R.string.limit_specify_ic_card_text), -100))
            PopBottomActionDialog(activity, ownerName ?: "", items, KeyStatusUpdater(activity, ownerId.orEmpty(), keyStatus, this))
                .showAtBottom(activity.window.decorView)
        }, ShowErrorToast10, true))
    }

    fun showUserActionMenu(activity: Activity, ownerId: String?, ownerName: String?) =
        showLimitAccessDialog(activity, ownerId.orEmpty(), ownerName)

    fun startWriteCardByNFC(params: Any) {
        add(PropertyApi.writeKeyCardFn(params.getBody()).io_main()
            .subscribeBy({ writeCard.value = it }, ShowErrorToast10, true))
    }

    fun startWriteCardByDevice(params: Any) {
        add(PropertyApi.writeKeyCardByWriteDeviceFn(params.getBody()).io_main()
            .subscribeBy(PropertyViewModelOperateResultSetter(this), ShowErrorToast10, true))
    }

    fun stopWriteCardByDevice() {
        add(PropertyApi.stopWriteCardFn().io_main()
            .subscribeBy(PropertyViewModelNoOpBooleanHandler, ShowErrorToast10, false))
    }

    fun getWriteCard() = writeCard

    fun submitVisitorQr(params: Any) {
        add(PropertyApi.addVisitorRegisterCode(params.getBody()).io_main()
            .subscribeBy({ createdResult.value = it }, ShowErrorToast10, true))
    }

    fun submitVisitorRegister(params: Any) {
        add(PropertyApi.addVisitorRegisterFace(params.getBody()).io_main()
            .subscribeBy({ createdResult.value = it }, ShowErrorToast10, true))
    }

    /************************************ door devices ************************************/

    fun loadDeviceTypes(type: Int?) {
        add(PropertyApi.getDeviceTypeList(type).io_main()
            .subscribeBy({ deviceTypeList.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    /** Registers the scanned device; the saved device comes back in guardEntityLiveData. */
    fun applyPreviewDrawItemsOf(guard: GuardEntity) {
        add(PropertyApi.addGuard(guard.getBody()).io_main()
            .subscribeBy({ guardEntityLiveData.value = it }, ShowErrorToast10, true))
    }

    fun updateGuard(guard: GuardEntity) {
        add(PropertyApi.updateGuard(guard.getBody()).io_main()
            .subscribeBy({ updateGuardResult.value = it == true }, ShowErrorToast10, true))
    }

    fun updateGuardResult() = updateGuardResult

    fun updateDeviceConfig(guard: GuardEntity) {
        add(PropertyApi.updateGuard(guard.getBody()).io_main()
            .subscribeBy({ updateDeviceConfigResult.value = it == true }, ShowErrorToast10, true))
    }

    fun updateDeviceConfigResult() = updateDeviceConfigResult

    fun pairBluetooth(deviceId: String?) {
        add(PropertyApi.deviceMatch(deviceId.orEmpty()).io_main().subscribeBy(ActionResultToast, ShowErrorToast10, true))
    }

    fun bindShortNumber(shortNum: String?, hgId: String?) {
        add(PropertyApi.inviteInternalLine(hashMapOf("shortNum" to shortNum.orEmpty(), "hgId" to hgId).getBody()).io_main()
            .subscribeBy(ActionResultToast, ShowErrorToast10, true))
    }

    fun queryGuardViewTalkList(communityId: String?) {
        add(PropertyApi.getEntranceGuardStatus(communityId.orEmpty()).io_main()
            .subscribeBy({ guardListBean.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun updataShortNumber(shortNum: String?, hgId: String?) {
        add(PropertyApi.inviteInternalLine(hashMapOf("shortNum" to shortNum.orEmpty(), "hgId" to hgId).getBody()).io_main()
            .subscribeBy({ opSuccess.value = it == true }, ShowErrorToast10, true))
    }

    fun updataGuardViewTalk(guard: GuardEntity) {
        add(PropertyApi.updateGuard(guard.getBody()).io_main()
            .subscribeBy({ opSuccess.value = it == true }, ShowErrorToast10, true))
    }

    /************************************ notices and broadcasts ************************************/

    fun getDeviceNoticeList(deviceId: String?) {
        add(PropertyApi.getNoticeList(deviceId.orEmpty()).io_main()
            .subscribeBy({ deviceNoticeList.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun getDeviceNoticeListLiveData() = deviceNoticeList

    fun sortDeviceNotice(noticeIds: List<String?>) {
        add(PropertyApi.sortNotice(noticeIds.getBody()).io_main()
            .subscribeBy({ sortDeviceNotice.value = it == true }, ShowErrorToast10, true))
    }

    fun getSortDeviceNoticeLiveData() = sortDeviceNotice

    fun publishDeviceNotice(deviceId: String?) {
        add(PropertyApi.releaseNotice(deviceId.orEmpty()).io_main()
            .subscribeBy({ publishDeviceNotice.value = it }, ShowErrorToast10, true))
    }

    fun getPublishDeviceNoticeLiveData() = publishDeviceNotice

    fun deleteDeviceNotice(noticeId: String?) {
        add(PropertyApi.deleteNotice(noticeId.orEmpty()).io_main()
            .subscribeBy({ deleteDeviceNotice.value = it == true }, ShowErrorToast10, true))
    }

    fun getDeleteDeviceNoticeLiveData() = deleteDeviceNotice

    fun addDeviceNotice(notice: Any) {
        add(PropertyApi.addNotice(notice.getBody()).io_main()
            .subscribeBy({ addNoticeResult.value = it }, ShowErrorToast10, true))
    }

    fun getAddNoticeResult() = addNoticeResult

    fun addDeviceBroadcast(broadcast: Any) {
        add(PropertyApi.addDeviceBroadcast(broadcast.getBody()).io_main()
            .subscribeBy({ addBroadcastResult.value = it }, ShowErrorToast10, true))
    }

    fun getAddBroadcastResult() = addBroadcastResult

    fun sendDeviceBroadcast(params: Any) {
        add(PropertyApi.sendDeviceBroadcast(params.getBody()).io_main()
            .subscribeBy({ sendDeviceBroadcast.value = it == true }, ShowErrorToast10, true))
    }

    fun sendDeviceBroadcastLiveData() = sendDeviceBroadcast

    fun loadDeviceBroadcasts(communityId: String?) {
        add(PropertyApi.getDeviceBroadcastList(communityId.orEmpty()).io_main()
            .subscribeBy({ broadcastList.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun deleteDeviceBroadcasts(ids: List<String?>) {
        add(PropertyApi.delDeviceBroadcast(hashMapOf("ids" to ids).getBody()).io_main()
            .subscribeBy({ if (it == true) deleteBroadcastResult.value = true }, ShowErrorToast10, true))
    }

    fun stopDeviceBroadcasts(params: Any) {
        add(PropertyApi.stopDeviceBroadcast(params.getBody()).io_main()
            .subscribeBy({ if (it == true) stopBroadcastResult.value = true }, ShowErrorToast10, true))
    }

    /************************************ fees ************************************/

    fun loadBillUnitList() {
        add(PropertyApi.getBillUnitList().io_main()
            .subscribeBy({ billUnitList.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun loadUnitList() = loadBillUnitList()

    fun billUnitListResult() = billUnitList

    fun unitListData() = billUnitList

    fun requestBillVariables(communityId: String?, type: Int?) {
        add(PropertyApi.getBillVariableListByType(communityId.orEmpty(), type).io_main()
            .subscribeBy({ billVariables.value = it }, ShowErrorToast10, true))
    }

    fun getBillVariableList(communityId: String?) = requestBillVariables(communityId.orEmpty(), null)

    fun getVariable(communityId: String?) = requestBillVariables(communityId.orEmpty(), null)

    fun getBillVariableLiveData() = androidx.lifecycle.Transformations.map(billVariables) { it.variables }

    fun getBillVariableListData() = getBillVariableLiveData()

    fun getVariableLiveData() = getBillVariableLiveData()

    fun addBillVariable(variable: BillVariableEntity) {
        add(PropertyApi.addBillVariable(variable.getBody()).io_main()
            .subscribeBy({ addBillVariableResult.value = it }, ShowErrorToast10, true))
    }

    fun addVariable(variable: BillVariableEntity) = addBillVariable(variable)

    fun addBillVariableResult() = addBillVariableResult

    fun addSuccess() = addBillVariableResult

    fun updateBillVariable(variable: BillVariableEntity) {
        add(PropertyApi.editBillVariable(variable.getBody()).io_main()
            .subscribeBy({ updateBillVariableResult.value = it == true }, ShowErrorToast10, true))
    }

    fun updateVariable(variable: BillVariableEntity) = updateBillVariable(variable)

    fun updateBillVariableResult() = updateBillVariableResult

    fun updateSuccess() = updateBillVariableResult

    fun deleteBillVariable(activity: Activity, variable: BillVariableEntity) {
        CommonConfirmDialog(activity).apply {
            setData(R.string.sure_delete_text)
            setSureResponse {
                add(PropertyApi.deleteBillVariable(variable.id ?: "").io_main()
                    .subscribeBy({ if (it == true) deleteBillVariableResult.value = it }, ShowErrorToast10, true))
            }
            show()
        }
    }

    fun deleteVariable(activity: Activity, variable: BillVariableEntity) = deleteBillVariable(activity, variable)

    fun deleteBillVariableResult() = deleteBillVariableResult

    fun getDeleteBillVariableData() = deleteBillVariableResult

    fun operateSuccess() = deleteBillVariableResult

    fun editSortVariable(params: Any) {
        add(PropertyApi.editSortVariableFn(params.getBody()).io_main()
            .subscribeBy({ sortBillVariable.value = it == true }, ShowErrorToast10, true))
    }

    fun getSortBillVariableData() = sortBillVariable

    fun loadVariableGroups(communityId: String?) {
        add(PropertyApi.getVariableGroupList(communityId.orEmpty()).io_main()
            .subscribeBy({ variableGroups.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun variableGroupListResult() = variableGroups

    fun addVariableGroup(group: BillVariableGroupEntity) {
        add(PropertyApi.addVariableGroupFn(group.getBody()).io_main()
            .subscribeBy({ addVariableGroupResult.value = it }, ShowErrorToast10, true))
    }

    fun addVariableGroupResult() = addVariableGroupResult

    fun deleteVariableGroup(groupId: String?) {
        add(PropertyApi.delVariableGroupId(groupId.orEmpty()).io_main()
            .subscribeBy({ if (it == true) deleteVariableGroupResult.value = groupId.orEmpty() }, ShowErrorToast10, true))
    }

    fun deleteVariableGroupResult() = deleteVariableGroupResult

    fun loadFormulaList(communityId: String?) {
        add(PropertyApi.getBillFormulaList(communityId.orEmpty()).io_main()
            .subscribeBy({ formulaList.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun formulaListLiveData() = formulaList

    fun deleteFormula(activity: Activity, formula: FormulaEntity) {
        CommonConfirmDialog(activity).apply {
            setData(R.string.sure_delete_text)
            setSureResponse {
                add(PropertyApi.deleteBillFormula(formula.id ?: "").io_main()
                    .subscribeBy({ if (it == true) deleteFormulaResult.value = it }, ShowErrorToast10, true))
            }
            show()
        }
    }

    fun deleteFormulaLiveData() = deleteFormulaResult

    fun addFormula(formula: FormulaEntity) {
        add(PropertyApi.createBillMethod(formula.getBody()).io_main()
            .subscribeBy({ addFormulaResult.value = it }, ShowErrorToast10, true))
    }

    fun addFormulaResult() = addFormulaResult

    fun updateFormula(formula: FormulaEntity) {
        add(PropertyApi.updateBillMethod(formula.getBody()).io_main()
            .subscribeBy({ updateFormulaResult.value = it }, ShowErrorToast10, true))
    }

    fun updateFormulaResult() = updateFormulaResult

    fun calculateBill(params: Any) {
        add(PropertyApi.calculateBillFormula(params.getBody()).io_main()
            .subscribeBy(CalcResultToast, ShowErrorToast10, true))
    }

    fun getBillFormList(communityId: String?) {
        add(PropertyApi.getBillFormList(communityId.orEmpty()).io_main()
            .subscribeBy({ billForms.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun getBillFormListLiveData() = billForms

    /************************************ check-in ************************************/

    fun getCheckPointMethodList(communityId: String?, houseNumId: String?) {
        add(PropertyApi.getCheckInPointMethodList(hashMapOf("communityId" to communityId.orEmpty(), "houseNumId" to houseNumId.orEmpty()).getBody())
            .io_main().subscribeBy({ checkPointMethods.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun checkPointMethodListLiveData() = checkPointMethods

    fun addCheckPointMethod(params: Any) {
        add(PropertyApi.batchAddCheckPointMethod(params.getBody()).io_main()
            .subscribeBy({ addCheckPointMethod.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun addCheckPointMethodLiveData() = addCheckPointMethod

    fun deleteCheckPointMethod(id: String?) {
        add(PropertyApi.deleteCheckPointMethod(hashMapOf("id" to id.orEmpty()).getBody()).io_main()
            .subscribeBy({ deleteCheckPointMethod.value = it == true }, ShowErrorToast10, true))
    }

    fun deleteCheckPointMethodLiveData() = deleteCheckPointMethod

    fun queryFaceFeatures(params: Any) {
        add(PropertyApi.getFaceFeaturePageList(params.getBody()).io_main()
            .subscribeBy({ faceFeatures.value = it }, ShowErrorToast10, true))
    }

    fun faceFeatureLiveData() = faceFeatures

    fun queryCheckRecords(params: Any) {
        add(PropertyApi.getGroupCheckRecordList(params.getBody()).io_main()
            .subscribeBy({ checkInRecords.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun checkInRecordLiveData() = checkInRecords

    fun deleteCheckRecord(activity: Activity, id: String?) {
        val dialog = CommonConfirmDialog(activity)
        dialog.setData(R.string.sure_delete_text)
        dialog.setSureResponse(PropertyViewModelDeleteGroupAction(dialog, id.orEmpty(), this))
        dialog.show()
    }

    fun deleteRecordLiveData() = deleteGroupCheckRecordResult

    fun addCheckInRecord(record: Any) {
        add(PropertyApi.addGroupCheckRecordList(record.getBody()).io_main()
            .subscribeBy({ checkInResult.value = it }, ShowErrorToast10, true))
    }

    fun getRecordListWithStat(communityId: String?, ownerId: String?, time: Long) {
        add(PropertyApi.getCheckInRecordListWithState(
            hashMapOf("communityId" to communityId.orEmpty(), "ownerId" to ownerId.orEmpty(), "time" to time).getBody()
        ).io_main().subscribeBy({ recordDetailEntity.value = it }, ShowErrorToast10, true))
    }

    fun addNewCheckIn(ownerId: String?, time: Long) {
        add(PropertyApi.addEnterRecord(hashMapOf("ownerId" to ownerId.orEmpty(), "openTime" to time).getBody()).io_main()
            .subscribeBy({ recordListResult.value = true }, ShowErrorToast10, true))
    }

    fun modifyCheckInTime(communityId: String?, id: String?, createTime: Long, time: Long) {
        add(PropertyApi.updateEnterRecord(hashMapOf("communityId" to communityId.orEmpty(), "id" to id.orEmpty(), "createTime" to createTime, "openTime" to time).getBody())
            .io_main().subscribeBy({ modifyTimeResult.value = it == true }, ShowErrorToast10, true))
    }

    /** A record the device made is only marked deleted; one added by hand is removed. */
    fun deleteTimeRecord(communityId: String?, id: String?, createTime: Long, updateTime: Long, isDevMade: Boolean) {
        val body = hashMapOf("communityId" to communityId.orEmpty(), "id" to id.orEmpty(), "createTime" to createTime, "updateTime" to updateTime).getBody()
        add((if (isDevMade) PropertyApi.deleteLogicEnterRecord(body) else PropertyApi.deleteEnterRecord(body))
            .io_main().subscribeBy({ deleteResult.value = it == true }, ShowErrorToast10, true))
    }

    fun restoreCheckInRecord(communityId: String?, id: String?, time: Long) {
        add(PropertyApi.deleteRecoverEnterRecord(hashMapOf("communityId" to communityId.orEmpty(), "id" to id.orEmpty(), "openTime" to time).getBody())
            .io_main().subscribeBy({ checkinRestoreResult.value = it == true }, ShowErrorToast10, true))
    }

    fun exportGuardRecord(params: AccessRecordParams, ownerId: String?) {
        add(PropertyApi.getExportRecordExport(params.communityId ?: "", params.houseNumId, params.beginTime, params.endTime, ownerId.orEmpty())
            .io_main().subscribeBy({ exportRecordResult.value = it }, ShowErrorToast10, true))
    }

    fun getAccessRecordList(params: AccessRecordParams) {
        add(PropertyApi.getCheckInAccessRecordList(params.communityId ?: "", params.houseNumId, params.beginTime, params.endTime)
            .io_main().subscribeBy({ accessRecords.value = it ?: ArrayList() }, ShowErrorToast10, true))
    }

    fun getAccessRecordListLiveData() = accessRecords

    fun exportAccessRecord(params: AccessRecordParams) {
        add(PropertyApi.getExportRecordExport(params.communityId ?: "", params.houseNumId, params.beginTime, params.endTime, "")
            .io_main().subscribeBy({ exportFile.value = it }, ShowErrorToast10, true))
    }

    fun getExportFileLiveData() = exportFile
}

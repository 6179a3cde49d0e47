/*
 * Holds door-access selection state in one process-wide instance and offers the bottom-sheet,
 * confirm and picker dialogs that the screens use to fill it. Screens write to the shared fields
 * (selected rooms, pending ids, owner, residents, device identifier), and the matching clear
 * methods reset them. Because the instance is shared, state left by one flow is still there in the
 * next until it is cleared. The dialog helpers hand their choices back through callbacks. The
 * label helpers turn integer codes into string resources.
 */
package com.pelnono.componet_doorban.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.pelnono.base.extensions.getDayEndTime
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.io_main
import com.pelnono.base.extensions.subscribeBy
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.model.entity.HouseCellEntity
import com.pelnono.componet_doorban.model.entity.OwnerCardEntity
import com.pelnono.componet_doorban.model.entity.ResidentEntity
import com.pelnono.media.album.SelectionConfig as AlbumSelectionConfig
import com.pelnono.media.model.AlbumSelector
import com.pelnono.media.ui.CameraActivity
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import com.pelnono.user.ui.QrCodeResultActivity
import com.pelnono.componet_doorban.repository.CommunityApi
import com.yh.app_core.log.Logger
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DoorBanUtils {

    /**
     * 自定义的失效时间
     */
    var endTime:Long=0
        private set

    /**
     * 房间列表信息
     */
    var houseCells: ArrayList<HouseCellEntity>? = null

    /**
     * 待删除的开门方式id
     */
    var pendingIds:ArrayList<String>? =null

    /**
     * 业主信息
     */
    var ownerCard:OwnerCardEntity? =null

    /**
     * 住户添加或者编辑的业主信息
     */
    var residents:ArrayList<ResidentEntity>? =null

    /**
     * 设备标识(大门uuid，大门 或者 网关设备)
     */
    var deviceIdentifier:String?=null


    /**
     * 选择房间
     */
    fun toggleHouseCell(item: HouseCellEntity, isCleanChildren: Boolean=true) {
        // A checked item is added. An unchecked item is removed by equality. The list is created
        // lazily on the first check.
        if (item.isCheck) {
            if (houseCells == null) {
                houseCells = arrayListOf(item)
            } else {
                if (isCleanChildren) {
                    // With isCleanChildren, entries whose linkPath starts with the item's linkPath
                    // are dropped first. For example, checking "A/B" removes "A/B/1" but keeps
                    // "A/C". An entry equal to the item is also dropped, so the item is not added
                    // twice. A null item linkPath becomes "", which matches every entry with a
                    // non-null linkPath. Entries with a null linkPath never match, because the
                    // comparison is against true.
                    houseCells?.filter { it.linkPath?.startsWith(item.linkPath?:"") == true }?.let {
                        houseCells?.removeAll(it.toSet())
                    }
                }
                houseCells?.add(item)
            }
        } else {
            houseCells?.remove(item)
        }
        Logger.log("sgl", "size=========" + houseCells?.size)
    }

    /**
     * 弹出离线编辑模式选择框，单个编辑，同住一个房间
     */
    fun showCreateModeDialog(activity: Activity, showTitle:String,  onActionResponse: (Boolean) -> Unit) {
        // Item values 1 and 2 are what the dialog passes back, so the callback gets true only for
        // the single-create entry.
        val list = arrayListOf(BottomActionItemModel(
                activity.getString(R.string.single_create_text), 1),
                BottomActionItemModel(activity.getString(R.string.mutil_create_text), 2))
        PopBottomActionDialog(activity, showTitle, list, {
            onActionResponse(it == 1)
        }).showAtBottom(activity.window.decorView)
    }

    /**
     * 时间文本格式化
     */
    fun formatEndTime(context: Context, endTime: Long): String{
        // A value of 0 means no expiry. It is the same value that showTimeTypeDialog reports for
        // its permanent option.
        return if (endTime == 0L) {
            context.getString(R.string.time_always_value)
        } else {
            getFormatTime(SimpleDateFormat("yyyy/MM/dd"), endTime)
        }
    }

    /**
     * 弹出住户和业主和访客选择框
     */
    fun showResidentShipDialog(activity: Activity, showTitle:String,  onResponse: (Int) -> Unit) {
        // Indices 0 to 2 use the same string resources as residentTypeLabel codes 0 to 2, so the
        // index picked here can be shown again through that method.
        val list = arrayListOf<BottomActionItemModel>().apply {
            add(BottomActionItemModel(activity.getString(R.string.owner_family_ship), 0))
            add(BottomActionItemModel(activity.getString(R.string.owner_resident_ship), 1))
            add(BottomActionItemModel(activity.getString(R.string.owner_visitor_ship), 2))
        }
        PopBottomActionDialog(activity, showTitle, list).apply {
            setOnClickMenuResponseModel {
                onResponse(it.index)
            }
        }.showAtBottom(activity.window.decorView)
    }


    /**
     * 人脸图片选择框
     */
    fun showPhotoSourceDialog(activity: Activity, showTitle:String, maxCount: Int){
        val list = arrayListOf<BottomActionItemModel>().apply {
            add(BottomActionItemModel(activity.getString(R.string.taking_pictures), 1))
            add(BottomActionItemModel(activity.getString(R.string.select_from_album), 2))
        }
        PopBottomActionDialog(activity, showTitle, list){
            when (it) {
                1 -> {
                    // The shared album selection list is cleared before the camera opens, so an
                    // earlier album pick does not carry into this capture.
                    AlbumSelectionConfig.instance.selectAlbumList.clear()
                    CameraActivity.startActivity(activity, 42)
                }
                2 -> {
                    // Only the album path is limited by maxCount. Cropping, GIFs and compression
                    // are turned off.
                    AlbumSelector.create(activity).openAlbum().setChop(false)
                        .setCanGif(false).setCompresss(false).setMaxCount(maxCount).start()
                }
            }
        }.showAtBottom(activity.window.decorView)
    }

    /**
     * 自定义和永久选择
     */
    fun showTimeTypeDialog(activity: Activity, title: String, backTimeData:(Long) -> Unit ){
        val list = arrayListOf(
            BottomActionItemModel(activity.getString(R.string.time_always_value), 1, 0),
            BottomActionItemModel(activity.getString(R.string.time_custom_value), 2, 0))
        PopBottomActionDialog(activity, title, list) {
            when (it) {
                // 0 is reported for the permanent choice. The custom choice hands the same
                // callback on to the time picker.
                1 -> backTimeData(0)//永久
                2 -> {
                    //自定义
                    showCustomTimePicker(activity, activity.getString(R.string.time_custom_value), backTimeData)
                }
            }
        }.showAtBottom(activity.window.decorView)
    }
    /**
     * 选择结束时间
     */
    fun showCustomTimePicker(activity: Activity, showTitle:String,  backTimeData:(Long) -> Unit ){
        // The chosen date is turned into a Long through getDayEndTime and then passed on. The
        // picker starts at the current time. The flag array turns on the first three columns and
        // turns off the last three.
        TimePickerBuilder(activity) { date: Date, v: View? ->
            val selectTime = date.getDayEndTime()
            backTimeData(selectTime)
        }.setTitleText(showTitle)
            .setStartDate(Calendar.getInstance())
            .setDate(Calendar.getInstance())
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .build()
            .show()
    }

    /**
     * 清空待删除的开门方式id
     */
    fun clearPendingIds(){
        // The list is emptied before the reference is dropped, so any other holder of the same
        // list also sees it empty.
        if(pendingIds!=null){
            pendingIds?.clear()
            pendingIds=null
        }
    }


    /**
     * 清空选择的房间
     */
    fun clearHouseCells(){
        if(houseCells!=null){
            houseCells?.clear()
            houseCells=null
        }
    }

    /**
     * 清空设备唯一标识
     */
    fun clearDeviceIdentifier(){
        deviceIdentifier=null
    }

    /**
     * 清空住户和业主信息
     */
    fun clearResidentsAndOwner(){
        residents?.clear()
        residents=null
        ownerCard=null
    }

    /**
     * 删除注册人脸弹框
     */
    fun showDeleteFaceConfirm(activity: Activity, sureResponse: () -> Unit){
        CommonConfirmDialog(activity).apply {
            setData(R.string.del_face_register_tip)
            setConfirmText(R.string.sure_delete_text, isDanger = true)
            setSureResponse(sureResponse)
        }.show()
    }

    /**
     * 解析扫描到的设备二维码
     */
    fun handleQrResult(context: Context,mDeviceType: Int, qrText: String?, onBackData: (String?, String?) -> Unit){
        // A null scan returns with no callback and no message.
        if(qrText==null) return
        when(mDeviceType){
            100 -> {
                //带前缀的二维码直接返回数据，否则跳转扫描结果界面
                if (qrText.startsWith("https://app.example?type=07_")) {
                    onBackData(qrText.replace("https://app.example?type=07_", ""), null)
                } else {
                    QrCodeResultActivity.startActivity(context, qrText)
                }
            }
            1,2,3,4,5,6 -> {
                //解析出IMEI和MAC返回到添加界面
                val list = qrText.split(",")
                if(list.size > 1){
                    onBackData(list[0].replace("IMEI:", "", true), list[1].replace("MAC:", "", true))
                }
            }
            else -> ToastUtils.warn(R.string.not_support_text)
        }
    }

    /**
     * 人脸录入退出
     */
    fun showExitConfirm(activity: Activity){
        CommonConfirmDialog(activity).apply {
            setData(R.string.owner_face_exit_out_tip)
            setConfirmText(R.string.continue_exit_out, false)
            // Only confirming closes the activity. Cancelling leaves it open.
            setSureResponse {
                activity.finish()
            }
        }.show()
    }

    /**
     * 访问权限：大于或等于该时间 的类型
     */
    fun durationTypeLabel(durationType: Int) = when(durationType){
        // Codes 0 to 4 map to the five comparison labels. Any other code gets the undefined label.
        0 -> R.string.gt_text
        1 -> R.string.ge_text
        2 -> R.string.eq_text
        3 -> R.string.lt_text
        4 -> R.string.le_text
        else -> R.string.undefind_text
    }

    /**
     * 访问权限：开门类型
     */
    fun accessTypeLabel(accessType: Int) = when(accessType){
                    -10 -> R.string.access_type_all_text
            // Code 4 has no entry, so it falls through to the "other" label along with every
            // unknown code.
            0 -> R.string.access_type_scan_text
            1 -> R.string.access_type_key_text
            2 -> R.string.remote_open_door
            3 -> R.string.access_type_beacon_text
            5 -> R.string.access_type_face_text
            6 -> R.string.access_type_psw_text
            7 -> R.string.access_type_device_scan_text
            else -> R.string.access_type_other_text
    }

    /**
     * 计算总人数
     */
    fun getTotalOwnerCount(): Int{
        // The owner counts of all selected rooms are added up. Rooms with 2 and 3 give 5. A null
        // or empty selection gives 0.
        var ownerCount = 0
        houseCells?.let{
            if(it.isNotEmpty()){
                it.forEach{ item ->
                    ownerCount += item.ownerCount
                }
            }
        }
        return ownerCount
    }

    /**
     * 加载住户和业主信息
     */
    fun loadResidentInfo(mRegisterId: String?, onResponse: (ResidentEntity) -> Unit){
        // The request runs through io_main with a loading indicator. On success the entity goes to
        // the callback. On failure only an error toast is shown and the callback is not called.
        CommunityApi.getResidentRegisterInfo(mRegisterId).io_main().subscribeBy({
            onResponse(it)
        }, {
            ToastUtils.error(it)
        }, isShowLoading = true)
    }

    /**
     * 住户和业主标签
     */
    fun residentTypeLabel(residentType: Int) = when(residentType){
        0 -> R.string.owner_family_ship
        1 -> R.string.owner_resident_ship
        2 -> R.string.owner_visitor_ship
        // Code 3 adds an owner label that the resident-ship dialog does not offer.
        3 -> R.string.owner_text
        else -> R.string.other
    }

    /**
     * 人脸注册失败
     */
    fun showFaceRegisterFailDialog(activity: Activity){
        // No sure response is set, so confirming only dismisses the dialog.
        CommonConfirmDialog(activity).apply {
            setData(R.string.owner_face_register_fail_tip)
            setConfirmText(R.string.again_register_text, false)
        }.show()
    }

    /**
     * 注册提示
     */
    fun showRegisterTipDialog(activity: Activity, tip:Int){
        CommonConfirmDialog(activity).apply {
            setData(tip)
            setConfirmText(R.string.continue_register_text, false)
            // Unlike showExitConfirm, here cancelling closes the activity and confirming keeps the
            // user on the screen.
            setCancelResponse {
                activity.finish()
            }
        }.show()
    }

    companion object{
        /**
         * Exposed as a static field for Java callers. getInstance returns the same object.
         */
        @JvmField val instance: DoorBanUtils = SingletonHolder.holder

        fun getInstance(): DoorBanUtils = instance
    }

    private object SingletonHolder {
        /**
         * The holder object is created on first access, so one instance exists for the whole
         * process.
         */
        val holder = DoorBanUtils()
    }
}

/*
 * Shows a live shared-location map for one chat: the sharers are read from the local map-share
 * table, every other user gets an avatar marker, and the current user is drawn by the map's own
 * my-location layer. EventBus events drive later changes. Coordinate events move the user's own
 * position, share events add, move or remove other users or end the session, and two further
 * events reset and close. clickedUserId picks the highlighted marker and where the camera centers.
 * The map view needs the activity lifecycle calls passed on to b.mapShare.
 */
package com.pelnono.imbase.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.google.gson.reflect.TypeToken
import com.pelnono.base.utils.NetworkUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.getThum
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.loadCircleImgBack
import com.pelnono.base.extensions.roomIoMain
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.HeadEntity
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.util.PermissionUtils
import com.pelnono.base.util.PinyinHelper
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.im.model.ImMapShareContent
import com.pelnono.im.model.ImUser
import com.pelnono.im.model.MapShare
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityMapShareLocationBinding
import com.pelnono.imbase.adapter.MapSharingUserListAdapter
import com.pelnono.imbase.group.GroupMemberManager
import com.pelnono.imbase.chat.tips.LocationShareManager
import com.pelnono.imbase.db.ImDb
import com.pelnono.imbase.db.table.GroupTable
import com.pelnono.imbase.holder.CoordinateHolder
import com.pelnono.imbase.holder.EmptyHolderFour
import com.pelnono.imbase.holder.MapShareWrapper
import com.pelnono.imbase.holder.TimestampSink
import com.pelnono.imbase.listener.LocationCallback
import com.pelnono.user.model.ContactEntity
import com.pelnono.user.relation.UserCache
import com.yh.app_core.log.Logger
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapShareLocationActivity : Hilt_MapShareLocationActivity<ActivityMapShareLocationBinding>() {

    /**
     * Sender used in the exit message; built in initValue from the logged-in user's id, avatar and
     * nickname, with empty strings for a missing avatar or nickname.
     */
    private lateinit var fromUser: ImUser

    /**
     * Peer read from the intent; passed unchanged to the exit message.
     */
    private lateinit var toUser: ImUser

    /**
     * Together with chatType, the key for every map-share table lookup; also used as the group id
     * when checking admin rights.
     */
    private var chatId: Long = 0L

    /**
     * Defaults to 2 when the extra is missing; only the value 5 allows the leave-or-dissolve
     * choice in outShareClick.
     */
    private var chatType = 2

    /**
     * In-memory share records, one per sharer; replaced wholesale whenever the table is read
     * again.
     */
    private var userLists = ArrayList<MapShare>()

    private lateinit var dialog: CommonConfirmDialog

    /**
     * Id of the selected user; markers whose user key matches get the icon_map_marker_bg_2 frame,
     * all others icon_map_marker_bg_1.
     */
    private var clickedUserId: Long = 0L

    /**
     * Last own coordinate from a CoordinateHolder event; null until the first one arrives, and
     * setCurTeamLocation then skips the camera move.
     */
    private var myLocation: LatLng? = null

    /**
     * Markers for other users only; code here assumes each marker's object is an ImUser.
     */
    private var markerList = ArrayList<Marker>()

    /**
     * First centering zooms to 13; later ones keep whatever zoom the user has set.
     */
    private var isFirst = true;

    @Inject
    lateinit var adapter: MapSharingUserListAdapter

    private lateinit var aMap: AMap

    companion object {
        /**
         * Uses request code 40, and the chat id travels under the "extra_user_id" key; the caller
         * gets "isOut" back when the share is left.
         */
        fun startActivity(context: Activity, user: ImUser,chatId:Long, chatType: Int) {
            val intent = Intent(context, MapShareLocationActivity::class.java)
            intent.putExtra("extra_data_model", user)
            intent.putExtra("chatType", chatType)
            intent.putExtra("extra_user_id", chatId)
            context.startActivityForResult(intent, 40)
        }
    }
    override fun getLayoutId(): Int = R.layout.activity_map_share_location

    override fun getIntentData() {
        super.getIntentData()
        // Keys must match those written in startActivity.
        toUser = intent.getParcelableExtra<Parcelable>("extra_data_model") as ImUser
        chatId = intent.getLongExtra("extra_user_id",0L)
        chatType = intent.getIntExtra("chatType", 2)
    }

    override fun showToolbar() = true

    override fun initToolbar() {
        super.initToolbar()

        val list = arrayListOf<HeadEntity>()
        list.add(HeadEntity(getString(R.string.iconfont_business_card),getString(R.string.app_all_map_member)))

        toolbar?.setRightList(list)

    }

    override fun initValue() {
        super.initValue()
        b.rlvUsers.init(adapter)

        val imUser = App.getInstance().getUserInfo
        fromUser = ImUser(imUser.id,imUser.avatar?:"",imUser.nickName?:"")
        // The first block queries the share entity and the second turns its JSON list into
        // MapShare records, then draws their markers.
        roomIoMain({
            ImDb.instance().mapShareDao().getMapShareEntity(chatId, chatType)
        }, {
            userLists = it.getShareArrayList(object :TypeToken<ArrayList<MapShare>>(){})
            getMakers()
        })
        setTitle()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Toolbar items are matched by their text, so the check compares against the same
        // icon-font string used in initToolbar.
        toolbar?.setItemClickListener { contentView, homeTopEntity, position ->
            when (homeTopEntity.topTX) {
                getString(R.string.iconfont_business_card) -> {
                    showMember()
                }
            }
        }

        // Picking a user in the list selects them, refreshes every marker frame and hides the list
        // again.
        adapter.setItemClickListener { position, contactEntity, _ ->

            clickedUserId = contactEntity.id
            markerClick(clickedUserId)

            b.rlvUsers.gone()
        }
        viewClick()
    }

    override fun initView() {
        super.initView()
        toolbar?.run {
            // Moves the toolbar 15dp down after the status bar is hidden so it sits below the
            // screen edge over the full-screen map.
            layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
                topMargin = 15.dp2px()
            }
        }
        hideStatusBar()
        setStatusBar("light")

        aMap = b.mapShare.map

        setUpMap()

        // Self is selected by default, so the first own-coordinate event centers the camera on the
        // user.
        clickedUserId = App.getInstance().getUserInfo.id


        // Shown by moveToCurLocation when location services are off; confirming opens the system
        // location settings under request code 1315.
        dialog = CommonConfirmDialog(this)
        dialog.setTitle(R.string.pop_title_normal)
        dialog.setData(R.string.loaction_tip)
        dialog.setSureResponse {
            val intent = Intent()
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivityForResult(intent, 1315)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b.mapShare.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        b.mapShare.onDestroy();
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        b.mapShare.onPause();
    }

    override fun onResume() {
        super.onResume()
        b.mapShare.onResume();
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        b.mapShare.onSaveInstanceState(outState);
    }

    /**
     * 地图
     */
    private fun setUpMap() {
        val markerView = View.inflate(this, R.layout.view_map_marker_avatar,null)

        val style = MyLocationStyle()
        // Plain marker layout used as a first icon; setMyMark swaps in the avatar version once the
        // image loads.
        style.myLocationIcon(BitmapDescriptorFactory.fromView(markerView))
        // Fully transparent stroke and fill hide the accuracy circle around the user's own dot.
        style.strokeColor(Color.argb(0,0,0,0))
        style.radiusFillColor(Color.argb(0,0,0,0))
        style.strokeWidth(1.0f)

        style.myLocationType(1)

        aMap.run {

            setMyLocationStyle(style)
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isMyLocationButtonEnabled= false

            isMyLocationEnabled = true

            // Initial zoom; the first setCurTeamLocation call replaces it with 13.
            moveCamera(CameraUpdateFactory.zoomTo(18f))

            setOnMarkerClickListener { marker ->
                clickedUserId = try {
                    (marker.`object` as ImUser).key
                } catch (e: Exception) {
                    App.getInstance().getUserInfo.id
                }
                markerClick(clickedUserId)
                // Returning false leaves the click unconsumed, so the map still runs its default
                // marker handling.
                false
            }
        }
        setMyMark(true)
    }

    /**
     * 位置组件点击事件
     */
    private fun viewClick() {
        // One listener serves both views and dispatches by view identity.
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                when (v) {
                    b.rlCurrentLocation -> { // 定位
                        moveToCurLocation()
                    }
                    b.llBottomBtn -> { // 退出
                        outShareClick()
                    }
                }
            }
        }.setViews(b.rlCurrentLocation, b.llBottomBtn)
    }

    /**
     * 设置当前位置
     */
    private fun setCurTeamLocation(latLng: LatLng?) {
        // Zooms first, then animates the pan. For example, the first call zooms to 13 before
        // panning; a later call at zoom 16 stays at 16.
        latLng?.run {
            val curUpdate = CameraUpdateFactory.changeLatLng(latLng)
            val zoom = if(isFirst){
                13f
            } else {
                aMap.cameraPosition.zoom
            }
            aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom))
            aMap.animateCamera(curUpdate)
        }
        // Cleared even when latLng is null, so the 13 zoom happens at most once.
        isFirst = false
    }


    /**
     * 地图自己的标记
     */
    private fun setMyMark(isCurrent: Boolean) {
        Logger.logE("sgl", App.getInstance().getUserInfo.avatar.toString())

        // Loads a 100x100 thumbnail of the own avatar; the icon is built inside the callback
        // because the drawable is only ready there.
        loadCircleImgBack(
            App.getInstance().getUserInfo.avatar?.getThum(intArrayOf(100, 100)),
            R.drawable.icon_default_avatar_circle){
            Logger.logE("sgl", "设置自己得remarker")
            val markerView = View.inflate(this, R.layout.view_map_marker_avatar,null)
            markerView.findViewById<ImageView>(R.id.iv_marker_bg).setImageResource(if(isCurrent) R.drawable.icon_map_marker_bg_2 else R.drawable.icon_map_marker_bg_1)
            markerView.findViewById<ImageView>(R.id.iv_marker_avatar).setImageDrawable(it)

            val myLocationStyle = aMap.myLocationStyle

            // Changes the icon on the map's current style; if no style is set, nothing changes.
            myLocationStyle?.run {
                this.myLocationIcon(BitmapDescriptorFactory.fromView(markerView))
                aMap.setMyLocationStyle(this)
            }
        }

    }

    /**
     * 添加marker
     */
    private fun addMarker(
        longitude: Double,
        latitude: Double,
        user: ImUser
    ) {
        // Reads the selection state now; if clickedUserId changes before the image loads, this
        // marker keeps the old frame.
        val isCurrent = clickedUserId == user.key
        val isMyLocation = user.key == App.getInstance().getUserInfo.id
        // The user's own position is drawn by the my-location layer, so no marker is added for
        // self.
        if (isMyLocation) return
        val markerView = View.inflate(this, R.layout.view_map_marker_avatar,null)
        val avatarImageView = markerView.findViewById<ImageView>(R.id.iv_marker_avatar)
        markerView.findViewById<ImageView>(R.id.iv_marker_bg).setImageResource(if(isCurrent) R.drawable.icon_map_marker_bg_2 else R.drawable.icon_map_marker_bg_1)

        Logger.logE("sgl", "-------------addMarker,,,,${user.avatar}")
        // The marker is created only once the avatar loads, so markerList grows some time after
        // this call returns.
        loadCircleImgBack(user.avatar, R.drawable.icon_default_avatar_circle) {
            avatarImageView.setImageDrawable(it)
            // LatLng takes latitude first, while this method takes longitude first.
            val marker = MarkerOptions().position(LatLng(latitude, longitude)).icon(BitmapDescriptorFactory.fromView(markerView))
            val tmpMarker = aMap.addMarker(marker)
            tmpMarker.`object` = user
            markerList.add(tmpMarker)
            // A newly added marker of the selected user also recenters the camera on it.
            if(isCurrent) {
                setCurTeamLocation(LatLng(latitude, longitude))
            }
        }
    }

    /**
     * 定位
     */
    private fun moveToCurLocation() {
        // 检查位置和定位权限
        val locationEnable =
            PermissionUtils.getInstance().isLocationEnabled(this)

        // When services are off, the settings dialog is shown unless it is already open.
        if(!locationEnable) {
            if(!dialog.isShowing) {
                dialog.show()
            }
        }else{
            // Each location fix from the manager recenters the camera, keeping the current zoom
            // after the first move.
            LocationShareManager.instance.start(this, object :
                LocationCallback {
                override fun callBack(aMapLocation: AMapLocation) {
                    setCurTeamLocation(LatLng(aMapLocation.latitude, aMapLocation.longitude))
                }
            })
        }
    }

    /**
     * 退出
     */
    private fun out() {
        val intent = Intent()
        // Tells the caller of startActivity that this user left the share.
        intent.putExtra("isOut",true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * 退出
     */
    private fun outShareClick() {
        roomIoMain({
            val group = ImDb.instance().groupDao().getGroupById(chatId)
            // A missing group falls back to an empty GroupTable. The result is true only for an
            // admin of a type-5 chat.
            GroupMemberManager.getInstance().isAdmin(App.getInstance().getUserInfo.id, group?: GroupTable()) && chatType == 5
        }, {
            if(it){
                showPop()
            }else{
                // Anyone else simply leaves, using exit type 3.
                outShare(3)
            }
        }, {
            // If the lookup fails, the user still leaves with type 3.
            outShare(3)
        })
    }

    /**
     * 退出or解散
     * @param outType Int
     */
    fun outShare(outType: Int) {
        // Without a network connection it only shows a snackbar and the screen stays open.
        if (!NetworkUtils.isConnected(this)) {
            SnackBarUtils.showSnackBarRes(R.string.error_net_hint)
            return
        }
        LocationShareManager.instance.reset()
        Logger.logE("sgl", ":::::$outType")

        // outType 3 means leave and 4 means dissolve, as chosen in showPop.
        LocationShareManager.instance.sendExitShare(outType, chatId,chatType, fromUser,toUser)

        out()
    }

    /**
     * Selecting self recenters on the last own coordinate and highlights the own icon; selecting
     * anyone else dims the own icon.
     */
    private fun markerClick(selectUserId: Long) {
        if (selectUserId == App.getInstance().getUserInfo.id) {
            setCurTeamLocation(myLocation)
            setMyMark(true)
        } else {
            setMyMark(false)
        }
        // Redraws every marker so exactly those belonging to selectUserId carry the highlighted
        // frame.
        with(markerList.listIterator()) {
            while (hasNext()) {
                val marker = next()
                val isCurrent = (marker.`object` as ImUser).key == selectUserId
                upUserMarkAvatar(marker, isCurrent, this)
            }
        }
    }

    /**
     * 更换marker头像，边框
     */
    private fun upUserMarkAvatar(marker: Marker, isCurrent: Boolean, iterator: MutableListIterator<Marker>) {

        val markerView = View.inflate(this, R.layout.view_map_marker_avatar,null)
        val avatarImageView = markerView.findViewById<ImageView>(R.id.iv_marker_avatar)
        markerView.findViewById<ImageView>(R.id.iv_marker_bg).setImageResource(if(isCurrent) R.drawable.icon_map_marker_bg_2 else R.drawable.icon_map_marker_bg_1)

        loadCircleImgBack((marker.`object` as ImUser).avatar, R.drawable.icon_default_avatar_circle) {
            avatarImageView.setImageDrawable(it)
            val markerNew = MarkerOptions().position(LatLng(marker.position.latitude,marker.position.longitude)).icon(BitmapDescriptorFactory.fromView(markerView))
            // Replaces the options of the existing marker at its current position instead of
            // adding a new marker.
            marker.markerOptions = markerNew
            if(isCurrent){
                // Raises the selected marker above overlapping ones.
                marker.setToTop()
            }
            val index = markerList.indexOf(marker)
            if (index >= 0) markerList[index] = marker
        }
    }

    /**
     * 移除marker
     */
    private fun removeMarker(userId: Long) {
        // 倒序遍历，删除元素后下标仍然有效
        for (i in markerList.indices.reversed()) {
            val marker = markerList[i]
            if ((marker.`object` as ImUser).key == userId) {
                markerList.removeAt(i)
                marker.remove()
            }
        }
        // Drops the departed user's records as well, though updateMarker replaces the list from
        // the table afterwards.
        for (i in userLists.indices.reversed()) {
            if (userLists[i].from.key == userId) {
                userLists.remove(userLists[i])
            }
        }
        // Removes all overlays while the true argument keeps the my-location layer; updateMarker
        // then redraws the remaining sharers from the table.
        aMap.clear(true)
        updateMarker()
    }

    /**
     * 更新marker
     */
    private fun upMarker(longitude: Double, latitude: Double, user: ImUser) {
        // Works as an upsert: every marker of this user is removed before one is added at the new
        // position. Markers left in the list after aMap.clear are dropped here too.
        for (i in markerList.indices.reversed()) {
            val marker = markerList[i]
            if ((marker.`object` as ImUser).key == user.key) {
                markerList.removeAt(i)
                marker.remove()
            }
        }
        addMarker(longitude, latitude, user)
    }

    /**
     * Leaves the share with exit type 3 and resets the share manager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(holder: EmptyHolderFour) {
        outShare(3)
        LocationShareManager.instance.reset()
    }

    override fun registeredEventBus() {
        super.registeredEventBus()
        EventBus.getDefault().register(this)
    }
    /**
     * Resets the manager and closes without setting a result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(holder: TimestampSink) {
        LocationShareManager.instance.reset()
        finish()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(holder: CoordinateHolder) {

        // coordX is used as latitude and coordY as longitude.
        myLocation = LatLng(holder.coordX,holder.coordY)
        if (clickedUserId == App.getInstance().getUserInfo.id) {
            setCurTeamLocation(LatLng(holder.coordX,holder.coordY))
            setMyMark(true)
        }


        // Writes the new own coordinate into the matching record; if there are no records, it
        // creates one holding only the coordinate.
        if(userLists.size > 0){
            for(i in userLists.indices){
                if(userLists[i].from.key == App.getInstance().getUserInfo.id){
                    val shareTemp = userLists[i]
                    val temp = userLists[i].content
                    temp.latitude = holder.coordX
                    temp.longitude = holder.coordY
                    shareTemp.content = temp
                    userLists[i] = shareTemp
                }
            }
        }else{
            userLists = ArrayList<MapShare>()
            val mapShare = MapShare()
            val temp = ImMapShareContent()
            temp.latitude = holder.coordX
            temp.longitude = holder.coordY
            mapShare.content = temp
            userLists.add(mapShare)
        }

        // updateMarker re-reads the table and, when a row exists, overwrites userLists, replacing
        // the in-memory edit above.
        aMap.clear(true)
        updateMarker()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(holder: MapShareWrapper) {
        Logger.logE("sgl", "MapShareToMapEvent======${holder.share.subCmd}")
        // Without content, both coordinates stay 0.0.
        val fromUser = holder.share.from
        val userId = fromUser.key
        var lon = 0.0
        var lat = 0.0
        holder.share.content?.run {
            lat = this.latitude
            lon = this.longitude
        }
        val cmd = holder.share.subCmd

        val isMyLocation = App.getInstance().getUserInfo.id == userId

        // Sub-commands 1 and 2 add or move the sender's marker, except for the user's own updates.
        // Command 3 removes the sender, for example every marker and record of user 42. Command 4
        // closes the screen with "isOut" set.
        if(cmd == 1 || cmd == 2){
            if(isMyLocation) return
            upMarker(lon, lat, fromUser)
            setTitle()
        }else if(cmd == 3){
            removeMarker(userId)
            setTitle()
        }else if(cmd == 4){
            out()
        }
    }

    /**
     * 更换marker
     */
    private fun updateMarker() {
        // A null model leaves the markers and userLists untouched.
        roomIoMain({
            ImDb.instance().mapShareDao().getMapShareModel(chatId,chatType)
        }, {
            it?.run {

                userLists = this.getShareArrayList(object :TypeToken<ArrayList<MapShare>>(){})
                for(i in userLists.indices){
                    upMarker(
                        userLists[i].content.longitude
                        ,userLists[i].content.latitude
                        ,userLists[i].from
                    )
                }
            }
        })
    }

    /**
     * 地图标记
     */
    private fun getMakers() {
        if (userLists.size > 0) {
            for (i in userLists.indices) {
                // Self is skipped because it is drawn by the my-location layer.
                if (userLists[i].from.key == App.getInstance().getUserInfo.id) continue
                val contentTemp = userLists[i].content
                // Copies the sender into a fresh ImUser that becomes the marker's object.
                val mapUserTemp = ImUser(userLists[i].from.key, userLists[i].from.avatar, userLists[i].from.name)
                addMarker(
                    contentTemp.longitude
                    ,contentTemp.latitude
                    , mapUserTemp)
            }
        }
    }

    private fun setTitle() {
        roomIoMain({
            ImDb.instance().mapShareDao().getMapShareEntity(chatId,chatType)
        }, {
            val contactEntities = arrayListOf<ContactEntity>()
            // Set to 1 once the user's own record is found in the share list.
            var hastr = 0
            val  shareTemps = it.getShareArrayList(object : TypeToken<ArrayList<MapShare>>(){})

            for(shareTemp in shareTemps) {
                val fromUser = shareTemp.from
                if (fromUser.key == App.getInstance().getUserInfo.id) {
                    hastr = 1
                }
                var contactEntityTemp = ContactEntity()
                contactEntityTemp.id = fromUser.key
                // The name fields are filled by the cache callback, which may run after the list
                // is handed to the adapter.
                UserCache.instance.observeUser(fromUser.key) {
                    contactEntityTemp.name = it.NickName
                    contactEntityTemp.nickName = it.NickName
                }
                contactEntityTemp.avatar = fromUser.avatar
                getNameCode(fromUser,contactEntityTemp)
                contactEntities.add(contactEntityTemp)
            }

            adapter.setData(contactEntities)
            Logger.logE("sgl", "-----------${shareTemps.size}")

            // The user always counts as sharing: for two records without self the title shows 3,
            // and with self among them it shows 2.
            val size = if(hastr == 0) shareTemps.size + 1 else shareTemps.size
            setHeadTitle("$size${getString(R.string.chat_map_sharing)}")
        },{
            Logger.logE("sgl", "-----------1${getString(R.string.chat_map_sharing)}")
            // If the table read fails, the title shows only the user.
            setHeadTitle("1${getString(R.string.chat_map_sharing)}")
        })
    }


    /**
     * Sort code is the uppercased first pinyin letter of the name; empty or null names get "#".
     */
    private fun getNameCode(imUser: ImUser, contactEntity: ContactEntity) {
        if (!TextUtils.isEmpty(imUser.name)) {
            val nameCode = PinyinHelper.getInstance().getFirstLetter(imUser.name) // 搜索关键字
            contactEntity.code = nameCode.toUpperCase()
        } else {
            contactEntity.code = "#"
        }
    }

    private fun showPop() {
        val list = arrayListOf<BottomActionItemModel>()
        // Item id 1 leads to exit type 3 and id 2 to exit type 4.
        list.add(BottomActionItemModel(this.getString(R.string.out_map_share), 1, 0))
        list.add(BottomActionItemModel(this.getString(R.string.dissolve_map_share), 2, 0))
        PopBottomActionDialog(
            this,
            this.getString(R.string.share_location),
            list
        ) { pos ->
            when (pos) {
                1 -> { // 退出
                    outShare(3)
                }
                2 -> { // 解散
                    outShare(4)
                }
            }
        }.showAtBottom(window.decorView)
    }

    private fun showMember() {
        // Unlike setTitle, names come straight from the share records instead of the user cache.
        roomIoMain({
            ImDb.instance().mapShareDao().getMapShareEntity(chatId,chatType)
        }, {
            val contactEntities = arrayListOf<ContactEntity>()
            val  shareTemps = it.getShareArrayList(object : TypeToken<ArrayList<MapShare>>(){})
            for(shareTemp in shareTemps) {
                val fromUser = shareTemp.from
                val contactEntity = ContactEntity()
                contactEntity.id = fromUser.key
                contactEntity.name = fromUser.name
                contactEntity.nickName = fromUser.name
                contactEntity.avatar = fromUser.avatar
                if (!TextUtils.isEmpty(fromUser.name)) {
                    contactEntity.code =
                        PinyinHelper.getInstance().getFirstLetter(fromUser.name ?: "")
                        .toUpperCase()
                } else {
                    contactEntity.code = "#"
                }
                contactEntities.add(contactEntity)
            }

            adapter.setData(contactEntities)
            // Each toolbar press toggles the list between shown and hidden after refreshing its
            // data.
            b.rlvUsers.visibility = if(View.GONE == b.rlvUsers.visibility){ View.VISIBLE }else{ View.GONE }
        })
    }
}

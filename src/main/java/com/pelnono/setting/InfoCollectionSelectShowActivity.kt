/*
 * Shows the user which kinds of collected personal information apply, based on a list of integer
 * type codes passed in the launching intent, and lets them save the rendered page as a JPEG.
 * startActivity puts the list into the intent, and getIntentData reads it back into typeList.
 * initView then shows or hides each section from that list, and getData loads the face image and
 * the device pages only when they are requested. The single bottom toolbar action captures the
 * info container as a bitmap, writes it under the DCIM Camera folder and adds it to the album.
 */
package com.pelnono.setting

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.App
import com.pelnono.base.extensions.ImageExt
import com.pelnono.base.extensions.getExternalDcimPath
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.entity.DeviceInfo
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.viewmodel.ViewModelPropertyDelegate
import com.pelnono.user.R
import com.pelnono.user.adapter.DeviceManagerListAdapter
import com.pelnono.user.databinding.ActivityShowSelectCollectionInfoBinding
import com.pelnono.user.viewmodel.DeviceManagerViewModel
import com.pelnono.user.viewmodel.UserDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import java.util.ArrayList

@AndroidEntryPoint
class InfoCollectionSelectShowActivity :
    Hilt_InfoCollectionSelectShowActivity<ActivityShowSelectCollectionInfoBinding, DeviceInfo>() {

    /**
     * Type codes chosen for display; it stays empty when the intent carries no list, which hides
     * every optional section.
     */
    private var typeList: ArrayList<Int> = ArrayList()
    private val userDetailViewModel: UserDetailViewModel by viewModels()
    private val model: DeviceManagerViewModel by ViewModelPropertyDelegate(DeviceManagerViewModel::class.java)
    /**
     * Assigned only when code 5 is requested and the device flow emits, so reading it before then
     * throws.
     */
    lateinit var pagingData: PagingData<DeviceInfo>
    override fun showBottomToolBar(): Boolean {
        return true
    }

    companion object {
        fun startActivity(context: Context, typeList: ArrayList<Int>) {
            val intent = Intent(context, InfoCollectionSelectShowActivity::class.java)
            intent.putExtra("extra_data_list", typeList)
            context.startActivity(intent)
        }
    }

    override fun getIntentData() {
        // A missing extra falls back to an empty list instead of null, so every contains check in
        // initView and getData has a list to test.
        typeList = intent.getIntegerArrayListExtra("extra_data_list") ?: arrayListOf()
    }

    override fun getLayoutId() = R.layout.activity_show_select_collection_info

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.info_collection_select_show_title))
        // Codes map to sections as follows: 1 avatar, 2 nickname, 4 phone, 3 hgNumber, 7 face info
        // and 5 device list. Any other code has no effect.
        val hasAvatar: Boolean = typeList.contains(1)
        b.icAvatar.visibleOrGone(hasAvatar)
        b.icAvatarIv.visibleOrGone(hasAvatar)
        if (hasAvatar) {
            b.icAvatarIv.loadAvatar(App.instance.getUserInfo.avatar)
        }
        val hasUserName: Boolean = typeList.contains(2)
        b.icNickname.visibleOrGone(hasUserName)
        if (hasUserName) {
            b.icNickname.setStyleText(App.instance.getUserInfo.nickName)
        }
        val hasPhone: Boolean = typeList.contains(4)
        b.icPhoneNumber.visibleOrGone(hasPhone)
        if (hasPhone) {
            b.icPhoneNumber.setStyleText(App.instance.getUserInfo.account)
        }
        val hasHugouId: Boolean = typeList.contains(3)
        b.icHugouid.visibleOrGone(hasHugouId)
        if (hasHugouId) {
            b.icHugouid.setStyleText(App.instance.getUserInfo.hgNumber)
        }
        // The shared heading stays visible if at least one of the four profile rows is shown, so a
        // list holding only 4 still keeps it.
        b.tvListTitle.visibleOrGone(hasAvatar || hasUserName || hasPhone || hasHugouId)

        val hasFaceInfo: Boolean = typeList.contains(7)
        b.icFaceInfoIv.visibleOrGone(hasFaceInfo)
        b.tvFaceInfo.visibleOrGone(hasFaceInfo)
        b.icFaceInfo.visibleOrGone(hasFaceInfo)
        val hasDeviceInfo: Boolean = typeList.contains(5)
        b.tvDevice.visibleOrGone(hasDeviceInfo)
        b.baseRecyclerView.visibleOrGone(hasDeviceInfo)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        val menus = arrayListOf<BottomMenuEntity>()
        menus.add(
            BottomMenuEntity(
                R.string.iconfont_download,
                getString(R.string.save_local)
            )
        )
        bottomToolBar?.setBottomMenus(menus)
        // Only one menu entry exists, so the click arguments are ignored and any tap saves the
        // page.
        bottomToolBar?.setItemClickListener { _, _, _ ->
            saveQrPicToAlbum()
        }
    }

    override fun initAdapter() {
        adapter = DeviceManagerListAdapter(null, true)
        recyclerView?.adapter = adapter
    }

    override fun getData() {
        super.getData()
        if (typeList.contains(7)) {
            userDetailViewModel.loadOwnerUserConfig()
            userDetailViewModel.getOwnerUserConfig().observe(
                this
            ) {
                // A null config or an empty imageId loads a null avatar. Otherwise the id is
                // appended to the preview base address.
                if (TextUtils.isEmpty(it?.imageId)) {
                    b.icFaceInfoIv.loadAvatar(null)
                } else {
                    b.icFaceInfoIv.loadAvatar(AgreementUrlProvider.AppConfig.switchToPreview() + it?.imageId)
                }
            }
        }
        if (typeList.contains(5)) {
            lifecycleScope.launchWhenCreated {
                // collectLatest drops the block for an older PagingData once a newer one is
                // emitted, so the adapter only ever receives the current stream.
                model.getDevicePagingFlow().collectLatest {
                    pagingData = it
                    adapter.submitData(lifecycle, it)
                }
            }
        }
    }

    protected fun getSaveDirectory(): String {
        return getExternalDcimPath() + "Camera/"
    }

    /**
     * 将信息视图生成 JPEG 图片保存到本地，再保存到相册
     */
    @Synchronized
    private fun saveQrPicToAlbum() {
        // Synchronized on this activity, so taps run one save at a time. The bitmap is drawn from
        // the container as it is currently laid out, so sections hidden in initView are left out.
        val bitmap = ImageUtils.view2Bitmap(b.llContainer)
        val picUrl = saveQrPicUrl()
        val isSuccess =
            ImageUtils.save(bitmap, picUrl,
                Bitmap.CompressFormat.JPEG)
        // The album entry takes its name from the path of the saved file.
        if (isSuccess) {
            ImageExt.saveToAlbum(picUrl, picUrl.substringAfterLast('/'))
        }
        // The toast reports only whether the file write succeeded; the album step's result is not
        // checked.
        ToastUtils.success(if (isSuccess) R.string.save_success else R.string.save_fail)
    }

    private fun saveQrPicFileName(): String {
        val serverTime: Long =
            App.instance.serverTime
        // With a serverTime of 12345 the name is ic_12345.jpg, so the file lands at the DCIM path
        // plus Camera/ic_12345.jpg.
        return "ic_$serverTime.jpg"
    }

    private fun saveQrPicUrl(): String {
        return getSaveDirectory() + saveQrPicFileName()
    }
}

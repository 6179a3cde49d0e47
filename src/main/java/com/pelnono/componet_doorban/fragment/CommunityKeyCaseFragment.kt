/*
 * Shows the user's door passwords and a QR code for one chosen community and house, and lists the
 * remote-open door keys for that community. On lazy load it asks OwnerViewModel for password
 * codes, and onKeyListLoaded selects the first entry, requests guard keys from CommunityViewModel,
 * fills the views and builds the picker options. Choosing another community from the picker
 * repeats this for the new entry, and a password refresh writes back into that same selected
 * entry. pickPswBody is lateinit, so updateKeyCaseViews, requestCommunityKeys and the refresh
 * click all need a non-empty list to have arrived first.
 */
package com.pelnono.componet_doorban.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import com.pelnono.base.App
import com.pelnono.base.extensions.createQrImage
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.extensions.getFormatTime
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.printSUGlMsg
import com.pelnono.base.extensions.setEmptyView
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.utils.ImageUtils
import com.pelnono.base.utils.ShareToUtils
import com.pelnono.base.viewmodel.ViewModelPropertyDelegate
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.componet_doorban.R
import com.pelnono.componet_doorban.adapter.RemoteOpenDoorAdapter
import com.pelnono.componet_doorban.databinding.ActivityCommunityKeyCaseBinding
import com.pelnono.componet_doorban.model.entity.DoorBanPswEntity
import com.pelnono.componet_doorban.model.entity.GuardEntity
import com.pelnono.componet_doorban.model.entity.GuardKeyEntity
import com.pelnono.componet_doorban.viewmodel.CommunityViewModel
import com.pelnono.doorban.owner.viewmodel.OwnerViewModel
import com.pelnono.user.utils.WxShareUtils
import com.pelnono.componet_doorban.utils.QrCodePrefixes
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

/**
 * 钥匙夹情况fragment
 */
class CommunityKeyCaseFragment : Hilt_CommunityKeyCaseFragment<ActivityCommunityKeyCaseBinding, OwnerViewModel>() {

    /**
     * Replaced as a whole on each non-empty load, and its order matches bottomActionItems position
     * for position.
     */
    private var pswCodeList = ArrayList<DoorBanPswEntity>()

    /**
     * Each option stores its index, and the picker callback value is used as an index into
     * pswCodeList, so both lists must keep the same order.
     */
    private val bottomActionItems = arrayListOf<BottomActionItemModel>() // 底部操作选项

    //当前选中的密码钥匙信息,默认第一个
    private lateinit var pickPswBody: DoorBanPswEntity
    //底部选择小区按钮
    private var bottomMenu: BottomMenuEntity? = null

    private val communityViewModel: CommunityViewModel by ViewModelPropertyDelegate(CommunityViewModel::class.java)

    //远程开门适配器
    @Inject
    lateinit var remoteOpenDoorAdapter: RemoteOpenDoorAdapter

    override fun getViewModelClass(): Class<OwnerViewModel> = OwnerViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_community_key_case

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        baseBinding.baseBottomToolBar.setBottomMenus(arrayListOf(BottomMenuEntity(R.string.iconfont_share, R.string.share_to_wx_text)))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The share helper is registered here and unregistered in onDestroy with the same context,
        // so the two calls stay paired.
        WxShareUtils.instance.register(requireContext())
    }

    override fun onDestroy() {
        WxShareUtils.instance.unregister(requireContext())
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // The empty state starts hidden and is shown only once a null or empty list comes back.
        b.emptyKeyCaseContainer.setEmptyView(false)
        remoteOpenDoorAdapter.setHighlighted(false)
        b.rlvDoorList.init(remoteOpenDoorAdapter)
        b.cellCommunityKeyPsw.setIconRightLineSpace(resources.getDimension(R.dimen.dp_4))
        b.cellCommunityKeyPsw.setIconRightMarginStart(resources.getDimension(R.dimen.dp_15).toInt())
    }

    override fun initValue() {
        super.initValue()
        viewModel.passwordCodes.observe(this) { onKeyListLoaded(it) }
        // Null emissions are ignored, so only a real refreshed entity reaches onPswUpdated.
        viewModel.passwordEntity.observe(this) { it?.let { onPswUpdated(it) } }
        communityViewModel.communityKeys.observe(this) { onGuardListLoaded(it) }
    }

    override fun bindEventListener() {
        super.bindEventListener()
        b.cellCommunityKeyPsw.setIconRightClick {
            // Reads the lateinit pickPswBody, so a tap before a non-empty list has loaded throws
            // UninitializedPropertyAccessException.
            viewModel.updatePassword(pickPswBody.communityId, pickPswBody.houseNumId)
        }
        //切换小区
        baseBinding.baseSecondToolBar.setItemClickListener { _, _, _ ->
            showCommunityPicker()
        }

        // A tapped door sends its encodeId to CommunityViewModel to open it remotely.
        remoteOpenDoorAdapter.setOnClickAction { data ->
            communityViewModel.remoteOpenGuard(data.encodeId)
        }

        //分享二维码
        baseBinding.baseBottomToolBar.setItemClickListener { _, _, _ ->
           shareQrToWx()
        }

    }

    @SuppressLint("SetTextI18n")
    private fun updateKeyCaseViews() {
        // 更新密码
        b.cellCommunityKeyPsw.setStyleText(pickPswBody.passWord)
        b.cellCommunityKeyPsw.setIconRightToText(R.string.refresh_psw_format_text, colorIndex = R.styleable.app_color_attrs_platformWorkColor)
        // 刷新二维码
        b.tvQrExpireTime.text = SimpleDateFormat(getString(R.string.door_ban_expire_time_format_text)).getFormatTime(
            pickPswBody.code?.endTime ?: App.instance.serverTime)
        // With no code, an empty path is passed and img_default_avatar is shown.
        b.ivUserAvatar.load(pickPswBody.code?.ownerAvatar ?: "", R.drawable.img_default_avatar)
        b.tvUserName.text = pickPswBody.code?.ownerName
        b.tvCommunityDetailAddress.text = formatCommunityTitle(pickPswBody)
        // A missing code still yields a QR image, made from the guard prefix alone.
        showQrCode(pickPswBody.code?.code ?: "")
    }

    private fun showQrCode(content: String){
        // The QR bitmap is square, 240dp converted to pixels for both width and height.
        val size =  dp2px(240)
        //创建分享二维码
        val bitmap =
            createQrImage(requireActivity(), QrCodePrefixes.guardPrefix() + content, size ,size, null)
        b.shareQrIcon.setImageBitmap(bitmap)
    }

    private fun showCommunityPicker() {
        //展示小区选择弹窗
        PopBottomActionDialog(
            requireContext(),
            getString(R.string.choose_community),
            bottomActionItems,
            {
                // Order: the selection is set first, because requestCommunityKeys and
                // updateKeyCaseViews both read pickPswBody, and then the toolbar label is changed
                // in place and redrawn with notifyMenuAdapter.
                pickPswBody = pswCodeList[it]
                //请求远程开门钥匙
                requestCommunityKeys()
                updateKeyCaseViews()
                bottomMenu?.showText = formatCommunityTitle(pickPswBody)
                baseBinding.baseSecondToolBar.notifyMenuAdapter()
            }
        ).showAtBottom(requireActivity().window.decorView)
    }

    private fun formatCommunityTitle(pswBody: DoorBanPswEntity): String {
        // Joins the community name and full number with a dash, for example "Garden" and "3-502"
        // give "Garden-3-502".
        return "${pswBody.communityName}-${pswBody.fullNum}"
    }

    private fun requestCommunityKeys() {
        communityViewModel.loadCommunityKeys(pickPswBody.communityId)
    }

    /**
     * 处理密码钥匙夹数据
     */
    private fun onKeyListLoaded(list: ArrayList<DoorBanPswEntity>?) {
        // The previous list and selection are kept, so the views may still show the old entry
        // behind the empty state.
        if (list.isNullOrEmpty()) {
            b.emptyKeyCaseContainer.setEmptyView(true)
        } else {
            b.emptyKeyCaseContainer.setEmptyView(false)
            pswCodeList = list
            pickPswBody = pswCodeList[0]
            //请求远程开门钥匙
            requestCommunityKeys()
            updateKeyCaseViews()
            //底部菜单选择小区
            baseBinding.baseSecondToolBar.visible()
            bottomMenu = BottomMenuEntity(R.string.iconfont_switch_down, formatCommunityTitle(pickPswBody))
            baseBinding.baseSecondToolBar.setBottomMenus(arrayListOf(bottomMenu!!))
            // Cleared before refilling so that repeated loads do not duplicate picker options.
            bottomActionItems.clear()
            bottomActionItems.addAll(pswCodeList.mapIndexed { index, pswEntity ->
                BottomActionItemModel(formatCommunityTitle(pswEntity), index)
            })
        }
    }

    /**
     * 更新成功后更新内存数据，触发重新刷新二维码
     */
    private fun onPswUpdated(entity: DoorBanPswEntity) {
        // Only the password and expiry are copied, and the QR code itself is redrawn from the
        // unchanged code field.
        pickPswBody.expirationTime = entity.expirationTime
        pickPswBody.passWord = entity.passWord
        updateKeyCaseViews()
    }

    //处理业主返回数据
    private fun onGuardListLoaded(list: ArrayList<GuardKeyEntity>) {
        printSUGlMsg("返回结果==========")
        val guardList = arrayListOf<GuardEntity>()
        // Keys without an entranceGuard are dropped.
        list.forEach {
            it.entranceGuard?.let {
                guardList.add(it)
            }
        }
        // Doors are sorted by lowercased name; compareBy places null names before all others.
        if (guardList.size > 1) {
            guardList.sortWith(compareBy<GuardEntity> { it.entranceGuardName?.lowercase(Locale.getDefault()) })
        }
        remoteOpenDoorAdapter.setData(guardList,false)
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        // Starts the load whose result arrives through the passwordCodes observer set in
        // initValue.
        viewModel.loadPasswordCodes()
    }

    fun shareQrToWx() {
        // Nothing is shared if the app is not installed; otherwise the QR container view is
        // captured as a bitmap exactly as it is currently drawn.
        ShareToUtils.instance.checkInstalled(ShareToUtils.instance.wxPackageName, shareName = R.string.share_channel_wx_text) { isAvailable ->
            if (!isAvailable) return@checkInstalled
            //截图
            val bitmap = ImageUtils.view2Bitmap(b.llQrContainerParent)
            WxShareUtils.instance.shareImage(bitmap)
        }
    }

}

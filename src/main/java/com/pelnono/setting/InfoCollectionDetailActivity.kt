/*
 * Shows a detail screen for one category of collected personal information, picked by the integer
 * "menuType" extra that startActivity puts on the intent. getIntentData copies that extra into
 * param.type, initView fills the title and three rows for that type, and getData asks the view
 * model for the collection records and shows their count. The toolbar menu opens a period picker
 * whose PeriodSelectListener changes the same param and reloads through the same viewModel, so
 * those two fields are the state both classes share.
 */
package com.pelnono.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.annotation.StringRes
import com.pelnono.base.App
import com.pelnono.base.AppConfig
import com.pelnono.base.extensions.entryPointFromActivity
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityDetailCollectionInfoBinding
import com.pelnono.user.model.param.ICDetailParam
import com.pelnono.user.viewmodel.UserDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import entrypoint.ChatActivityInjector

@AndroidEntryPoint
class InfoCollectionDetailActivity : Hilt_InfoCollectionDetailActivity<ActivityDetailCollectionInfoBinding>() {

    /**
     * Shared with PeriodSelectListener, which rewrites startTime from endTime and passes this same
     * object back to loadInfoCollection.
     */
    val param = ICDetailParam()
    /**
     * Internal rather than private so PeriodSelectListener can trigger a reload.
     */
    internal val viewModel: UserDetailViewModel by viewModels()

    companion object {
        // The type should be one of 1 to 8, because initView only fills the rows for those values;
        // any other value leaves the layout as inflated.
        fun startActivity(context: Context, type: Int) {
            val intent = Intent(context, InfoCollectionDetailActivity::class.java)
            intent.putExtra("menuType", type)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_detail_collection_info
    }


    override fun initSecondToolbar() {
        super.initSecondToolbar()
        // The starting label is the 7-day one, which matches the picker's index 0 and the
        // listener's fallback.
        setSecondToolbarMenu(R.string.rencent_7d)
        // Each click builds a new list whose ids 0 to 3 are the indices PeriodSelectListener turns
        // into 7, 30, 90 and 365 days.
        getSecondToolBar()?.setItemClickListener { _, _, _ ->
            val itemList = arrayListOf<BottomActionItemModel>()
            itemList.add(BottomActionItemModel(getString(R.string.rencent_7d), 0))
            itemList.add(BottomActionItemModel(getString(R.string.recent_30d), 1))
            itemList.add(BottomActionItemModel(getString(R.string.recent_90d), 2))
            itemList.add(BottomActionItemModel(getString(R.string.recent_365d), 3))

            PopBottomActionDialog(
                this@InfoCollectionDetailActivity,
                getString(R.string.time_space),
                itemList,
                PeriodSelectListener(this)
            ).showAtBottom(window.decorView)
        }
    }

    /**
     * Replaces the toolbar's menus with one entry that pairs the down-arrow string with the chosen
     * period label.
     */
    internal fun setSecondToolbarMenu(@StringRes itemTextStringRes: Int) {
        val itemList = arrayListOf<BottomMenuEntity>()
        itemList.add(BottomMenuEntity(R.string.down_arrow, itemTextStringRes))
        getSecondToolBar()?.setBottomMenus(itemList)
    }

    override fun getData() {
        viewModel.loadInfoCollection(param)
        // The observer stays bound to this activity's lifecycle, so every later reload from
        // PeriodSelectListener updates the count in the third row as well.
        viewModel.getInfoCollectionLiveData().observe(this) {
            b.thirdRow.setStyleText((getString(R.string.ic_times, it.size.toString())))
        }

        // Only the face-information type loads the owner config, whose image fills the logo view
        // that initView turns on for type 7.
        if (param.type == 7) {
            viewModel.loadOwnerUserConfig()
            viewModel.getOwnerUserConfigLiveData().observe(this) {
                // A null config or an empty imageId both pass null to loadAvatar. Otherwise the id
                // is appended to the configured image URL prefix.
                if (TextUtils.isEmpty(it?.imageId)) {
                    b.firstRow.mIvStyleLogo?.loadAvatar(null)
                } else {
                    b.firstRow.mIvStyleLogo?.loadAvatar(AppConfig.imageUrlPrefix() + it?.imageId)
                }
            }
        }
    }

    /**
     * Because each branch reads param.type, getIntentData must already have run. With the default
     * 0, no branch matches and the rows keep their layout defaults.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        when (param.type) {
            1/*头像采集*/ -> {
                b.firstRow.setLabelText(R.string.avatar)
                b.firstRow.setShowStyleView(1)
                // orEmpty turns a missing avatar into an empty string before it is passed to
                // loadAvatar.
                b.firstRow.mIvStyleLogo?.loadAvatar(App.instance.getUserInfo.avatar.orEmpty())
                b.secondRow.setStyleText(getString(R.string.ic_finish_registration))
                b.thirdRow.setLabelText(getString(R.string.ic_update_avatar_nickname))
                setHeadTitle(getString(R.string.ic_avatar_title))
            }
            2/*昵称采集*/ -> {
                b.firstRow.setLabelText(R.string.nickname)
                b.firstRow.setStyleText(App.instance.getUserInfo.nickName)
                b.secondRow.setStyleText(getString(R.string.ic_finish_registration))
                b.thirdRow.setLabelText(getString(R.string.ic_update_avatar_nickname))
                setHeadTitle(getString(R.string.ic_title_nickname_title))
            }
            3/*hugouid*/ -> {
                b.firstRow.setLabelText(R.string.hugouID)
                b.firstRow.setStyleText(App.instance.getUserInfo.hgNumber)
                b.secondRow.setStyleText(getString(R.string.ic_finish_register))
                b.thirdRow.setLabelText(getString(R.string.ic_update_avatar_nickname))
                setHeadTitle(getString(R.string.ic_hugouId_title))
            }
            4/*账号*/ -> {
                b.firstRow.setLabelText(R.string.phone_number)
                b.firstRow.setStyleText(App.instance.getUserInfo.account)
                b.secondRow.setStyleText(getString(R.string.ic_finish_register))
                b.thirdRow.setLabelText(getString(R.string.ic_hugouid_bind))
                setHeadTitle(getString(R.string.ic_account_collect))
            }
            5/*登录设备*/ -> {
                b.firstRow.setLabelText(getString(R.string.common_devices))
                b.secondRow.setStyleText(getString(R.string.ic_protect_account))
                b.thirdRow.setLabelText(getString(R.string.ic_when_login))
                setHeadTitle(getString(R.string.ic_common_devies_title))
                // Only the login-device type makes its first row clickable, and the click opens
                // the common-devices screen through the chat injector's security implementation.
                b.firstRow.setShowIftRight(true)
                b.firstRow.setOnClickListener(object : SingleClickListener() {
                    override fun onSingleClick(v: View) {
                        v as CommonCellRowView
                        this@InfoCollectionDetailActivity.entryPointFromActivity(ChatActivityInjector::class.java).securityImpl.openCommonDevices(context)
                    }
                })
            }
            6/*定位*/ -> {
                b.firstRow.setLabelText(R.string.app_map)
                b.firstRow.setStyleText(getString(R.string.ic_location_first_styletext))
                b.secondRow.setStyleText(getString(R.string.ic_location_second_styletext))
                b.thirdRow.setLabelText(getString(R.string.ic_location_thrid_labeltext))
                setHeadTitle(getString(R.string.ic_location_title))
            }
            7/*人脸信息*/ -> {
                b.firstRow.setLabelText(getString(R.string.face_info))
                // Only the style view is turned on here; the face image itself is set later from
                // the owner config in getData.
                b.firstRow.setShowStyleView(1)
                b.secondRow.setStyleText(getString(R.string.ic_faceinfo_second_styletext))
                b.thirdRow.setLabelText(getString(R.string.ic_faceinfo_third_label_text))
                setHeadTitle(getString(R.string.ic_faceinfo_title))
            }
            8/*通讯录*/ -> {
                b.firstRow.setLabelText(getString(R.string.contact_phone1))
                b.firstRow.setStyleText(getString(R.string.ic_contac_first_styletext))
                b.secondRow.setStyleText(getString(R.string.ic_uses_contacs_friends))
                b.thirdRow.setLabelText(getString(R.string.ic_upload_contacts_to_find))
                setHeadTitle(getString(R.string.ic_phone_title))
            }
        }

    }

    override fun showSecondToolbar(): Boolean {
        return true
    }

    override fun getIntentData() {
        // A missing extra gives 0, which matches no branch in initView.
        param.type = intent.getIntExtra("menuType", 0)
    }

}

/*
 * Shows the list of personal-information categories in one of two modes, chosen by the boolean
 * extra "showSelect" that getIntentData stores in selectMode. initValue and initBottomToolBar both
 * read selectMode, so they depend on getIntentData having run first. In browse mode a tapped row
 * opens the detail screen for that row's type code, and the bottom menu opens a second copy of
 * this screen in select mode. In select mode each tap adds or removes the type code in
 * selectedIds, and the bottom button passes that list to the export screen.
 */
package com.pelnono.setting

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import appmode.SimpleModeChecker
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityCollectionInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 个人信息收集清单
 */
@AndroidEntryPoint
class InfoCollectionActivity : Hilt_InfoCollectionActivity<ActivityCollectionInfoBinding>() {
    //标记当前是否为选择导出信息的模式
    private var selectMode: Boolean = false

    companion object {
        /**
         * The extra is read back under the same "showSelect" key, so the default value opens
         * browse mode.
         */
        fun startActivity(context: Context, isSelect: Boolean? = false) {
            val intent = Intent(context, InfoCollectionActivity::class.java)
            intent.putExtra("showSelect", isSelect)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collection_info
    }

    override fun getIntentData() {
        // A missing extra gives false, which means browse mode.
        selectMode = intent.getBooleanExtra("showSelect", false)
    }

    override fun initValue() {
        super.initValue()
        // Select mode hides the app-map and contact-phone rows, so those types cannot be picked
        // for export.
        if (selectMode) {
            setHeadTitle(getString(R.string.select_output_infos))
            b.icAppMap.gone()
            b.tvContactPhone.gone()
            b.icContactPhone.gone()
        } else {
            setHeadTitle(getString(R.string.personal_information_collection_checklist))
            b.icAppMap.visible()
            b.tvContactPhone.visible()
            b.icContactPhone.visible()
        }
        // The right-side indicator appears only in browse mode, where a tap navigates to a detail
        // screen.
        b.icAvatar.setShowIftRight(!selectMode)
        b.icNickname.setShowIftRight(!selectMode)
        b.icPhoneNumber.setShowIftRight(!selectMode)
        b.icHugouid.setShowIftRight(!selectMode)
        b.icFaceInfo.setShowIftRight(!selectMode)
        b.icContactPhone.setShowIftRight(!selectMode)
        b.icCommonDevices.setShowIftRight(!selectMode)

        // This check runs after the mode branch, so simple mode hides these rows even when browse
        // mode has just made them visible.
        if (SimpleModeChecker.isSimpleMode()) {
            b.tvUser.gone()
            b.icAppMap.gone()
            b.icFaceInfo.gone()
            b.tvContactPhone.gone()
            b.icContactPhone.gone()
        }
    }

    override fun bindEventListener() {
        object : SingleClickListener(0) {
            override fun onSingleClick(v: View) {
                // The numeric codes are shared with the detail and export screens and do not
                // follow row order: the user ID row is 3 and the phone row is 4.
                val infoType = when (v) {
                    b.icAvatar -> 1
                    b.icNickname -> 2
                    b.icPhoneNumber -> 4
                    b.icHugouid -> 3
                    b.icAppMap -> 6
                    b.icFaceInfo -> 7
                    b.icContactPhone -> 8
                    b.icCommonDevices -> 5
                    else -> 0
                }
                if (selectMode) {
                    // isSelect holds the state before the toggle. Tapping avatar once adds 1 and
                    // paints the card colour. Tapping it again removes 1 and restores the app
                    // background.
                    val isSelect = selectedIds.contains(infoType)
                    if (isSelect) {
                        selectedIds.remove(infoType)
                    } else {
                        selectedIds.add(infoType)
                    }
                    lifecycleScope.launch(Dispatchers.Main) {
                        (v as CommonCellRowView).mRlCellContainer?.setBackgroundColor(
                            if (isSelect)
                                getAttrColor(this@InfoCollectionActivity, R.styleable.app_color_attrs_appBg)
                            else
                                getAttrColor(this@InfoCollectionActivity, R.styleable.app_color_attrs_cardBg)
                        )
                    }
                } else {
                    InfoCollectionDetailActivity.startActivity(this@InfoCollectionActivity, infoType)
                }
            }
        }.setViews(b.icAvatar, b.icNickname, b.icPhoneNumber, b.icHugouid, b.icAppMap, b.icFaceInfo, b.icContactPhone, b.icCommonDevices)
    }

    /**
     * Taps are kept in order, and the contains check stops duplicates. The list is initialised
     * when the object is built, so it exists before any click.
     */
    private val selectedIds: ArrayList<Int> = ArrayList()

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        if (selectMode) {
            bottomToolBar?.setBtnText("确定导出", true)
            // The current list is passed as it stands, and it can be empty if no row was tapped.
            bottomToolBar?.setBtnActionListener {
                //根据type进行导出。
                InfoCollectionSelectShowActivity.startActivity(context, selectedIds)
            }
        } else {
            val bottomMenus = ArrayList<BottomMenuEntity>()
            bottomMenus += BottomMenuEntity(R.string.iconfont_print, R.string.person_info_output)
            bottomToolBar?.setBottomMenus(bottomMenus)
            // Any menu item opens a new select-mode instance while this screen stays underneath
            // it.
            bottomToolBar?.setItemClickListener { _, _, _ ->
                InfoCollectionActivity.startActivity(this, true)
            }
        }
    }

}

/*
 * Shows a QR code that invites others into an internal line, together with the current user's
 * profile and the line's group and short-number details. Callers start it through startActivity
 * with JSON strings, and getIntentData turns them into item and groupTable. getIntentData must run
 * before getData or initValue, because both read those lateinit fields. getData observes the view
 * model's qrCode and asks for a code; every value that arrives is drawn as an image. The bottom
 * toolbar can share, refresh (which asks for a new code) or save.
 */
package com.pelnono.imbase.internal_line.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.mylhyl.zxing.scanner.utils.CodeUtils
import com.pelnono.base.App
import com.pelnono.base.extensions.fromJson
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.insertViews
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.GetUserInfo
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.utils.ToastUtils
import com.pelnono.imbase.R
import com.pelnono.imbase.internal_line.model.param.AddShortGroupQRParam
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imbase.ui.activity.personal.ImQrCodeActivity
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.utils.UserCheckUtils
import com.yh.app_core.log.Logger

class QrInviteActivity : ImQrCodeActivity() {
    /**
     * Built lazily, so the view model is first created when getData or the refresh action calls
     * getInternalLineCode.
     */
    private val viewModel: InternalLineViewModel by lazy { ViewModelProvider(this).get(InternalLineViewModel::class.java) }

    private lateinit var item: SetShortNumbEntity
    private val userInfo: GetUserInfo = App.instance.getUserInfo
    private lateinit var groupTable: GroupTable

    /**
     * Nothing is returned here; the result comes back through viewModel.qrCode, which the observer
     * set up in getData handles. isRefresh is true only for the toolbar's refresh action.
     */
    private fun getInternalLineCode(isRefresh: Boolean = false) {
        viewModel.addQrCode(AddShortGroupQRParam(item.groupId, item.id, isRefresh))
    }

    override fun getData() {
        // The observer is registered before the first request so that the response is drawn, and
        // it stays tied to this activity's lifecycle.
        viewModel.qrCode.observe(this) {
            this.generateQrCode(it)
        }
        getInternalLineCode()
    }

    companion object {
        val ITEM = "item"
        val GROUPTABLE = "groupTable"

        /**
         * Both strings must be JSON that getIntentData can parse into SetShortNumbEntity and
         * GroupTable.
         */
        public fun startActivity(
            context: Context,
            setShortNumbEntityString: String,
            groupTableString: String
        ) {
            val intent = Intent(context, QrInviteActivity::class.java)
            intent.putExtra(ITEM, setShortNumbEntityString)
            intent.putExtra(GROUPTABLE, groupTableString)
            context.startActivity(intent)
        }

        /**
         * A null value is ignored. Otherwise the code is encoded into a URL and drawn as a 400 by
         * 400 image with no logo. Any exception is only logged, so the previous image stays on
         * screen.
         */
        private fun QrInviteActivity.generateQrCode(data: String?) {
            try {
                data?.let {
                    CodeUtils.createImage("https://app.example?type=05_${data}",
                        400, 400, null, 0).let { setQrcode(it) }
                }
            } catch (e: Exception) {
                Logger.error(e.message)
            }

        }
    }

    override fun getIntentData() {
        super.getIntentData()
        val iStr = intent.getStringExtra(ITEM)
        // A missing extra falls back to a default entity, so item is always initialised before it
        // is used.
        item = iStr?.fromJson(SetShortNumbEntity::class.java) ?: SetShortNumbEntity()

        val gStr = intent.getStringExtra(GROUPTABLE)
        // groupTable uses the same fallback, to a default GroupTable, when the extra is missing.
        groupTable = gStr?.fromJson(GroupTable::class.java) ?: GroupTable()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(R.string.qr_code_text)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        ArrayList<BottomMenuEntity>().let {
            it.add(
                BottomMenuEntity(R.string.iconfont_qr_share, R.string.qr_share)
            )
            it.add(
                BottomMenuEntity(R.string.iconfont_refresh, R.string.refresh)
            )
            it.add(
                BottomMenuEntity(R.string.iconfont_allowed_to_nvite, R.string.btn_save)
            )
            bottomToolBar?.setBottomMenus(it)
            // Clicks are matched on the menu entry's text resource, so each text must stay unique
            // among the three entries.
            bottomToolBar?.setItemClickListener { _, itemData, _ ->
                when (itemData.text) {
                    R.string.qr_share -> toShare()
                    R.string.refresh -> {
                        ToastUtils.success(R.string.refresh_toast)
                        getInternalLineCode(true)
                    }
                    R.string.btn_save -> saveQrCode(true)
                }

            }
        }
    }

    override fun initValue() {
        super.initValue()

        //自身图像
        b.civAvatar.loadAvatar(userInfo.avatar)
        //名字
        b.tvNickName.text = userInfo.nickName
        // The enterprise line stays hidden unless the locally stored user has a non-empty
        // enterpriseName.
        b.tvHgID.gone()
        UserCheckUtils.getInstance().fetchUserByLocal(userInfo.id) { user ->
            user?.let {
                if (it.enterpriseName?.isNotEmpty() == true) {
                    b.tvHgID.visible()
                    b.tvHgID.text = it.enterpriseName
                }
            }
        }

        b.tvSubName.visible()
        b.tvSubName.text = groupTable.name

        //分享图像
        b.rlShortNumb.visible()
        b.ivAvatar.loadAvatar(item.avatar)
        b.tvShortNumbName.text = item.name
        setShareText(getString(R.string.scan_the_QR_code_to_join_the_inside_line))
        // The flex layout shows one label holding the short number, and only when that number is
        // non-empty.
        val showShortNumbs = !item.shortNumb.isNullOrEmpty()
        b.itemFlexLayout.visibleOrGone(showShortNumbs)
        if (showShortNumbs) {
            ArrayList<LabelModel>().apply {
                add(LabelModel(item.shortNumb.toString()))
                b.itemFlexLayout.insertViews(this)
            }
        }
    }

    override fun setShareText(text: String) {
        b.tvShareText.text = getString(R.string.scan_the_QR_code_to_join_the_inside_line)
    }


}

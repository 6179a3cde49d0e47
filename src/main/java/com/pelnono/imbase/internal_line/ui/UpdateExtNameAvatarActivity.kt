/*
 * Lets the user change the name and/or avatar of a short-number extension and returns RESULT_OK to
 * the caller when the update succeeds. The caller passes the group id and the extension entity.
 * These seed param.groupId and the displayed avatar and name. param.name and param.avatar are
 * assigned only when the user edits them, so the request carries just the changed fields. The
 * confirm button calls updateShortNumbExt with the extension id, and the observer in getData sets
 * the result and closes the screen.
 */
package com.pelnono.imbase.internal_line.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.AppConfig
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.EditTextFilter
import com.pelnono.base.ui.BaseActivity
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityNaExtUpdateInternalLineBinding
import com.pelnono.imbase.internal_line.model.param.SetShortNumbParam
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imdb.db.entity.GetShortNumbExtEntity
import com.pelnono.user.ui.BaseUploadAvatarActivity

class UpdateExtNameAvatarActivity :
    BaseUploadAvatarActivity<ActivityNaExtUpdateInternalLineBinding>() {

    companion object {
        fun startActivity(
            context: BaseActivity,
            groupId: Long,
            ext: GetShortNumbExtEntity
        ) {
            val intent = Intent(context, UpdateExtNameAvatarActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("data", ext)
            // Request code 1989 is what the calling activity sees in its onActivityResult when
            // this screen reports success.
            context.startActivityForResult(intent, 1989)
        }
    }

    /**
     * Holds the extension's original avatar for display; new uploads go to param.avatar instead.
     */
    var url: String? = null

    var param = SetShortNumbParam()

    private val viewModel by lazy {
        ViewModelProvider(this)[InternalLineViewModel::class.java]
    }

    var ext: GetShortNumbExtEntity? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_na_ext_update_internal_line
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.sure_to_modify, true)
        bottomToolBar?.setBtnActionListener {
            if (!isInputEmpty()) {
                // The extension id falls back to 0 when no entity was passed in.
                viewModel.updateShortNumbExt(ext?.id ?: 0, param)
            }
        }
    }

    override fun onUploadSuccess(uploadId: String) {
        // The stored address is the prefix from AppConfig.switchToPreview() followed directly by
        // the upload id. Setting it is enough to make isInputEmpty false.
        param.avatar = AppConfig.switchToPreview() + uploadId
        b.llAvatar.mIvStyleLogo?.loadAvatar(param.avatar)
        setBtnAlpha()
    }

    override fun bindEventListener() {
        super.bindEventListener()
        clickListener.setViews(b.llAvatar, b.llNickname)
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.update_ext_name_avatar)
        b.llAvatar.mIvStyleLogo?.loadAvatar(url)
        b.llNickname.setStyleText(ext?.name)
        // Nothing has been edited yet at this point, so the button starts dimmed at 0.4.
        setBtnAlpha()
    }

    override fun getData() {
        super.getData()
        viewModel.updateShortNumbExtNaResult.observe(this) {
            onUpdateSuccess(it)
        }
    }

    override fun getIntentData() {
        super.getIntentData()
        param.groupId = intent.getLongExtra("groupId", 0)
        ext = intent.getParcelableExtra("data")
        url = ext?.avatar
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun chooseFileSuccess(filePath: String) {
    }

    private fun onUpdateSuccess(t: Boolean?) {
        // Setting RESULT_OK lets the caller that used request code 1989 detect the change.
        setResult(RESULT_OK)
        AppManager.instance().removeActivity(this)
    }

    private fun isInputEmpty(): Boolean {
        // True only while neither field has been changed; changing either the name or the avatar
        // alone enables submission.
        return param.name.isNullOrEmpty() && param.avatar.isNullOrEmpty()
    }

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llAvatar -> showUploadAvatarTypeMenu()
                b.llNickname -> showNameEditor()
            }
        }
    }

    private fun showNameEditor() {
        val filter = EditTextFilter()
        filter.title = getString(R.string.internal_line_ext_name)
        filter.hint = getString(R.string.enter_internal_line_ext_name)
        // The editor is prefilled from the label, which shows the original name until an edit
        // replaces it.
        filter.inputText = b.llNickname.mTvStyleText?.text.toString()
        filter.maxLength = 30
        filter.minLength = 1
        filter.canEmpty = false
        CommonEditTextActivity.startActivity(this, filter, 83)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                83 -> {
                    // Code 83 is the only request this screen launches; a null data intent leaves
                    // param.name null, so input stays empty unless an avatar was uploaded.
                    param.name = data?.getStringExtra("extra_content")
                    b.llNickname.setStyleText(param.name)
                }
            }
            setBtnAlpha()
        }
    }

    private fun setBtnAlpha() {
        bottomToolBar?.btnAlpha(if (isInputEmpty()) 0.4f else 1f)
    }

}

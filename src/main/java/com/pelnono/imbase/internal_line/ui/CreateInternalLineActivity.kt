/*
 * Lets the user fill in an internal line's main, short-number and extension names and avatars,
 * gathered in an InternalLineParam and submitted through InternalLineViewModel. A row click
 * records the row in lastClickView and opens either the avatar upload menu or the text editor. The
 * editor result and the upload callback read lastClickView to pick which param field and row to
 * update, then clear it. Done submits only once the main name is set. When createGroupResult
 * emits, the activity removes itself.
 */
package com.pelnono.imbase.internal_line.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.pelnono.base.AppConfig
import com.pelnono.base.common.AppManager
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.loadAvatar
import com.pelnono.base.extensions.setViews
import com.pelnono.base.model.EditTextFilter
import com.pelnono.common.ui.CommonEditTextActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityCreateInternalLineBinding
import com.pelnono.imbase.internal_line.model.param.InternalLineParam
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imdb.db.table.GroupTable
import com.pelnono.user.ui.BaseUploadAvatarActivity

class CreateInternalLineActivity : BaseUploadAvatarActivity<ActivityCreateInternalLineBinding>() {

    private val clickListener: SingleClickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            if (v === b.llAvatar || v === b.llAvatarShort || v === b.llAvatarExt) {
                showUploadAvatarTypeMenu()
            } else if (v === b.llNickname || v === b.llNicknameShort || v === b.llNicknameExt) {
                showEditor(v)
            }
            // Recorded after every registered click, avatar rows included, because the editor
            // result and upload callback arrive later and need it to route their value.
            lastClickView = v
        }
    }

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, CreateInternalLineActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * Called from the createGroupResult observer; it removes this activity through AppManager,
         * and resultGroup is not read.
         */
        private fun closeOnGroupUpdate(
            activity: CreateInternalLineActivity,
            resultGroup: GroupTable
        ) {
            AppManager.instance().removeActivity(activity)
        }
    }

    private val viewModel by lazy {
        ViewModelProvider(this).get(InternalLineViewModel::class.java)
    }
    /**
     * Collects every edit and upload; only name is checked before submitting.
     */
    var param = InternalLineParam()
    var url: String? = null

    var lastClickView: View? = null

    /**
     * 点击编辑
     */
    private fun showEditor(v: View) {
        val filter = EditTextFilter()
        // Any view other than the short or extension name row, llNickname included, takes the
        // main-name branch.
        if (v === b.llNicknameShort) {
            filter.title = getString(R.string.short_numb_name)
            filter.hint = getString(R.string.enter_short_numb_name)
            filter.inputText = b.llNicknameShort.mTvStyleText?.text.toString()
        } else if (v === b.llNicknameExt) {
            filter.title = getString(R.string.internal_line_ext_name)
            filter.hint = getString(R.string.enter_internal_line_ext_name)
            filter.inputText = b.llNicknameExt.mTvStyleText?.text.toString()
        } else {
            filter.title = getString(R.string.internal_line_name)
            filter.hint = getString(R.string.enter_internal_line_name)
            filter.inputText = b.llNickname.mTvStyleText?.text.toString()
        }
        // These limits are passed to the editor screen, which applies them to the input.
        filter.inputFilter = "^.{1,50}$"
        filter.maxLength = 30
        filter.minLength = 1
        filter.canEmpty = false
        // Request code 83 must match the check in onActivityResult, or the edited text is dropped.
        CommonEditTextActivity.startActivity(
            this,
            filter, 83
        )
    }

    /**
     * True for both null and an empty string.
     */
    private val isNameEmpty: Boolean
        get() = param.name.isNullOrEmpty()

    private fun setBtnAlpha() {
        // Dims to 0.4 while the name is missing; it is refreshed only in initValue and after the
        // main name changes.
        bottomToolBar?.btnAlpha(if (isNameEmpty) 0.4f else 1.0f)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        // Only these six rows dispatch to clickListener.
        clickListener.setViews(
            b.llAvatar,
            b.llNickname,
            b.llAvatarShort,
            b.llNicknameShort,
            b.llAvatarExt,
            b.llNicknameExt
        )
    }

    override fun getData() {
        super.getData()
        viewModel.createGroupResult.observe(this, { resultGroup: GroupTable ->
            closeOnGroupUpdate(this, resultGroup)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_create_internal_line
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
        // A press with no main name is ignored, so the dimmed alpha is backed by a real check.
        bottomToolBar?.setBtnActionListener {
            if (isNameEmpty) {
                return@setBtnActionListener
            }
            viewModel.createInternalLine(param)
        }
    }

    override fun initValue() {
        super.initValue()
        setHeadTitle(R.string.create_internal_line)
        b.llAvatar.mIvStyleLogo?.loadAvatar(url)
        setBtnAlpha()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and other request codes are ignored, and lastClickView is then left as
        // it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 83) {
            val content = data?.getStringExtra("extra_content")
            if (lastClickView === b.llNicknameShort) {
                param.shortNumName = content
                b.llNicknameShort.setStyleText(content)
            } else if (lastClickView === b.llNicknameExt) {
                param.shortNumExtName = content
                b.llNicknameExt.setStyleText(content)
            } else {
                // Reached for llNickname and for any other value of lastClickView, including null.
                param.name = content
                b.llNickname.setStyleText(content)
                // Only the main name affects the button state.
                setBtnAlpha()
            }
            lastClickView = null
        }
    }

    override fun onUploadSuccess(uploadId: String) {
        // Plain concatenation with no separator, so prefix P and uploadId 42 give P42.
        val avatarUrl = AppConfig.fileUrlPrefix() + uploadId
        if (lastClickView === b.llAvatarShort) {
            param.shortNumAvatar = avatarUrl
            b.llAvatarShort.mIvStyleLogo?.loadAvatar(avatarUrl)
        } else if (lastClickView === b.llAvatarExt) {
            param.shortNumExtAvatar = avatarUrl
            b.llAvatarExt.mIvStyleLogo?.loadAvatar(avatarUrl)
        } else {
            param.avatar = avatarUrl
            b.llAvatar.mIvStyleLogo?.loadAvatar(avatarUrl)
        }
        lastClickView = null
    }

    /**
     * Selecting a file changes nothing here; param is updated only in onUploadSuccess.
     */
    override fun chooseFileSuccess(filePath: String) {
    }

    override fun showBottomToolBar(): Boolean {
        // Makes the base class show the bottom bar that initBottomToolBar sets up.
        return true
    }
}

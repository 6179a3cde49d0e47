/*
 * Lets the user create a short-number entry for a group or edit an existing one, with a name, an
 * avatar and a six-digit number. getIntentData chooses the mode: a parcelable entity extra means
 * edit mode and seeds param from it, otherwise only the groupId extra is read. The name and number
 * are filled in through CommonEditTextActivity, and the result is written into param. The avatar
 * is uploaded and written into both url and param. The done button sends param to setShortNumb or
 * createShortNumb, and the observers in getData close the screen once either call reports back.
 */
package com.pelnono.imbase.internal_line.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputType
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
import com.pelnono.imbase.databinding.ActivityCreateShortNumbBinding
import com.pelnono.imbase.internal_line.model.entity.EmptyEntity
import com.pelnono.imbase.internal_line.model.param.SetShortNumbParam
import com.pelnono.imbase.internal_line.viewmodel.InternalLineViewModel
import com.pelnono.imdb.db.entity.SetShortNumbEntity
import com.pelnono.user.ui.BaseUploadAvatarActivity

class ShortNumbManagementActivity :
    BaseUploadAvatarActivity<ActivityCreateShortNumbBinding>() {

    companion object {
        const val GROUPID = "groupId"
        const val ENTITY = "entity"

        /**
         * Opens the screen in create mode, since no entity extra is set and getIntentData falls
         * back to reading this group id.
         */
        fun startActivity(context: Context, groupId: Long) {
            val intent = Intent(context, ShortNumbManagementActivity::class.java)
            intent.putExtra(GROUPID, groupId)
            context.startActivity(intent)
        }

        /**
         * Opens the screen in edit mode: the presence of this parcelable extra is what
         * getIntentData uses to set editMode.
         */
        fun startActivity(context: Context, entity: SetShortNumbEntity) {
            val intent = Intent(context, ShortNumbManagementActivity::class.java)
            intent.putExtra(ENTITY, entity)
            context.startActivity(intent)
        }
    }

    /**
     * Avatar address shown on screen; it starts as the entity's avatar in edit mode and is
     * replaced after each successful upload.
     */
    var url: String? = null

    private var editMode = false

    private var entity: SetShortNumbEntity? = null

    private val viewModel by lazy {
        ViewModelProvider(this)[InternalLineViewModel::class.java]
    }

    /**
     * Request body shared by the editors, the upload callback and the done button, so every edit
     * lands here before submission.
     */
    var param = SetShortNumbParam()

    override fun getLayoutId(): Int {
        return R.layout.activity_create_short_numb
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.done, true)
        bottomToolBar?.setBtnActionListener {
            // The button stays clickable while dimmed, so this check is what actually blocks a
            // submit without a name.
            if (!isNameEmpty()) {
                param.avatar = url
                // The name is read back from the label, which onActivityResult keeps in step with
                // param.name.
                param.name = b.llNickname.mTvStyleText?.text.toString()
                val shortNumbText = b.llShortNumb.mTvStyleText?.text?.toString()
                // The label shows the unset placeholder when no number exists, so that text is
                // mapped to null rather than sent as a number.
                param.shortNumb = if (shortNumbText == getString(R.string.unset_value)) null else shortNumbText
                if (editMode) {
                    // In edit mode entity is non-null, so the 0 fallback is not reached on this
                    // path.
                    viewModel.setShortNumb(entity?.id ?: 0, param)
                } else {
                    viewModel.createShortNumb(param)
                }
            }
        }
    }

    override fun onUploadSuccess(uploadId: String) {
        // The stored address is the prefix from AppConfig.switchToPreview() followed directly by
        // the upload id.
        val finalUrl = AppConfig.switchToPreview() + uploadId
        url = finalUrl
        param.avatar = finalUrl
        b.llAvatar.mIvStyleLogo?.loadAvatar(param.avatar)
    }

    override fun bindEventListener() {
        super.bindEventListener()
        clickListener.setViews(b.llAvatar, b.llNickname, b.llShortNumb)
    }

    override fun initValue() {
        super.initValue()
        // Reads editMode, so it depends on getIntentData having already run.
        setHeadTitle(if (editMode) R.string.short_numb_management else R.string.create_short_numb)
        b.llAvatar.setShowIftRight(true)
        b.llNickname.setShowIftRight(true)
        b.llAvatar.mIvStyleLogo?.loadAvatar(url)
        // The same placeholder stands in for both the name and the number; in create mode both
        // labels show it.
        var name = getString(R.string.unset_value)
        b.llNickname.setStyleText(entity?.name ?: name)
        b.llShortNumb.setStyleText(entity?.shortNumb ?: name)
    }

    override fun getData() {
        super.getData()
        viewModel.createShortNumbResult.observe(this) {
            onSubmitSuccess(it)
        }
        viewModel.setShortNumbResult.observe(this) {
            onRemoveSuccess(it)
        }
        // Sets the initial button state: dimmed in create mode, full opacity in edit mode when the
        // entity has a name.
        setBtnAlpha()
    }

    override fun getIntentData() {
        super.getIntentData()
        entity = intent.getParcelableExtra(ENTITY)
        if (entity != null) {
            editMode = true
            url = entity?.avatar
            param.shortNumb = entity?.shortNumb
            param.name = entity?.name
            param.groupId = entity?.groupId ?: 0L
        } else {
            editMode = false
            param.groupId = intent.getLongExtra(GROUPID, 0L)
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun chooseFileSuccess(filePath: String) {
    }

    private fun onSubmitSuccess(t: Void?) {
        closeSelf()
    }

    /**
     * Both submit paths end the screen the same way, and the returned value is ignored.
     */
    private fun onRemoveSuccess(entity: EmptyEntity?) {
        closeSelf()
    }

    private fun isNameEmpty(): Boolean {
        return param.name.isNullOrEmpty()
    }

    private fun closeSelf() {
        AppManager.instance().removeActivity(this)
    }

    private val clickListener = object : SingleClickListener() {
        override fun onSingleClick(v: View) {
            when (v) {
                b.llAvatar -> showUploadAvatarTypeMenu()
                b.llNickname -> showNameEditor()
                b.llShortNumb -> showShortNumbEditor()
            }
        }
    }

    private fun showNameEditor() {
        val filter = EditTextFilter()
        filter.title = getString(R.string.short_numb_name)
        filter.hint = getString(R.string.enter_short_numb_name)
        filter.inputText = param.name
        // A regular expression that accepts one to fifty characters of any kind.
        filter.inputFilter = "^.{1,50}$"
        filter.maxLength = 30
        filter.minLength = 1
        filter.canEmpty = false
        CommonEditTextActivity.startActivity(this, filter, 83)
    }

    private fun showShortNumbEditor() {
        val filter = EditTextFilter()
        filter.title = getString(R.string.short_numb_management)
        filter.hint = getString(R.string.enter_short_numb_hint)
        filter.inputText = param.shortNumb
        filter.inputType = InputType.TYPE_CLASS_NUMBER
        // Equal min and max lengths mean the editor accepts exactly six digits.
        filter.maxLength = 6
        filter.minLength = 6
        filter.canEmpty = false
        CommonEditTextActivity.startActivity(this, filter, 84)
    }

    /**
     * Request codes 83 and 84 match showNameEditor and showShortNumbEditor. If data is null, the
     * field is set to null and the label is updated with it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                83 -> {
                    param.name = data?.getStringExtra("extra_content")
                    b.llNickname.setStyleText(param.name)
                }
                84 -> {
                    param.shortNumb = data?.getStringExtra("extra_content")
                    b.llShortNumb.setStyleText(param.shortNumb)
                }
            }
            // Runs after any accepted edit, so the button brightens as soon as a name exists.
            setBtnAlpha()
        }
    }

    private fun setBtnAlpha() {
        bottomToolBar?.btnAlpha(if (isNameEmpty()) 0.4f else 1f)
    }

}

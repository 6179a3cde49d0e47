/*
 * Adds or renames a label on one screen: startActivity opens it for a result, passing an optional
 * existing label and a menu type. With a label given, initView fills the input and title for
 * editing; without one, the screen creates a new label. The bottom Save button writes through
 * LabelManager and returns RESULT_OK, while a text watcher keeps the "n/50" counter current.
 */
package com.pelnono.user.ui

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.user.R
import com.pelnono.user.databinding.ActivityEditTagBinding
import com.pelnono.user.relation.LabelManager
import com.yh.app_core.log.Logger

class TagEditActivity : BaseBindActivity<ActivityEditTagBinding>(), TextWatcher {
    /**
     * Null while adding; set from the "data" extra in initView when editing, so the Save handler
     * can tell update from create.
     */
    private var mTag: LabelModel? = null
    private var type:Int? = null

    companion object {
        /**
         * Callers match this request code in their activity result handling to learn that a save
         * happened.
         */
        const val REQUESTCODE = 11257
        fun startActivity(context:Activity,type:Int? = null,tag:LabelModel? = null) {
            val intent = Intent(context, TagEditActivity::class.java)
            if (tag != null) {
                intent.putExtra("data", tag)
            }
            if (type != null) {
                intent.putExtra("menuType", type)
            }
            context.startActivityForResult(intent,REQUESTCODE)
        }
    }

    override fun getIntentData() {
        // When no "menuType" extra was passed this is 0, not null, so new labels always get a
        // type.
        type = intent.getIntExtra("menuType",0)
    }

    override fun initBottomToolBar() {
        super.initBottomToolBar()
        bottomToolBar?.setBtnText(R.string.btn_save, true)
        bottomToolBar?.setBtnActionListener {
            val content = b.inputTag.text.toString()
            // An empty input does nothing: nothing is saved and the screen stays open.
            if (!TextUtils.isEmpty(content)) {
                if (mTag == null) {
                    val tagModel = LabelModel()
                    tagModel.text = content
                    tagModel.type = type
                    mTag = tagModel
                    // The new label carries the typed text and the menu type from the intent.
                    LabelManager.getInstance.addLabel(tagModel)
                } else {
                    LabelManager.getInstance.updateLabelText(mTag!!,content)
                }
                // RESULT_OK is set only after a save, so backing out leaves the caller with the
                // default cancelled result.
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    override fun showBottomToolBar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_tag
    }

    override fun initView() {
        super.initView()
        val tag = intent.getParcelableExtra<LabelModel>("data")
        if (tag == null) {
            setHeadTitle(R.string.add_tag)
        } else {
            setHeadTitle(R.string.edit_tag)
            b.inputTag.setText(tag.text.toString())
            // Moves the cursor to the end of the prefilled text so typing goes on after it.
            b.inputTag.setSelection(b.inputTag.text.length)
            b.inputTagSise.text = "${b.inputTag.text.length}/50"
            mTag = tag
        }
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        Logger.log("beforeTextChanged")
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        Logger.log("onTextChanged")
    }

    override fun afterTextChanged(s: Editable?) {
        // Recounts after every edit, for example "12/50" after typing twelve characters.
        b.inputTagSise.text = "${s?.length}/50"
    }

    override fun bindEventListener() {
        b.inputTag.addTextChangedListener(this)
    }

}

/*
 * Hosts a rich-text editor that is started for a result with an HTML string and a character limit,
 * and returns the edited HTML under the same HTML key when the user saves non-blank content. A
 * formatting toolbar and a compact menu row swap visibility through the keyboard show and hide
 * callbacks, which the click handler also calls directly with a height of 1 to force the toolbar's
 * grid open. Links are added through a bottom action dialog that starts other screens. Their
 * results return through onActivityResult, where the request code decides the link text and type
 * passed to ARE_Style_Link.insertLink. A custom selection action mode offers adding, opening or
 * removing the link at the cursor.
 */
package com.pelnono.basemoments.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chinalwb.are.styles.ARE_Style_Link
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.hideSoftInput
import com.pelnono.base.extensions.setSoftKeyBoardListener
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.util.KeyBoardListener
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.base.CommonConfirmDialog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.databinding.FragmentEditRichtextBinding
import com.pelnono.media.extensions.findUrlSpanAtCursor
import com.pelnono.media.extensions.selectUrlSpanAtCursor
import dagger.hilt.android.AndroidEntryPoint
import util.HtmlStringUtil
import com.yh.app_core.log.Logger

@AndroidEntryPoint
class EditRichTextActivity : Hilt_EditRichTextActivity<FragmentEditRichtextBinding>(), KeyBoardListener {

    /**
     * The HTML key serves both ways: it is read when the screen starts and written back on save,
     * so the caller reads the edited HTML under the same constant.
     */
    companion object {
        const val REQUESTCODE = 9901
        const val MAXLENGTH = "MAXLENGTH"
        const val HTML = "HTML"

        /**
         * Starts the editor for a result under REQUESTCODE; html may be null and is handed as read
         * to fromHtml in initValue.
         */
        fun startActivity(
            activity: Activity, maxLength: Int, html: String?
        ) {
            val intent = Intent(activity, EditRichTextActivity::class.java)
            intent.putExtra(MAXLENGTH, maxLength)
            intent.putExtra(HTML, html)
            activity.startActivityForResult(intent, REQUESTCODE)
        }
    }

    /**
     * Created in bindEventListener; until then the safe calls on it do nothing, so a link tap
     * before binding opens no dialog.
     */
    private var bottomActionDialog: PopBottomActionDialog? = null

    /**
     * Shows the editable's length over the limit, for example 37 characters with a limit of 2000
     * gives "37/2000".
     */
    private fun updateCounter(
        activity: EditRichTextActivity,
        maxLength: Int,
        text: String?,
        editable: Editable
    ) {
        activity.b.sizeView.text = editable.length.toString() + "/" + maxLength
    }

    /**
     * Only selects the URL span at the editor's cursor; the view argument is not read.
     */
    private fun openMediaPicker(activity: EditRichTextActivity, view: View) {
        activity.b.editRichEdittext.selectUrlSpanAtCursor()
    }

    /**
     * One SingleClickListener serves every view passed to setViews and picks its branch by
     * comparing the clicked view with the binding's views.
     */
    override fun bindEventListener() {
        super.bindEventListener()
        setSoftKeyBoardListener(this@EditRichTextActivity)
        object : SingleClickListener() {
            override fun onSingleClick(view: View) {
                val activity = this@EditRichTextActivity
                // The HTML is decoded only to test for blankness; the undecoded HTML is what gets
                // returned, and whitespace-only content shows an error toast and keeps the screen
                // open.
                if (view == activity.b.editRichSave){
                    val html = activity.b.editRichEdittext.html
                    val content = HtmlStringUtil.htmlDecode(html)
                    if (TextUtils.isEmpty(content.trim())) {
                        ToastUtils.error(getString(R.string.text_not_null))
                        return
                    }

                    val intent = Intent()
                    intent.putExtra(HTML, html)
                    setResult(RESULT_OK, intent)
                    finish()
                }else if (view == activity.b.menuTextLlyt.menuTextColor) {
                    // Calling keyBoardShow(1) directly sets the toolbar's bottom margin to 1 and,
                    // because the height is exactly 1, shows the grid, so a compact-row tap opens
                    // the full toolbar.
                    activity.b.textStyleToolbar2.showMenu(view.id)
                    keyBoardShow(1)
                } else if (view == activity.b.menuTextLlyt.menuTextStyle) {
                    activity.b.textStyleToolbar2.showMenu(view.id)
                    keyBoardShow(1)
                    setMenuSelected(activity.b.textStyleToolbar2.menu_text_style, true)
                    setMenuSelected(activity.b.textStyleToolbar2.menu_text_size, false)
                } else if (view == activity.b.menuTextLlyt.menuTextSize) {
                    activity.b.textStyleToolbar2.showMenu(view.id)
                    keyBoardShow(1)
                    setMenuSelected(activity.b.textStyleToolbar2.menu_text_style, false)
                    setMenuSelected(activity.b.textStyleToolbar2.menu_text_size, true)
                } else if (view == activity.b.textStyleToolbar2.menu_text_link || view == activity.b.menuTextLlyt.menuTextLink) {
                    // The grid is hidden before keyBoardHide because keyBoardHide restores the
                    // compact row only when the grid is GONE.
                    hideSoftInput()
                    activity.b.textStyleToolbar2.menu_text_grid.gone()
                    keyBoardHide(1)
                    bottomActionDialog?.showAtBottom(window.decorView)
                } else if (view == activity.b.textStyleToolbar2.menu_text_color) {
                    // The toolbar's own tabs keep the grid visible and hide the keyboard; the
                    // color tab clears both the style and size highlights.
                    activity.b.textStyleToolbar2.showMenu(view.id)
                    activity.b.textStyleToolbar2.menu_text_grid.visible()
                    setMenuSelected(activity.b.textStyleToolbar2.menu_text_size, false)
                    setMenuSelected(activity.b.textStyleToolbar2.menu_text_style, false)
                    hideSoftInput()
                } else if (view == activity.b.textStyleToolbar2.menu_text_style) {
                    activity.b.textStyleToolbar2.showMenu(view.id)
                    setMenuSelected(view, true)
                    setMenuSelected(activity.b.textStyleToolbar2.menu_text_size, false)
                    activity.b.textStyleToolbar2.menu_text_grid.visible()
                    hideSoftInput()
                } else if (view == activity.b.textStyleToolbar2.menu_text_size) {
                    activity.b.textStyleToolbar2.showMenu(view.id)
                    setMenuSelected(view, true)
                    setMenuSelected(activity.b.textStyleToolbar2.menu_text_style, false)
                    activity.b.textStyleToolbar2.menu_text_grid.visible()
                    hideSoftInput()
                } else if (view == activity.b.textStyleToolbar2 || view == activity.b.textStyleToolbar2.menu_text_hide) {
                    hideSoftInput()
                    activity.b.textStyleToolbar2.menu_text_grid.gone()
                    keyBoardHide(1)
                }

            }
        }.setViews(
            b.editRichSave, b.menuTextLlyt.menuTextColor, b.menuTextLlyt.menuTextStyle, b.menuTextLlyt.menuTextSize,
            b.menuTextLlyt.menuTextLink,
            b.textStyleToolbar2.menu_text_color,
            b.textStyleToolbar2.menu_text_style,
            b.textStyleToolbar2.menu_text_size,
            b.textStyleToolbar2.menu_text_link,
            b.textStyleToolbar2,
        )

        // The second argument of each item is what the dialog hands to onPopActionSelected: 3
        // opens the web link editor, 1 the moments picker and 2 the module picker.
        val dataList = mutableListOf<BottomActionItemModel>()
        val item1 = BottomActionItemModel(getString(R.string.web), 3)
        dataList.add(item1)
        val item2 = BottomActionItemModel(getString(R.string.moment_home_title), 1)
        dataList.add(item2)
        val item3 = BottomActionItemModel(getString(R.string.moment_module_title), 2)
        dataList.add(item3)
        //底部弹框提示
        bottomActionDialog = PopBottomActionDialog(
            context,
            getString(R.string.link_to),
            dataList
        ) {
            onPopActionSelected(it)
        }

        // A picked color resource is applied to both color icons so the compact row and the
        // toolbar show the same color.
        b.textStyleToolbar2.colorOnResponse = {
            b.menuTextLlyt.menuTextColorIv.setImageResource(it)
            b.textStyleToolbar2.menu_text_color_iv.setImageResource(it)
        }
    }

    /**
     * On finger lift, the keyboard is hidden only when the focused view is an EditText and the
     * touch falls outside both the toolbar and that view; the event is dispatched normally either
     * way.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP
                && currentFocus != null && currentFocus!!.windowToken != null && isTouchOutsideEdit(currentFocus, ev)
        ) {
            hideSoftInput()
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Bounds are strict, so a touch exactly on an edge counts as outside: with the toolbar at y
     * 1500 and 200 high, y 1600 is inside but y 1500 is not.
     */
    private fun isTouchOutsideEdit(v: View?, event: MotionEvent): Boolean {
        return if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            b.textStyleToolbar2.getLocationInWindow(leftTop)
            //获取工具栏当前的location位置
            val left = leftTop[0]
            val top = leftTop[1]
            val right = left + b.textStyleToolbar2.width
            val bottom = top + b.textStyleToolbar2.height
            val editLeftTop = intArrayOf(0, 0)
            v.getLocationInWindow(editLeftTop)
            !(event.x > left && event.x < right && event.y > top && event.y < bottom)
                    && !(event.x > editLeftTop[0] && event.x < editLeftTop[0] + v.width && event.y > editLeftTop[1] && event.y < editLeftTop[1] + v.height)
        } else {
            false
        }
    }

    override fun isHideSoftInput(): Boolean {
        return false
    }

    override fun showToolbar(): Boolean {
        return true
    }

    /**
     * The toolbar is bound to the editor and shares its styles list before the HTML is loaded
     * below.
     */
    override fun initValue() {
        super.initValue()
        if (b.textStyleToolbar2 != null) {
            b.textStyleToolbar2.setEditText(b.editRichEdittext)
            b.editRichEdittext.stylesList = b.textStyleToolbar2.stylesList
        }


        val htmlCode = intent.getStringExtra(HTML)
        // Falls back to 2000 when the extra is missing; assigning the array replaces any filters
        // already on the editor.
        val maxLength = intent.getIntExtra(MAXLENGTH, 2000)
        val inputFilter = InputFilter.LengthFilter(maxLength)
        b.editRichEdittext.filters = arrayOf(inputFilter)
        b.editRichEdittext.setOnTextChangeListener { text, spanned ->
            updateCounter(this, maxLength, text, spanned)
        }

        // After loading, the cursor moves to the end and the counter is set once from the loaded
        // length, using the same "length/limit" form as updateCounter.
        b.editRichEdittext.fromHtml(htmlCode)
        val length = b.editRichEdittext.editableText.length
        b.editRichEdittext.setSelection(length)
        b.sizeView.text = "$length/$maxLength"
        b.editRichEdittext.tag = "publish"
        // LinkMovementMethod lets URL spans in the editor react to taps.
        b.editRichEdittext.movementMethod = LinkMovementMethod.getInstance()
        b.editRichEdittext.setOnClickListener { _ ->
            val activity = this
            openMediaPicker(activity, b.editRichEdittext)
        }
        // Replaces the selection menu: item 0 appears when no URL span is at the cursor, items 1
        // and 2 when one is.
        b.editRichEdittext.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu?): Boolean {
                val span = b.editRichEdittext.findUrlSpanAtCursor()
                menu?.clear()
                if (span == null) {
                    menu?.add(0, 0, 0, getString(R.string.link))
                } else {
                    menu?.add(0, 1, 0, getString(R.string.jump_to_link))
                    menu?.add(0, 2, 0, getString(R.string.dele_link))
                }
                return true
            }

            // Returning false tells the framework the menu was not changed here.
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            // The span is looked up again at click time, so it reflects the cursor at that moment.
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                val span = b.editRichEdittext.findUrlSpanAtCursor()
                when (item?.itemId) {
                    0 -> {
                        // Clicking the compact row's link button reaches the link branch of the
                        // click handler, which opens the bottom action dialog.
                        b.menuTextLlyt.menuTextLink.performClick()
                    }

                    1 -> {
                        val url = span?.url
                        if (url != null) {
                            // URLs starting with "moments" are not opened from here; any other URL
                            // needs confirmation in a dialog first.
                            if (!url.startsWith("moments")) {
                                hideSoftInput()
                                val dialog = CommonConfirmDialog(context)
                                dialog.setTitle(R.string.pop_title_normal)
                                dialog.setData(R.string.open_link_hint)
                                dialog.setConfirmText(R.string.confirm)
                                dialog.setSureResponse {
                                    val uri = Uri.parse(url)
                                    val intent = Intent(Intent.ACTION_VIEW, uri)
                                    // EXTRA_APPLICATION_ID carries this app's package name, which
                                    // a browser can use to reuse one window for this app.
                                    intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.packageName)
                                    try {
                                        context.startActivity(intent)
                                    } catch (ex: ActivityNotFoundException) {
                                        // A missing handler for the URI is logged rather than
                                        // thrown, so the editor stays open.
                                        Log.w("URLSpan", "Actvity was not found for intent, $intent")
                                    }
                                }
                                dialog.show()
                            }
                            return false
                        }
                    }

                    2 -> {
                        // Only the span is removed; its text stays in the editor.
                        b.editRichEdittext.editableText.removeSpan(span)
                    }
                }
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
                Logger.log("onDestroyActionMode")
            }
        }
    }

    /**
     * Only choice 3 passes a request code here, 9908, which matches the web branch of
     * onActivityResult; the web editor gets a limit of 200, a title, a hint and empty initial
     * text.
     */
    private fun onPopActionSelected(data: Int) {
        when (data) {
            3 -> {
                EditTextActivity.startActivity(
                    this,
                    200,
                    getString(R.string.link_to_web),
                    getString(R.string.copy_to_link),
                    "",
                    9908
                )
            }

            1 -> {
                SelectMomentsActivity.startActivity(this)
            }

            2 -> {
                SelectModuleActivity.startActivity(this)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_edit_richtext
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setHeadTitle(getString(R.string.add_text))
    }

    /**
     * runOnUiThread runs the update at once when already on the UI thread and posts it otherwise.
     */
    private fun setMenuSelected(view: View, isSelect: Boolean) {
        val activity = this
        runOnUiThread{
            updateMenuItemState(view, isSelect, activity)
        }
    }

    /**
     * The view must be a TextView or the cast throws; selected items take the primary color,
     * others the 80 percent white.
     */
    private fun updateMenuItemState(view: View, isSelect: Boolean, activity: EditRichTextActivity) {
        view.isSelected = isSelect
        val textView = view as TextView
        val color = if (isSelect) {
            R.color.primary
        } else {
            R.color.color_white_80
        }
        textView.setTextColor(ContextCompat.getColor(activity.context, color))
    }

    /**
     * The height is either the keyboard height from the listener or 1 from the click handler; the
     * toolbar's bottom margin is set to it so the toolbar sits above the keyboard.
     */
    override fun keyBoardShow(height: Int) {
        b.menuTextLlyt.root.gone()
        b.menuTextRllyt.gone()
        setMenuSelected(b.textStyleToolbar2.menu_text_style, false)
        setMenuSelected(b.textStyleToolbar2.menu_text_size, false)

        val layoutParamsText4 = (b.textStyleToolbar2.layoutParams as RelativeLayout.LayoutParams)
        layoutParamsText4.bottomMargin = height
        b.textStyleToolbar2.visible()
        // Only the forced value 1 shows the grid; a real keyboard height hides it so the keyboard
        // and grid do not both appear.
        if (1 == height) {
            b.textStyleToolbar2.menu_text_grid.visible()
        } else {
            b.textStyleToolbar2.menu_text_grid.gone()
        }
    }

    /**
     * The margin returns to 1 and the params are reassigned; the toolbar hides and the compact row
     * returns only when the grid is GONE, otherwise the toolbar stays open with its grid.
     */
    override fun keyBoardHide(height: Int) {
        val layoutParams = (b.textStyleToolbar2.layoutParams as RelativeLayout.LayoutParams)
        layoutParams.bottomMargin = 1
        b.textStyleToolbar2.layoutParams = layoutParams
        if (b.textStyleToolbar2.menu_text_grid.visibility == View.GONE) {
            b.textStyleToolbar2.gone()
            b.menuTextLlyt.root.visible()
            b.menuTextRllyt.visible()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK is ignored, leaving the text unchanged.
        if (resultCode != RESULT_OK) return
        // hasSelection is true whenever the editor has text; the selected text is the range
        // between selectionStart and selectionEnd, each clamped at 0, so a plain cursor yields an
        // empty string and a selection from 5 to 9 yields four characters.
        val hasSelection = !TextUtils.isEmpty(b.editRichEdittext.text)
        var selectedText: String? = null
        if (hasSelection) {
            selectedText = b.editRichEdittext.text?.subSequence(
                b.editRichEdittext.selectionStart.coerceAtLeast(0),
                b.editRichEdittext.selectionEnd.coerceAtLeast(0)
            )?.toString()
        }
        Logger.log("$selectedText   -----temp")
        val textStyle = ARE_Style_Link(context)
        textStyle.setEditText(b.editRichEdittext)

        // Serializes the editor to HTML, clears it and parses the HTML back; insertLink receives
        // this action.
        val reloadAction = {
            val html = b.editRichEdittext.html
            b.editRichEdittext.setText(Editable.Factory.getInstance().newEditable(""))
            b.editRichEdittext.fromHtml(html)
        }

        when (requestCode) {
            // Web link: with no selected text the toolbar's temporary styles are saved and the
            // link is inserted with the two-argument form; otherwise the selected text becomes the
            // link text with type 0.
            9908 -> {
                if (TextUtils.isEmpty(selectedText)) {
                    b.textStyleToolbar2.saveTempStyles()
                    val link = data?.getStringExtra("DATA") ?: ""
                    textStyle.insertLink(link, reloadAction)
                } else {
                    val url = data?.getStringExtra("DATA") ?: ""
                    textStyle.insertLink(url, reloadAction, selectedText ?: "", 0)
                }
            }

            // Type 1; with no selected text the link text comes from the TEXT extra, empty when
            // missing.
            9899 -> {
                if (TextUtils.isEmpty(selectedText)) {
                    b.textStyleToolbar2.saveTempStyles()
                    val link = data?.getStringExtra("DATA") ?: ""
                    val text = data?.getStringExtra("TEXT") ?: ""
                    textStyle.insertLink(link, reloadAction, text, 1)
                } else {
                    val url = data?.getStringExtra("DATA") ?: ""
                    textStyle.insertLink(url, reloadAction, selectedText ?: "", 1)
                }
            }

            9891 -> {
                // The link type comes from the TYPE extra and is 2 when the extra or the data is
                // missing; the rest follows the 9899 branch.
                val mType = data?.getIntExtra("TYPE", 2) ?: 2
                if (TextUtils.isEmpty(selectedText)) {
                    b.textStyleToolbar2.saveTempStyles()
                    val link = data?.getStringExtra("DATA") ?: ""
                    val text = data?.getStringExtra("TEXT") ?: ""
                    textStyle.insertLink(link, reloadAction, text, mType)
                } else {
                    val url = data?.getStringExtra("DATA") ?: ""
                    textStyle.insertLink(url, reloadAction, selectedText ?: "", mType)
                }
            }
        }
    }
}

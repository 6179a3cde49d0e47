/*
 * Shows one chat message full screen in an EditText that allows selection but hides the cursor and
 * keeps the soft keyboard from opening on focus. The text passed to startActivity under "data"
 * goes through EmotionUtils first. matchedRanges then finds URLs and digit runs, and
 * makeSpannableString turns each into a clickable span. The selection menu is replaced by copy and
 * select-all, and a double tap on the scroll layout closes the screen. The touch listener times
 * each press from ACTION_DOWN and hands only releases within 500 ms to handleLinkTouch, which
 * clicks the span under the finger.
 */
package com.pelnono.imbase.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getAttrColor
import com.pelnono.base.ui.BaseBindActivity
import com.pelnono.base.utils.ToastUtils
import com.pelnono.base.webview.WebActivity
import com.pelnono.imbase.R
import com.pelnono.imbase.databinding.ActivityChatTextBinding
import com.pelnono.imbase.widget.emotion.EmotionUtils
import com.pelnono.imbase.widget.pop.PopChatPhoneDialog
import com.pelnono.thirdlib.autolinklibrary.AutoLinkItem
import com.pelnono.thirdlib.autolinklibrary.AutoLinkMode
import com.pelnono.thirdlib.autolinklibrary.TouchableSpan
import com.pelnono.thirdlib.autolinklibrary.Utils
import com.yh.app_core.log.Logger
import java.lang.reflect.Method
import java.util.LinkedList
import java.util.regex.Pattern

class ChatTextViewActivity : BaseBindActivity<ActivityChatTextBinding>() {

    companion object{
        fun startActivity(context:Context,string:String){
            val intent = Intent(context, ChatTextViewActivity::class.java)
            intent.putExtra("data", string)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_chat_text
    override fun showToolbar(): Boolean {
        return false
    }
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val message = intent.getStringExtra("data")
        b.scrollLayout.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
            }

            // Single taps do nothing; only a double tap finishes the screen.
            override fun onDoubleClick(v: View) {
                v as LinearLayout
                finish()
            }
        })
        // Emoji conversion runs before link matching, so span offsets refer to the converted text.
        val emotionContent =
            EmotionUtils.getEmotionContent(this, b.chatEditTxt, message)

        b.chatEditTxt.setText(makeSpannableString(emotionContent))
        b.chatEditTxt.isCursorVisible = false
        // Replaces the system text-selection menu: onPrepareActionMode builds the items and
        // onActionItemClicked handles them by id.
        b.chatEditTxt.customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return true
            }

            // Clears the system items, adds copy as id 0, and adds select-all as id 1 only when
            // the selection is not already the whole text. For example, with 10 characters a
            // selection of 0..10 shows only copy.
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                //清除系统的列表项
                menu?.clear()
                //添加自己的
                menu?.add(0, 0, 0, "复制")
                //已全选时不再添加全选
                if (!(b.chatEditTxt.selectionStart == 0 && b.chatEditTxt.text?.length == b.chatEditTxt.selectionEnd)) {
                    menu?.add(0, 1, 0, "全选")
                }
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                when (item?.itemId) {
                    // Copies just the selected range as plain text, then moves the cursor to
                    // offset 0, which drops the selection, and shows a success toast.
                    0 -> {
                        //复制在这处理
                        var text = b.chatEditTxt.text?.toString()?.substring(
                            b.chatEditTxt.selectionStart,
                            b.chatEditTxt.selectionEnd
                        )

                        val clipboard =
                            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
                        if (clipboard.hasPrimaryClip()) {
                            clipboard.primaryClip?.getItemAt(0)?.text
                        }
                        b.chatEditTxt.setSelection(0)
                        runOnUiThread { ToastUtils.success(R.string.copy_success) }
                    }

                    1 -> {
                        b.chatEditTxt.setSelection(
                            0,
                            b.chatEditTxt.text?.length ?: 0
                        )

                    }
                    else -> {
                    }
                }
                return true
            }


            override fun onDestroyActionMode(mode: ActionMode?) {
                Logger.log("onDestroyActionMode")
            }
        }
        // Turns off the soft keyboard on focus by reflection. If the method is missing or the call
        // fails, the exception is only printed and the keyboard behaves as usual.
        try {
            val method: Method = EditText::class.java.getMethod(
                "setShowSoftInputOnFocus",
                Boolean::class.javaPrimitiveType
            )
            method.isAccessible = true
            method.invoke(b.chatEditTxt, false)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }
    /**
     * Press time in ms, recorded on ACTION_DOWN and reset to 0 when a release comes too late to
     * count as a tap.
     */
    var time: Long = 0
    /**
     * Determines which link was clicked based on first x and y touch coordinates,
     * if any.
     * 是否消费掉这次事件
     *
     */
    private fun handleLinkTouch(
        event: MotionEvent,
        widget: TextView,
        stext: Spannable,
        action: Int,
        ret: Boolean
    ): Boolean {
        var ret = ret
        val x = event.x.toInt()
        val y = event.y.toInt()
        var x0 = x
        var y0 = y

        // Maps view coordinates to layout coordinates by dropping the padding and then adding the
        // scroll offset. For example, y 120 with top padding 20 and scrollY 300 becomes 400 in the
        // layout.
        x0 -= widget.totalPaddingLeft
        y0 -= widget.totalPaddingTop

        x0 += widget.scrollX
        y0 += widget.scrollY

        val layout = widget.layout
        // Finds the line at that height, then the character offset nearest the x position on that
        // line.
        val line = layout.getLineForVertical(y0)
        val off = layout.getOffsetForHorizontal(line, x0.toFloat())
        // A zero-length range returns the spans covering the offset. Only the first is clicked,
        // and only on ACTION_UP, but any span under the finger makes the method return true.
        val candidates = stext.getSpans(off, off, ClickableSpan::class.java)
        if (candidates.isNotEmpty()) {
            if (action == MotionEvent.ACTION_UP) {
                candidates[0].onClick(widget)
            }
            ret = true
        }
        return ret
    }

    /**
     * Digit runs of three or more, passed to Utils with each mode; custom matches open the phone
     * dialog when tapped.
     */
    private val customRegex = "[0-9]{3,}"
    /**
     * Modes scanned by matchedRanges in this order, so URL items come before custom items in the
     * list.
     */
    private val autoLinkModes = arrayOf(AutoLinkMode.MODE_URL, AutoLinkMode.MODE_CUSTOM)
    var popChatPhoneDialog: PopChatPhoneDialog? = null

    private fun makeSpannableString(text: CharSequence): SpannableString {
        val spannableString = SpannableString(text)
        val matchedRanges = matchedRanges(text)
        for (item in matchedRanges) {
            val color =
                getAttrColor(this,R.styleable.app_color_attrs_platformWorkColor)
            // Each match gets its own span, using the theme's platformWorkColor for both colors.
            // The click handler reads the captured item to decide what to open.
            spannableString.setSpan(object : TouchableSpan(color, color, false) {


                override fun onClick(widget: View) {
                    val autoLinkMode = item.autoLinkMode
                    val matchedText = item.matchedText
                    if (autoLinkMode == AutoLinkMode.MODE_URL) {
                        if (matchedText.indexOf("http:") == -1 && matchedText.indexOf("https:") == -1 && matchedText.indexOf(
                                "ftp:"
                            ) == -1
                        ) {
                            WebActivity.start(this@ChatTextViewActivity, "http://$matchedText", false)
                        } else {
                            WebActivity.start(this@ChatTextViewActivity, matchedText, false)
                        }
                    } else if (autoLinkMode == AutoLinkMode.MODE_CUSTOM) {
                        // Digit matches open a phone dialog at the bottom of the window, and the
                        // dialog is kept in popChatPhoneDialog.
                        popChatPhoneDialog = PopChatPhoneDialog(
                            context = this@ChatTextViewActivity,
                            phone = matchedText
                        )
                        popChatPhoneDialog?.showAtBottom(this@ChatTextViewActivity.window.decorView)
                    }
                }
            }, item.startPoint, item.endPoint, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    /**
     * Scans the text once per mode in autoLinkModes and collects every match with its start, end,
     * text and mode. Matches from different modes may overlap, and all of them are kept.
     */
    private fun matchedRanges(text: CharSequence): List<AutoLinkItem> {
        val urlSet: MutableList<AutoLinkItem> = LinkedList()
        for (autoLinkMode in autoLinkModes) {
            val regex = Utils.getRegexByAutoLinkMode(autoLinkMode, customRegex)

            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(text)

            if (autoLinkMode === AutoLinkMode.MODE_PHONE) {
                while (matcher.find()) {
                    // Phone matches count only when longer than 8 characters; every other mode
                    // keeps all matches.
                    if (matcher.group().length > 8) {
                        val autoLinkItem =
                            AutoLinkItem(
                                matcher.start(),
                                matcher.end(),
                                matcher.group(),
                                autoLinkMode
                            )
                        urlSet.add(autoLinkItem)
                    }
                }
            } else {
                while (matcher.find()) {
                    val autoLinkItem =
                        AutoLinkItem(
                            matcher.start(),
                            matcher.end(),
                            matcher.group(),
                            autoLinkMode
                        )
                    urlSet.add(autoLinkItem)
                }
            }
        }
        return urlSet
    }
    override fun bindEventListener() {
        super.bindEventListener()
        b.chatEditTxt.setOnTouchListener { view, motionEvent ->
            var ret = false
            val widget = view as TextView
            val text = widget.text
            val stext = Spannable.Factory.getInstance().newSpannable(text)
            val action = motionEvent.action
            if (action == MotionEvent.ACTION_UP) {
                // A release more than 500 ms after the press counts as a long press: time is
                // reset, and returning false lets the EditText handle it, for example for
                // selection. Down at 1000 and up at 1300 checks links; up at 1600 does not.
                if (System.currentTimeMillis() - time > 500) {
                    time = 0
                    return@setOnTouchListener  false
                }
                ret = handleLinkTouch(motionEvent, widget, stext, action, ret)
            } else if (action == MotionEvent.ACTION_DOWN) {
                time = System.currentTimeMillis()
            }
             // True only when a link lay under the release, which consumes the event.
             ret

        }
    }
}

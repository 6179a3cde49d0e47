/*
 * Shows a full-screen popup for recording a voice message, and builds all of it at construction.
 * The init block inflates the layout, puts the given title on it and wires the voice view to the
 * caller's listener. It then applies the window settings. Callers only need to call showAtBottom.
 * Any click routed to this dialog releases the shared voice player and dismisses the popup.
 */
package com.pelnono.imbase.widget.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.pelnono.imbase.R
import com.pelnono.imbase.listener.VoiceRecordListener
import com.pelnono.imbase.utils.VoicePlaySingleUtils
import com.pelnono.imbase.widget.ChatVoiceView

class PopBottomVoiceDialog(
    val context: Context,
    val title: String,
    val listener: VoiceRecordListener
) : PopupWindow(context), View.OnClickListener {

    private var onCancelResponse: (() -> Unit)? = null

    private fun initWindow() {
        isFocusable = true
        isOutsideTouchable = true
        update()
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        elevation = 0.0F
        animationStyle = R.style.popwindow_anim_style
    }

    private var llPopBox: LinearLayout? = null
    private var tvPopTitle: TextView? = null
    private lateinit var viewChatVoice: ChatVoiceView

    private fun initalize() {
        val view =
            LayoutInflater.from(context).inflate(R.layout.dialog_pop_bottom_voice, null)
        contentView = view
        width = LinearLayout.LayoutParams.MATCH_PARENT
        height = LinearLayout.LayoutParams.MATCH_PARENT

        llPopBox = view.findViewById(R.id.ll_popBox)
        tvPopTitle = view.findViewById(R.id.tv_pop_title)
        tvPopTitle?.text = title
        llPopBox?.setOnClickListener(this)

        viewChatVoice = view.findViewById<View>(R.id.view_chat_voice) as ChatVoiceView
        viewChatVoice.viewBackgroundColor = R.drawable.dialog_bottom_pop_action
        viewChatVoice.setVoiceRecordListener(listener)
        viewChatVoice.carModelGone()

        initWindow()
    }

    override fun onClick(v: View) {
        // Only the box view fires the cancel callback, while the release and dismissal below run
        // for every click handled here.
        if (v == llPopBox) {
            onCancelResponse?.invoke()
        }
        VoicePlaySingleUtils.instance.release()
        dismiss()
    }

    fun showAtBottom(parent: View) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    /**
     * This block sits after the property declarations because initializers run in source order. If
     * it were placed earlier, the null initializers of llPopBox and tvPopTitle would overwrite the
     * views that initalize finds.
     */
    init {
        initalize()
    }
}

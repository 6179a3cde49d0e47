/*
 * A horizontal-or-vertical LinearLayout that inflates the video-invite layout into itself and
 * turns taps on its ignore, close-mic, voice and video controls into calls on an optional
 * InviteVideoListener. Every constructor runs initView, which first adds the inflated layout and
 * then wires the click handlers. The lazily looked-up child views depend on that order: each
 * lookup runs once, on first access, and the result is cached. setSurfaceViewWH lets the caller
 * resize both the inner container and this view together.
 */
package com.pelnono.imbase.kurento.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.setViewWidth
import com.pelnono.imbase.R
import listener.InviteVideoListener

class InviteVideoFloatingView : LinearLayout {

    /**
     * Optional receiver of the four actions; while it is null, taps are ignored because every
     * handler uses a safe call.
     */
    var listener: InviteVideoListener? = null

    /**
     * Resolved on first access and cached, so it must not be read before initView has added the
     * inflated layout.
     */
    private val container by lazy {
        findViewById<LinearLayout>(R.id.container)
    }

    val avatarIv by lazy {
        findViewById<ImageView>(R.id.item_avatar)
    }

    val titleTv by lazy {
        findViewById<TextView>(R.id.item_title)
    }

    private val ignoreTv by lazy {
        findViewById<TextView>(R.id.tv_ignore)
    }
    private val closeMicLinear by lazy {
        findViewById<LinearLayout>(R.id.linear_closeMic)
    }
    private val voiceLinear by lazy {
        findViewById<LinearLayout>(R.id.linear_voice)
    }
    private val videoLinear by lazy {
        findViewById<LinearLayout>(R.id.linear_video)
    }

    private fun initClick() {
        // Each of the four handlers forwards to exactly one listener method: ignore, close mic,
        // voice, then video.
        ignoreTv.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                (v as TextView)
                listener?.onIgnore()
            }
        })

        closeMicLinear.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                (v as LinearLayout)
                listener?.onCloseMic()
            }
        })
        voiceLinear.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                (v as LinearLayout)
                listener?.onVoice()
            }
        })
        videoLinear.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                (v as LinearLayout)
                listener?.onVideo()
            }
        })
    }

    private fun initView(context: Context) {
        // Inflated with no parent, so addView attaches it with default LinearLayout layout params.
        val root = View.inflate(context, R.layout.view_video_invite, null)
        addView(root)
        // Must follow addView, because the lazy lookups used here only find children once the
        // layout is attached.
        initClick()
    }

    fun setSurfaceViewWH(imageViewWidth: Int, imageViewHeight: Int) {
        // The same width and height go to the inner container and to this view, then invalidate
        // requests a redraw.
        setViewWidth(container, imageViewWidth, imageViewHeight)
        setViewWidth(this, imageViewWidth, imageViewHeight)
        invalidate()
    }

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }


}

/*
 * Wraps an inflated layout that holds an image view and two WebRTC SurfaceViewRenderer views, one
 * local and one remote, and switches between them by visibility. init passes one EGL context to
 * both renderers, and release frees both. showVideoOrImage picks the image or a renderer for a
 * given user and records the choice in isVideoShow, which several setters also change. The other
 * methods size the views, set mirroring, and update the mute marker, the name label and the
 * speaking frame found in the same layout.
 */
package com.pelnono.imbase.kurento.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.pelnono.base.App
import com.pelnono.user.relation.UserCache
import android.widget.LinearLayout
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.setViewHeight
import com.pelnono.base.extensions.visible
import com.pelnono.imbase.R
import com.yh.app_core.log.Logger
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer

class MySurfaceViewRenderer : LinearLayout {

    private var imageView: ImageView? = null
    private var localSurfaceView: SurfaceViewRenderer? = null
    private var remoteSurfaceView: SurfaceViewRenderer? = null
    /**
     * Read only through isVideoShow(); written by setVideoShow, showVideoOrImage and both z-order
     * setters.
     */
    private var isVideoShow = false

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * Keeps any reference already found, so each id is looked up at most once; it runs after the
     * layout is added so the ids resolve in the inflated child.
     */
    private fun findView() {
        if (localSurfaceView == null) {
            localSurfaceView = findViewById(R.id.localSurfaceView)
        }
        if (remoteSurfaceView == null) {
            remoteSurfaceView = findViewById(R.id.remoteSurfaceView)
        }
        if (imageView == null) {
            imageView = findViewById(R.id.imageView)
        }
    }

    private fun initView(context: Context) {
        // Inflating with no parent drops the root's own layout params, so the child takes this
        // LinearLayout's default params when added.
        addView(View.inflate(context, R.layout.view_my_surfaceviewrenderer, null))
        findView()
    }

    // Each getter shows the requested view and hides the other two
    fun getImageView(): ImageView {
        imageView?.apply {
            visible(this)
        }
        localSurfaceView?.apply {
            gone(this)
        }
        remoteSurfaceView?.apply {
            gone(this)
        }
        // The !! throws if the layout has no R.id.imageView, because findView leaves the field
        // null then.
        return imageView!!
    }


    fun getLocalSurfaceView(): SurfaceViewRenderer {
        localSurfaceView?.apply {
            visible(this)
        }
        remoteSurfaceView?.apply {
            gone(this)
        }
        imageView?.apply {
            gone(this)
        }
        return localSurfaceView!!
    }

    fun getRemoteSurfaceView(): SurfaceViewRenderer {
        remoteSurfaceView?.apply {
            visible(this)
        }
        localSurfaceView?.apply {
            gone(this)
        }
        imageView?.apply {
            gone(this)
        }
        return remoteSurfaceView!!
    }

    fun init(eglBaseContext: EglBase.Context?) {
        // An exception from either renderer is logged and swallowed; if the local init throws, the
        // remote one is not initialised.
        try {
            // The null second argument means no renderer events listener is attached.
            localSurfaceView?.init(eglBaseContext, null)
            remoteSurfaceView?.init(eglBaseContext, null)
        } catch (e: Exception) {
            Logger.log(e.toString())
        }
    }

    fun isVideoShow(): Boolean {
        return isVideoShow
    }

    fun release() {
        localSurfaceView?.release()
        remoteSurfaceView?.release()
    }

    fun setLocalViewZOrderOnTop() {
        isVideoShow = true
        // Puts the local surface's window above other windows, the remote surface included.
        localSurfaceView?.setZOrderOnTop(true)
    }

    fun setMirror(mirror: Boolean) {
        localSurfaceView?.setMirror(mirror)
        remoteSurfaceView?.setMirror(mirror)
    }

    fun setRemoteViewZOrderOnTop() {
        // Only sets the flag; no surface's z-order is changed here.
        isVideoShow = true
    }

    /** The remote stream is shown on top when it carries video. */
    fun setRemoteViewZOrderOnTop(onTop: Boolean) {
        // Passing false leaves the flag as it was rather than clearing it.
        if (onTop) setRemoteViewZOrderOnTop()
    }

    /** The surface a stream is drawn on: the remote one when it carries video, else the local one. */
    fun getSurfaceView(remote: Boolean): SurfaceViewRenderer = if (remote) getRemoteSurfaceView() else getLocalSurfaceView()

    /**
     * The same width and height pair goes to every child and to this layout through setViewHeight,
     * and then the view is redrawn.
     */
    fun setSurfaceViewWH(imageViewWidth: Int, imageViewHeight: Int) {
        setViewHeight(imageView, imageViewWidth, imageViewHeight)
        setViewHeight(localSurfaceView, imageViewWidth, imageViewHeight)
        setViewHeight(remoteSurfaceView, imageViewWidth, imageViewHeight)
        setViewHeight(this, imageViewWidth, imageViewHeight)
        invalidate()
    }

    fun setVideoShow(videoShow: Boolean) {
        isVideoShow = videoShow
    }

    /** A user's video when it is on (the local renderer for this user), else the image view. */
    fun showVideoOrImage(videoOn: Boolean, userId: Long, mirror: Boolean) {
        if (!videoOn) {
            getImageView()
        } else {
            // Any id other than the signed-in user's picks the remote renderer: signed in as 3,
            // user 7 gives remote and user 3 gives local; the getter also hides the other two
            // views.
            getSurfaceView(userId != App.instance.getUserInfo.id).setMirror(mirror)
        }
        // Recorded in both branches, after the views have been switched.
        isVideoShow = videoOn
    }

    /** The marker of a user whose microphone is off. */
    fun setMuteVisible(muted: Boolean) {
        // If the layout has no ivMute, this does nothing.
        findViewById<View>(R.id.ivMute)?.visibility = if (muted) View.VISIBLE else View.GONE
    }

    /** The user's name under the video. */
    fun setName(userId: Long) {
        // The label is set when the callback runs; a null user sets null text.
        UserCache.instance.loadUser(userId) { user -> findViewById<TextView>(R.id.tvName)?.text = user?.NickName }
    }

    /** A frame around the video of the user who speaks. */
    fun setSpeakingUi(speaking: Boolean) {
        // The 4 is in pixels, not dp; the padding on every side leaves a strip of the green
        // background showing as a frame around the children.
        setPadding(if (speaking) 4 else 0, if (speaking) 4 else 0, if (speaking) 4 else 0, if (speaking) 4 else 0)
        setBackgroundColor(if (speaking) Color.GREEN else Color.TRANSPARENT)
    }
}

/*
 * Renders linked text with a fixed color and underline, and routes clicks by the URL's prefix.
 * getURL completes a bare stored URL with one of several prefixes chosen by linkType, and onClick
 * reads that completed URL to choose a target. The route, page, media and id prefixes lead to
 * in-app navigation or to EditorEvent posts on EventBus. Any other URL first shows a confirm
 * dialog, and only a confirmation falls through to URLSpan's own click handling.
 */
package com.chinalwb.are.spans

import android.text.TextPaint
import android.text.style.URLSpan
import android.text.style.UpdateAppearance
import android.view.View
import androidx.core.content.ContextCompat
import com.pelnono.base.App
import com.pelnono.base.common.AppManager
import com.pelnono.base.listener.CommonCallBack
import com.pelnono.base.RouteNavigator
import com.pelnono.base.widget.PopCommonConfirmDialog
import com.pelnono.media.R
import org.greenrobot.eventbus.EventBus
import com.chinalwb.are.event.EditorEvent

class AreUrlSpan protected constructor() : URLSpan(null as String?), SpanClickable,
    UpdateAppearance {
    private lateinit var schemePrefix: String
    private lateinit var idPrefix: String

    private lateinit var defaultPrefix: String
    private lateinit var routePrefix: String
    private lateinit var pagePrefix: String
    private lateinit var mediaPrefix: String

    /**
     * Clicks are dropped when the view's tag equals this value, so while it stays null, clicks on
     * untagged views are ignored.
     */
    private var tagValue: String? = null
    private var linkType = 0   //决定 getURL 补全链接时使用的前缀

    /**
     * Lets the anonymous dialog callback in onClick reach URLSpan's own onClick, which the
     * callback cannot call as super itself.
     */
    fun callSuperOnClick(widget: View?) {
        super.onClick(widget)
    }

    override fun getURL(): String {
        var url = super.getURL()
        // A URL that already starts with any known prefix is returned unchanged, so repeated calls
        // never stack prefixes.
        if (!url.startsWith(defaultPrefix)
                && !url.startsWith(schemePrefix)
                && !url.startsWith(routePrefix)
                && !url.startsWith(pagePrefix)
                && !url.startsWith(mediaPrefix)
                && !url.startsWith(idPrefix)) {
            // Types 1, 2 and any unlisted value prepend a prefix to the stored text, while types 4
            // and 5 return only the page or media prefix. Example: linkType 2 with stored "123"
            // gives idPrefix + "123".
            url = when (linkType) {
                1 -> routePrefix + url
                2 -> idPrefix + url
                4 -> pagePrefix
                5 -> mediaPrefix
                else -> defaultPrefix + url
            }
        }
        return url
    }

    override fun onClick(widget: View) {
        if (widget.tag != tagValue) {
            // The order of these checks decides which prefix wins if one prefix begins another.
            if (url.startsWith(routePrefix)) {
                RouteNavigator.openMomentsDetail(url.replace(routePrefix,""))
            } else if (url.startsWith( pagePrefix)) {
                EventBus.getDefault().post(EditorEvent(4))
            } else if (url.startsWith( mediaPrefix)) {
                EventBus.getDefault().post(EditorEvent(5))
            } else if(url.startsWith( idPrefix)) {
                // Strips the id prefix and parses the rest. Following the earlier example,
                // idPrefix + "123" posts EditorEvent(2, 123).
                val value: Long = (url.replace(idPrefix,"")).toLong()
                EventBus.getDefault().post(EditorEvent(2,value))
            }else{
                val activity = AppManager.getInstance().topActivity!!
                val popCommonConfirmDialog = PopCommonConfirmDialog(activity,
                        activity.getString(R.string.pop_title_normal),
                        activity.getString(R.string.open_link_hint),
                        object : CommonCallBack {
                            override fun callBack() {
                                callSuperOnClick(widget)
                            }
                        })
                popCommonConfirmDialog.showAtBottom(activity.window.decorView)
            }
        }
    }

    /**
     * Does not call super, so the default link color is replaced by this color resource.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(App.instance.applicationContext,R.color.color_blue_006)
        ds.isUnderlineText = true
    }
}

/*
 * Holds the state of one row in a detail list as observable fields for text, images, flags and
 * styling, which the row layouts bind to. onClick and onLongClick store listeners and return this,
 * so calls can be chained while building a row. clickCommand, longClickCommand and checkedCallback
 * forward view events to whichever listener is set when the event fires, and do nothing when it is
 * null. type selects the row layout in CommonDetailViewModel.
 */
package com.pelnono.template.ui.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.pelnono.base.App
import com.pelnono.base.extensions.resourceIdToUriString
import com.pelnono.lib_template.R
import command.Action0
import command.Action1
import command.ReplyCommand
import kotlin.Unit

/**
 * item CommonDetail对应的ViewModel.
 */
open class ItemCommonDetailViewModel {

    /**
     * Open so subclasses can override it; the long-click listener's setter is private, so only
     * onLongClick can set that one.
     */
    open var onClickListener: ((ItemCommonDetailViewModel) -> Unit)? = null
    var onLongClickListener: ((ItemCommonDetailViewModel) -> Unit)? = null
        private set

    //点击事件
    fun onClick(l: ((ItemCommonDetailViewModel) -> Unit)?): ItemCommonDetailViewModel {
        onClickListener = l
        return this
    }
    //长按事件
    fun onLongClick(l: ((ItemCommonDetailViewModel) -> Unit)?): ItemCommonDetailViewModel {
        onLongClickListener = l
        return this
    }

    //样式相关字段
    val title = ObservableField<String>()
    /**
     * Values 0 to 3 select a layout in CommonDetailViewModel; rows with other values are not
     * bound.
     */
    val type = ObservableField<Int>()
    val backgroundColor = ObservableField(R.color.transparent)
    val extraValue = ObservableField(0)
    val enabled = ObservableBoolean(true)
    val selected = ObservableBoolean(false)
    val clickable = ObservableBoolean(false)
    val visible = ObservableBoolean(false)
    val expanded = ObservableBoolean(false)
    val loading = ObservableBoolean(false)
    val divider = ObservableBoolean(false)
    val tag = ObservableField<Any>()
    var onCheckedChanged: ((Boolean) -> Unit)? = null
    /**
     * Built from the drawable id when the item is created.
     */
    val imageUrl = ObservableField(resourceIdToUriString(R.drawable.image_default_user))
    val badge = ObservableField<Int>()
    val subtitle = ObservableField<String>()

    val avatarRes = ObservableInt(com.pelnono.base.R.drawable.img_default_avatar)
    val switchOn = ObservableBoolean(false)
    val showSwitch = ObservableBoolean(false)
    val hidden = ObservableBoolean(false)
    val description = ObservableField("")
    /**
     * Holds a styleable attribute index, not a resolved color value.
     */
    val subTextColor = ObservableField(R.styleable.app_color_attrs_subTextColor)
    //默认图片,可用于占位
    val defaultImageUrl = ObservableField<String>(resourceIdToUriString(R.drawable.image_default_user))
    //箭头字体默认图标
    val arrowIcon = ObservableField(App.instance.getText(R.string.iconfont_itemRight).toString())
    //开关监听回调
    val checkedCallback = ReplyCommand<Boolean>(Action1<Boolean> {
        // onCheckedChanged is read when the event fires, so it can be assigned after construction.
        onCheckedChanged?.invoke(it)
    })

    //点击item回调
    val clickCommand = ReplyCommand<Void>(Action0 {
        // Inside this lambda, this is the item itself, so the listener receives the row that was
        // clicked.
        onClickListener?.invoke(this)
    })
    //长按item回调
    val longClickCommand = ReplyCommand<Void>(Action0 {
        onLongClickListener?.invoke(this)
    })

    /**
     * 携带的数据
     */
    var payload: Any? = null

}

/*
 * Holds the settings a template page is built from: id, titles, empty-page message, bottom bar
 * type, button lists, title-bar icons, a click listener and two extra payloads. Callers get a
 * Builder from the companion build(), chain setters that all change one shared TemplateConfig, and
 * call get() to take it. The config is passed on as a Parcelable, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. The type parameter T is never stored;
 * it only types the click listener set through the Builder.
 */
package com.pelnono.template.config

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

import com.pelnono.base.listener.template.ConfigClickLisenerImpl
import com.pelnono.base.model.BottomMenuEntity
import com.pelnono.base.model.HeadEntity
import com.pelnono.lib_template.R

import java.io.Serializable

import bottombar.BottomBarType

/**
 * 模板方法配置
 */
class TemplateConfig<T> : Parcelable {
    /**
     * 根据每个类的不同 赋予不同的标识 方便区分
     */
    private var id: String? = null

    /**
     * 标题
     */
    private var title: String? = null

    /**
     * 副标题
     */
    private var subTitle: String? = null

    /**
     * 空页面的message
     */
    private var emptyMessage: String? = null

    /**
     * 底部单个按钮显示的内容
     */
    @StringRes
    private var singleBottomBtnText: Int = R.string.app_name

    /**
     * 底部按钮的类别
     * @see BottomBarType
     */
    private var bottomBarType: Int = BottomBarType.ONLY_WITH_TEXT.code()

    /**
     * 是否显示底部按钮栏
     */
    private var showBottomToolBar = false

    /**
     * 是否显示底部二级滑动栏
     */
    private var showSecondToolBar = false

    /**
     * 是否显示必填标注 红色星号
     */
    private var showRequireSignMustInput = false

    /**
     * 点击回调事件监听
     */
    private var clickListener: ConfigClickLisenerImpl<*>? = null

    /**
     * titleBar-右边的图标集合
     */
    private var toolBarRightIcon: List<HeadEntity>? = null

    /**
     * 底部按钮栏数据 多个按钮
     */
    private var mutiBottomBtnVo: ArrayList<BottomMenuEntity>? = null

    /**
     * 二级滑动栏的数据
     */
    private var secondToolBarBtnVo: ArrayList<BottomMenuEntity>? = null

    /**
     * 额外的附加参数
     */
    private var extraData: Any? = null
    /**
     * Has no getter, so it is only carried through parcelling; writeToParcel casts it to
     * Serializable, so any value set here must be Serializable or null.
     */
    private var serializableExtra: Any? = null

    /**
     * 点击回调事件监听
     */
    fun getClickListener(): ConfigClickLisenerImpl<*>? = clickListener

    /**
     * titleBar-右边的图标集合
     */
    fun getIcons(): List<HeadEntity>? = toolBarRightIcon

    /**
     * 底部按钮类别
     * [BottomBarType] 的 code值
     * @return Int
     */
    fun getBottomBarType() = bottomBarType

    /**
     * 是否显示底部按钮栏
     * @return Boolean
     */
    fun isShowBottomToolBar() = showBottomToolBar

    /**
     * 底部按钮栏数据 多个按钮
     * @see getBottomBarType
     * @see BottomBarType
     */
    fun getMutiBottomBtnVo(): ArrayList<BottomMenuEntity>? {
        // Returns the held list itself, so changes made through it also change this config.
        return mutiBottomBtnVo
    }

    /**
     * 获取底部单个按钮显示的内容
     * @see getBottomBarType
     * @see BottomBarType.ONLY_WITH_TEXT
     * @return [Int]
     */
    fun getSingleBottomBtnText() = singleBottomBtnText

    /**
     * 获取Id
     */
    fun getId() = id

    /**
     * 获取标题
     */
    fun getTitle() = title

    /**
     * 获取子标题
     */
    fun getSubTitle() = subTitle

    /**
     * 额外参数
     */
    fun getExtraData() = extraData

    /**
     * Leaves the defaults: singleBottomBtnText is R.string.app_name, bottomBarType is the
     * ONLY_WITH_TEXT code, all three flags are false, and everything else is null.
     */
    constructor()

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
     * reordering a field means changing both, or every later value is read from the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        subTitle = parcel.readString()
        emptyMessage = parcel.readString()
        singleBottomBtnText = parcel.readInt()
        bottomBarType = parcel.readInt()
        // Booleans travel as bytes: 1 reads back as true, 0 as false.
        showBottomToolBar = parcel.readByte() != 0.toByte()
        showSecondToolBar = parcel.readByte() != 0.toByte()
        showRequireSignMustInput = parcel.readByte() != 0.toByte()
        // Restored through Java serialization, so the result is a new listener object and not the
        // instance that was written.
        clickListener = parcel.readSerializable() as ConfigClickLisenerImpl<*>?
        toolBarRightIcon = parcel.createTypedArrayList(HeadEntity)
        mutiBottomBtnVo = parcel.createTypedArrayList(BottomMenuEntity)
        secondToolBarBtnVo = parcel.createTypedArrayList(BottomMenuEntity)
        extraData = parcel.readValue(Any::class.java.classLoader)
        serializableExtra = parcel.readSerializable()

    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(emptyMessage)
        parcel.writeInt(singleBottomBtnText)
        parcel.writeInt(bottomBarType)
        parcel.writeByte(if (showBottomToolBar) 1 else 0)
        parcel.writeByte(if (showSecondToolBar) 1 else 0)
        parcel.writeByte(if (showRequireSignMustInput) 1 else 0)
        // The order here must match the Parcel constructor field by field.
        parcel.writeSerializable(clickListener)
        parcel.writeTypedList(toolBarRightIcon)
        parcel.writeTypedList(mutiBottomBtnVo)
        parcel.writeTypedList(secondToolBarBtnVo)
        // Parcel.writeValue throws at runtime for types it cannot marshal, so extraData is limited
        // to types that Parcel supports.
        parcel.writeValue(extraData)
        parcel.writeSerializable(serializableExtra as Serializable?)
    }

    /**
     * Named CREATOR so that Android finds it as the class's static CREATOR field. It is typed to
     * Any because T is not written, so a rebuilt config carries no element type.
     */
    companion object CREATOR : Parcelable.Creator<TemplateConfig<Any>> {
        override fun createFromParcel(parcel: Parcel): TemplateConfig<Any> {
            return TemplateConfig(parcel)
        }

        /**
         * Returns an array filled with nulls, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<TemplateConfig<Any>?> {
            return arrayOfNulls(size)
        }

        /**
         * Usage: TemplateConfig.build<String>().setTitle("x").get() gives a
         * TemplateConfig<String>.
         */
        fun <T> build(): Builder<T> {
            return Builder()
        }
    }

    /**
     * 模板方法 创造者
     */
    class Builder<T> {

        /**
         * Every setter changes this one instance and get() returns it, so setters called after
         * get() still change the config already handed out.
         */
        var templateConfig = TemplateConfig<T>()

        //all has default value
        constructor()

        /**
         * 底部工具栏 监听回调
         */
        fun setOnBottomToolBarClickLisener(lisener: (Activity, T?) -> Unit) =
            this.apply {
                // Replaces any listener set before; the anonymous subclass passes the activity and
                // data straight to the lambda.
                templateConfig.clickListener = object : ConfigClickLisenerImpl<T>() {
                    override fun onClick(activity: Activity, data: T?) {
                        lisener.invoke(activity, data)
                    }
                }
            }

        /**
         * 设置标识
         */
        fun setId(name: String) = this.apply {
            templateConfig.id = name
        }

        /**
         * 设置工具栏右边的数据
         */
        fun setToolBarRightIcon(toolBarRightIcon: MutableList<HeadEntity>) =
            this.apply { templateConfig.toolBarRightIcon = toolBarRightIcon }

        /**
         * 设置工具栏标题
         */
        fun setTitle(title: String) = this.apply {
            templateConfig.title = title
        }

        /**
         * 设置是否显示底部工具栏
         */
        fun setShowBottomToolBar(showBottomToolBar: Boolean) = this.apply {
            templateConfig.showBottomToolBar = showBottomToolBar
        }

        /**
         * 设置是否显示二级滑动栏
         */
        fun setShowSecondToolBar(isShowSecondToolBar: Boolean) = this.apply {
            templateConfig.showSecondToolBar = isShowSecondToolBar
        }

        /**
         * 设置空页面的消息内容
         */
        fun setEmptyMessage(emptyMessage: String) = this.apply {
            templateConfig.emptyMessage = emptyMessage
        }

        /**
         * 设置底部工具栏的数据
         */
        fun setMutiBottomBtnVo(mutiBottomBarBtn: ArrayList<BottomMenuEntity>) = this.apply {
            // Stores the caller's list itself, so later changes to that list show up in the
            // config.
            templateConfig.mutiBottomBtnVo = mutiBottomBarBtn
        }

        /**
         * 设置底部工具栏类别
         */
        fun setBottomBarType(bottomToolBarType: Int) = this.apply {
            // Expects a BottomBarType code. The value is stored unchecked.
            templateConfig.bottomBarType = bottomToolBarType
        }

        /**
         * 设置次按钮的数据
         */
        fun setSecondToolBarBtnVo(secondToolBarBtnVo: ArrayList<BottomMenuEntity>) = this.apply {
            templateConfig.secondToolBarBtnVo = secondToolBarBtnVo
        }

        /**
         * 设置底部栏按钮显示的文字
         */
        fun setSingleBottomBtnText(singleBottomBtnText: Int) = this.apply {
            templateConfig.singleBottomBtnText = singleBottomBtnText
        }

        /**
         * 是否显示必填标识
         */
        fun setShowRequireSignMustInput(showRequireSignMustInput: Boolean) = this.apply {
            templateConfig.showRequireSignMustInput = showRequireSignMustInput
        }

        /**
         * 副标题
         */
        fun setSubTitle(subTitle: String)=this.apply {
            templateConfig.subTitle = subTitle
        }

        /**
         * 设置携带参数
         */
        fun setExtraData(extra: Any) = this.apply {
            // Stored as extraData, which writeToParcel passes to writeValue, so it must be a type
            // that Parcel can marshal.
            templateConfig.extraData = extra
        }

        /**
         * Accepts Any, but writeToParcel casts the value to Serializable, so a value that is not
         * Serializable fails only when the config is parcelled.
         */
        fun setSerializableExtra(serializableExtra: Any) = this.apply {
            templateConfig.serializableExtra = serializableExtra
        }

        /**
         * Returns the builder's own instance, not a copy.
         */
        fun get(): TemplateConfig<T> = templateConfig

    }

}

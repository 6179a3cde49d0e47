/*
 * A full-width bottom popup that shows a four-column grid menu for either a chat message or an
 * image URL. The message constructor builds its menu directly from
 * ChatMenuHelper.buildMessageMenu, using the recall flag. The URL constructor sets isImgMenu and
 * gets its menu through the loadMessageMenu callback. Both routes end in setAdapterData, which
 * inflates the content, binds the adapter and only then configures the window, so the popup has no
 * content view until the menu list arrives. Choosing an item dismisses the popup and passes the
 * menu type to the caller's listener, while tapping the outer box only dismisses.
 */
package com.pelnono.imbase.widget.pop

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.listener.CommonForDataCallBack
import com.pelnono.imbase.R
import com.pelnono.imbase.adapter.ChatPopMenuAdapter
import com.pelnono.imbase.db.table.ChatMsgTable
import com.pelnono.imbase.group.ChatMenuHelper
import com.pelnono.imbase.listener.MenuChooseListener
import com.pelnono.imbase.model.entity.MenuEntity
import com.pelnono.thirdlib.kaluadapter.decoration.SpaceDecoration
import com.pelnono.thirdlib.kaluadapter.manager.CrashGridLayoutManager

/**
 * @description com.pelnono.imbase.widget.pop#PopChatView
 */
class PopChatView : PopupWindow, View.OnClickListener,
    MenuChooseListener {
    /**
     * Assigned in setAdapterData; onClick compares the clicked view against it.
     */
    private lateinit var mRlBox: RelativeLayout
    private lateinit var context: Context
    /**
     * Only the message constructor assigns this; initalize reads it only when isImgMenu is false.
     */
    private lateinit var chatMsgTable: ChatMsgTable
    private var canRecall: Boolean = false

    /**
     * Readable by callers; stays 0 for an image menu.
     */
    var msgId: Long = 0
        private set
    private var menuChooseCallback: MenuChooseListener? = null
    private var url: String? = null
    private var isImgMenu = false

    constructor(context: Context, chatMsgTable: ChatMsgTable, canRecall: Boolean, menuChooseCallback: MenuChooseListener) : super(context) {
        this.context = context
        this.chatMsgTable = chatMsgTable
        this.canRecall = canRecall
        this.msgId = chatMsgTable.id
        this.menuChooseCallback = menuChooseCallback
        // Called last because initalize reads the fields assigned above.
        initalize()
    }

    constructor(context: Context, url: String, menuChooseCallback: MenuChooseListener) : super(context) {
        this.context = context
        this.url = url
        this.menuChooseCallback = menuChooseCallback
        // Must be set before initalize, which branches on it.
        this.isImgMenu = true
        initalize()
    }

    private fun initWindow() {
        val dm = context.resources
        val width = dm.displayMetrics.widthPixels
        this.width = width
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        update()

        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
        animationStyle = R.style.popwindow_anim_style
    }

    /**
     * 初始化数据
     */
    private fun initalize() {
        if (isImgMenu) {
            // The URL constructor always sets url, so the elvis fallback only satisfies the
            // nullable type.
            ChatMenuHelper.loadMessageMenu(context.resources.getString(R.string.more_operate_title), url
                ?: "", object : CommonForDataCallBack<ArrayList<MenuEntity>> {
                override fun callBack(data: ArrayList<MenuEntity>) {
                    setAdapterData(data)
                }
            })
        } else {
            setAdapterData(ChatMenuHelper.buildMessageMenu(context.resources.getString(R.string.common_operate_title),
                context.resources.getString(R.string.more_operate_title), canRecall, chatMsgTable))
        }
    }

    /**
     * 赋值菜单数据
     */
    private fun setAdapterData(menuList: List<MenuEntity>) {
        // Each call inflates a fresh layout and replaces the content view.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_pop_chat_action, null)
        contentView = view

        mRlBox = view.findViewById(R.id.ll_popBox)
        mRlBox.setOnClickListener(this)
        // 整个布局内容
        val mRlvMessageAction = view.findViewById<RecyclerView>(R.id.rlv_chat_pop_menu)
        mRlvMessageAction.setHasFixedSize(true)
        // 整个布局绑定适配器
        val mAdapter = ChatPopMenuAdapter(context, menuList, this)
        // 8 dp of spacing is converted to pixels for the decoration.
        val spaceDecoration = SpaceDecoration(dp2px(8))
        mRlvMessageAction.addItemDecoration(spaceDecoration)
        // Four columns laid out vertically, so eight items fill two rows.
        val manager = CrashGridLayoutManager(context, 4)
        manager.orientation = LinearLayoutManager.VERTICAL
        mRlvMessageAction.layoutManager = manager
        mRlvMessageAction.adapter = mAdapter
        // Window settings are applied only after the content exists.
        initWindow()
    }

    override fun chooseMenu(menuType: Int) {
        // Dismissing before forwarding closes the popup even if the listener opens another screen.
        dismiss()
        menuChooseCallback?.chooseMenu(menuType)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onClick(v: View) {
        // Clicks from any other view are ignored.
        if (v == mRlBox) {
            dismiss()
        }
    }

    fun showAtBottom(view: View) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}

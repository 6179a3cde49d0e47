/*
 * A popup window that lays out menu models in a four-column vertical grid with 8dp spacing. It
 * relays the operate type of a tapped item to the listener passed in. setData runs from the init
 * block and reads mRlvMenu, which only initView assigns, so initView must have run by then or the
 * lateinit access throws. The grid adapter gets this popup as its click listener, so every item
 * tap arrives at onClickMenu.
 */
package com.pelnono.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.adapter.MenuGridAdapter
import com.pelnono.base.extensions.dp2px
import com.pelnono.base.listener.ClickMenuListener
import com.pelnono.base.widget.base.BasePopWindow
import com.pelnono.model.MenuModel
import com.pelnono.thirdlib.R
import com.pelnono.thirdlib.kaluadapter.decoration.SpaceDecoration
import com.pelnono.thirdlib.kaluadapter.manager.CrashGridLayoutManager
import com.yh.app_core.log.Logger

class PopGridGroupMenu(
    context: Context,
    private val menuModels: List<MenuModel>,
    clickMenuListener: ClickMenuListener?
) : BasePopWindow(context), ClickMenuListener {

    private lateinit var mRlvMenu: RecyclerView
    private var menuListener: ClickMenuListener? = null

    init {
        this.menuListener = clickMenuListener
        setData()
    }

    private fun setData() {
        val menuGridAdapter = MenuGridAdapter(context, menuModels, this)
        mRlvMenu.addItemDecoration(SpaceDecoration(dp2px(8f)))
        val gridLayoutManager = CrashGridLayoutManager(context, 4)
        gridLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mRlvMenu.layoutManager = gridLayoutManager
        mRlvMenu.adapter = menuGridAdapter
    }

    /**
     * 获取布局ID
     */
    override fun getLayoutId(): Int {
        return R.layout.pop_grid_group_menu
    }

    /**
     * 设置监听
     */
    override fun initEvent() {
        Logger.log("initEvent")
    }

    /**
     * 设置view
     */
    override fun initView() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        mRlvMenu = findView(R.id.rlv_grid_menu)
    }

    /**
     * 设置值
     */
    override fun initValue() {

    }

    override fun onClick(v: View?) {
        Logger.log("grid onClick")
    }

    /**
     * 子菜单点击的回调
     * @param operateType Int
     */
    override fun onClickMenu(operateType: Int) {
        // The popup is dismissed before the listener is called. When the listener is null, the tap
        // only closes the popup.
        dismiss()
        menuListener?.onClickMenu(operateType)
    }

    fun showAtBottom(view: View) {
        // The popup is anchored to the window of the given view, at the bottom with no offset.
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}

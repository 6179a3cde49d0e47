/*
 * Provides a full-screen popup that shows a title and a list of action items and rises from the
 * bottom of the screen. Construction inflates the layout, fills the list adapter and applies the
 * window settings in one pass, so the title is stored before initalize reads it. Picking an item
 * dismisses the popup and then reports the item to the index callback and the model callback, in
 * that order. Tapping the outer box reports a cancel.
 */
package com.pelnono.base.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pelnono.base.R
import com.pelnono.base.adapter.PopBottomActionAdapter
import com.pelnono.base.extensions.init
import com.pelnono.base.model.BottomActionItemModel

/**
 * Describe: 自定义popwindow,从底部弹起的操作菜单
 */
class PopBottomActionDialog(private val context: Context, title:String, private val items: MutableList<BottomActionItemModel>
, var onClickMenuResponse: ((Int) -> Unit)? = null) : PopupWindow(context) ,View.OnClickListener{

    private  var popTitle:String? = null
    private  var llPopBox: LinearLayout? = null
    private  var tvPopTitle: TextView? = null
    private  var mRlvPopMenu: RecyclerView? = null


    var onCancelResponse:(()->Unit)? = null

    /** Gets the whole chosen item, after onClickMenuResponse. */
    private var onClickMenuResponseModel: ((BottomActionItemModel) -> Unit)? = null

    /**
     * Callbacks are read at click time, so setting them after construction still takes effect.
     */
    fun setOnClickMenuResponseModel(response: ((BottomActionItemModel) -> Unit)?) {
        onClickMenuResponseModel = response
    }

    init {
        popTitle = title
        initalize()
    }

    private fun initWindow() {
        // 设置弹出窗体可点击
        this.isFocusable = true
        // Being focusable lets the popup take key input, including back to dismiss.
        this.isOutsideTouchable = true
        this.update()
        this.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context,R.color.transparent)))
        elevation = 0f
        animationStyle = R.style.popwindow_anim_style
    }

    /**
     * 加载布局，填充菜单列表并设置点击监听
     */
    private fun initalize() {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.dialog_pop_bottom_action, null)
        contentView = rootView
        width = ViewGroup.LayoutParams.MATCH_PARENT//此处不可以rootView.width,不然无法显示
        height = ViewGroup.LayoutParams.MATCH_PARENT
        llPopBox = rootView.findViewById(R.id.ll_popBox)
        tvPopTitle = rootView.findViewById(R.id.tv_pop_title)
        tvPopTitle?.text = popTitle
        llPopBox?.setOnClickListener(this)
        mRlvPopMenu = rootView.findViewById(R.id.rlv_pop_menus)
        val mMenuAdapter = PopBottomActionAdapter()
        // This is a cast, not a conversion, so items must really be an ArrayList, or the cast
        // throws.
        mMenuAdapter.list = items as ArrayList<BottomActionItemModel>
        mRlvPopMenu?.init(mMenuAdapter)
        // The popup is dismissed first, then the index callback fires, then the model callback.
        // Either callback may be null and is then skipped.
        mMenuAdapter.setItemClickListener { _, item, _ ->
            dismiss()
            onClickMenuResponse?.invoke(item.index)
            onClickMenuResponseModel?.invoke(item)
        }
        initWindow()
    }

    /**
     * llPopBox is the only view given this listener here, so every click both reports a cancel and
     * dismisses the popup.
     */
    override fun onClick(v: View?) {
       when(v){
           llPopBox->{
             onCancelResponse?.invoke()
           }
       }
        dismiss()
    }

    /**
     * This relies on tvPopTitle being set during construction, and it updates both the stored
     * title and the shown text.
     */
    fun setPopTitle(popTitle: String?) {
        this.popTitle = popTitle
        tvPopTitle!!.text = popTitle
    }

    /**
     * 在屏幕底部弹出菜单
     */
    fun showAtBottom(anchor: View) {

        // The anchor supplies only its window token, and the popup is placed at the bottom of the
        // screen with no offset.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }
}

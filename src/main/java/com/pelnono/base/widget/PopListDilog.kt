/*
 * Shows a full-width bottom popup that holds a titled list in a RecyclerView. The list comes
 * either from a list of strings wrapped in PopListAdapter or from an adapter the caller supplies.
 * Each constructor stores its arguments, then initalize builds the views and the adapter, then
 * initWindow sizes and styles the window. Picking an item reports its position and data to
 * onItemPickListener and dismisses the popup; tapping the backdrop or the cancel view only
 * dismisses it. dismiss clears the stored list, listener and title, so none of them remain after
 * the first dismissal.
 */
package com.pelnono.base.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.R
import com.pelnono.base.adapter.BaseNormalAdapter
import com.pelnono.base.adapter.PopListAdapter
import com.pelnono.base.listener.OnItemPickListener

class PopListDilog<T> : PopupWindow, View.OnClickListener {

    private var context: Context? = null;
    private var title: String? = null;
    private var onItemPickListener: OnItemPickListener<T>?=null ;
    private var list: ArrayList<String>? = null;
    /**
     * 如果list  那需要传一个  selectItem
     */
    private var selectItem = -1;
    private var llPopBox:RelativeLayout?=null;
    /** 把list 弄成一个adapter */
    private var adapter:BaseNormalAdapter<*>?=null;

    /**
     * list must be non-null here, because initalize builds PopListAdapter from list!! whenever no
     * adapter is given.
     */
    constructor(context: Context, title: String?, list: ArrayList<String>?, pickListener: OnItemPickListener<T>) : super(context) {
        this.context = context
        this.list = list
        this.onItemPickListener = pickListener
        this.title=title
        initalize()
        initWindow()
        isClippingEnabled = true
    }

    constructor(context: Context, title: String?, list: ArrayList<String>?,selectItem:Int, pickListener: OnItemPickListener<T>?) : super(context) {
        this.context = context
        this.list = list
        this.selectItem=selectItem;
        this.onItemPickListener = pickListener
        this.title=title
        initalize()
        initWindow()
        isClippingEnabled = true
    }

    /**
     * With a custom adapter, list stays null, so initalize wires no pick handling; that adapter's
     * own click listener must handle picks and closing the popup.
     */
    constructor(context: Context, title: String?, adapter: BaseNormalAdapter<*>?) : super(context) {
        this.context = context
        this.adapter =adapter
        this.title=title
        initalize()
        initWindow()
        isClippingEnabled = true
    }

    private fun initWindow() {
        val display_dm = context!!.resources.displayMetrics
        width = display_dm.widthPixels
        height = ViewGroup.LayoutParams.WRAP_CONTENT
//设置true可使pop获取焦点
        isFocusable = true
//设置true焦点区域外可dismiss pop
        isOutsideTouchable = true
        update()
        val dw = ColorDrawable(ContextCompat.getColor(context!!, R.color.transparent))
        setBackgroundDrawable(dw)
        elevation = 0f
        animationStyle = R.style.popwindow_anim_style
    }

    private fun initalize() {
        // The root is inflated without a parent, and the later findViewById calls rely on the
        // layout containing every id they name.
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_pop_list_common, null)
        llPopBox = contentView!!.findViewById(R.id.ll_popBox)
        llPopBox!!.setOnClickListener(this)
        contentView!!.findViewById<View>(R.id.pop_list_common_cancel).setOnClickListener(this)
        contentView!!.findViewById<TextView>(R.id.pop_list_common_title).text = title
        val review = contentView!!.findViewById<RecyclerView>(R.id.pop_common_list)
        review.layoutManager = LinearLayoutManager(context)
        if(adapter==null){
            adapter=PopListAdapter(list!!)
        }
        // Picks are wired only for the list constructors; the position and data come straight from
        // the adapter's click callback.
        if (list != null) {
            adapter!!.setItemClickListener { itemView: View, data: Any?, position: Int ->
                onItemPickListener?.onItemPicked(position, data as T)
                dismiss()
            }
        }
        // Selection state reaches only a PopListAdapter; for example, a selectItem of 2 passed
        // alongside a custom adapter is ignored.
        if(adapter is PopListAdapter){
            (adapter as PopListAdapter).selectItem = selectItem
        }
        review.adapter = adapter
        setBackgroundDrawable(ColorDrawable(0x80000000.toInt()))
    }

    override fun dismiss() {
        super.dismiss()
        // These fields are cleared only after the window closes; a pick handled later finds
        // onItemPickListener null and notifies no one.
        adapter=null;
        context = null
        llPopBox=null
        list = null
        onItemPickListener =null
        title = null
    }

    /**
     * Both the backdrop and the cancel view only close the popup; no listener is told.
     */
    override fun onClick(v: View) {
        dismiss()
        if (v.id == R.id.pop_list_common_cancel) {
            dismiss()
        }
    }

    fun showAtBottom(view: View?) {
        showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
    fun updateTitle(newTitle: String?) {
        // Still works after dismiss, because contentView is never cleared.
        contentView!!.findViewById<TextView>(R.id.pop_list_common_title).text = newTitle
    }
}

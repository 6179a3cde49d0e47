/*
 * Bottom bar made of a horizontal list of menu items and an optional action button on the right.
 * XML attributes are read in the constructor, but the adapter, list, lines and button state are
 * built in onFinishInflate. The menu setters and itemClickListener therefore work only after that
 * has run. With the button hidden, the adapter spreads the menus evenly. Showing the button turns
 * that off, and the only-button mode widens the button to full width and hides the menu list.
 * Button taps go through a single-click listener to btnActionListener, and item taps go through
 * the adapter to itemClickListener.
 */
package com.pelnono.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelnono.base.R
import com.pelnono.base.adapter.BottomBarAdapter
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.databinding.LayoutBottomToolBarBinding
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.getInflater
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.init
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible
import com.pelnono.base.extensions.visibleOrGone
import com.pelnono.base.model.BottomMenuEntity

/**
 *--------------------------
 *类描述:底部通用 TooBar
 *-------------------------------
 */
class BottomToolBarLayout : RelativeLayout {

	private lateinit var binding: LayoutBottomToolBarBinding    // 底部 BarView

	private lateinit var bottomBarAdapter: BottomBarAdapter
	//底部按钮点击
	@JvmField
	var btnActionListener: (() -> Unit)? = null
	private var isShowRightBtn: Boolean = false

	private var isShowBottomLine: Boolean = false
	private var isShowTopLine: Boolean = false
	//底部 Item 点击监听
	var itemClickListener: ((View, BottomMenuEntity, Int) -> Unit)? = null
		/**
		 * The setter forwards the listener to the adapter, so it throws if it runs before
		 * onFinishInflate has created bottomBarAdapter.
		 */
		@JvmName("assignItemClickListener")
		set(value) {
			field = value
			bottomBarAdapter.setItemClickListener(field)
		}
	private var mRightBtnText: String? = null

	fun setItemClickListener(listener: ((View, BottomMenuEntity, Int) -> Unit)?) {
		itemClickListener = listener
	}

	fun setBtnActionListener(listener: (() -> Unit)?) {
		btnActionListener = listener
	}

	fun setBottomMenus(menus: MutableList<BottomMenuEntity>) {
		// An ArrayList is kept as it is, shared with the caller. Any other MutableList is copied.
		bottomMenus = menus as? ArrayList<BottomMenuEntity> ?: ArrayList(menus)
	}
	//菜单数据源
	@set:JvmName("assignBottomMenus")
	var bottomMenus: ArrayList<BottomMenuEntity> = arrayListOf()
		set(value) {
			field = value
			bottomBarAdapter.setData(bottomMenus)
		}

	/**
	 * 单一点击监听器
	 */
	private val singleClickListener = object : SingleClickListener() {
		override fun onSingleClick(v: View) {
			// Only the action button is passed to setViews in bindEventListener, so it is the only
			// view handled here.
			when (v) {
				binding.btnBottomToolBar -> btnActionListener?.invoke()
			}
		}
	}

	/**
	 * A view built in code is not inflated from XML, so onFinishInflate is called by hand to
	 * create the adapter. No attributes are read, so the button and both lines stay hidden.
	 */
	constructor(context: Context) : super(context) {
		initView()
		onFinishInflate()
	}

	/**
	 * When the view is inflated from XML, the framework calls onFinishInflate after this, once the
	 * attributes are stored.
	 */
	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
		initView()
		initAttrs(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		initView()
		initAttrs(context, attrs)
	}

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
		initView()
		initAttrs(context, attrs)
	}

	private fun bindEventListener() {
		singleClickListener.setViews(binding.btnBottomToolBar)
	}

	/**
	 * 初始化属性
	 */
	private fun initAttrs(context: Context, attrs: AttributeSet?) {
		val array = context.obtainStyledAttributes(attrs, R.styleable.BottomToolBarLayout)
		// Each default is the field's current value, false, so missing attributes keep the button
		// and lines hidden. A missing text attribute gives null.
		isShowRightBtn = array.getBoolean(R.styleable.BottomToolBarLayout_is_show_right_btn, isShowRightBtn)
		isShowTopLine = array.getBoolean(R.styleable.BottomToolBarLayout_is_show_top_line, isShowTopLine)
		isShowBottomLine = array.getBoolean(R.styleable.BottomToolBarLayout_is_show_bottom_line, isShowBottomLine)
		mRightBtnText = array.getString(R.styleable.BottomToolBarLayout_right_btn_text)
		array.recycle()
	}

	private fun initView() {
		binding = DataBindingUtil.inflate(getInflater(context), R.layout.layout_bottom_tool_bar, this, true)
	}

	/**
	 * 设置按钮文本
	 *
	 * @param text
	 * @param isShowOnlyBtn 是否只显示单个 button
	 */
	fun setBtnText(@StringRes text: Int, isShowOnlyBtn: Boolean = false) {
		binding.btnBottomToolBar.setText(text)
		// Only-button mode widens the button and hides the menu list. Otherwise setShowBtnVisible
		// shows the button beside the menus and stops them dividing the width equally.
		if (isShowOnlyBtn) {
			//单独显示 btn
			binding.btnBottomToolBar.visible()
			showOnlyBtn()
		} else {
			//显示全部
			setShowBtnVisible(true)
		}
	}

	/**
	 * 设置按钮文本
	 *
	 * @param text
	 */
	fun setBtnText(text: String?, isShowOnlyBtn: Boolean = false) {
		binding.btnBottomToolBar.setText(text)
		// Unlike the Int overload, without isShowOnlyBtn this changes only the text and leaves
		// visibility and layout as they are.
		if (isShowOnlyBtn) {
			binding.btnBottomToolBar.visible()
			showOnlyBtn()
		}
	}

	/**
	 * 设置按钮显示隐藏
	 *
	 * @param isShow
	 */
	fun setShowBtnVisible(isShow: Boolean) {
		binding.btnBottomToolBar.visibleOrGone(isShow)
		isShowRightBtn = isShow
		//设置平铺
		bottomBarAdapter.isDivideEqual = !isShowRightBtn
		if (bottomMenus.isNotEmpty()) {
			bottomBarAdapter.notifyDataSetChanged()
		}
	}

	/**
	 * 单独显示按钮
	 */
	private fun showOnlyBtn() {
		val layoutParams = binding.btnBottomToolBar.layoutParams
		(layoutParams as RelativeLayout.LayoutParams).width = RelativeLayout.LayoutParams.MATCH_PARENT
		// Setting the params back makes the view lay itself out again with the new width.
		binding.btnBottomToolBar.layoutParams = layoutParams
		binding.rlvBottomToolBar.gone()
	}

	fun btnAlpha(alpha: Float) {
		binding.btnBottomToolBar.alpha = alpha
	}

	fun getBtn() = binding.btnBottomToolBar

	fun notifyMenuAdapter() {
		bottomBarAdapter.notifyDataSetChanged()
	}

	/** Redraws the menu at [position] only. */
	fun notifyMenuAdapter(position: Int) {
		bottomBarAdapter.notifyItemChanged(position)
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		bottomBarAdapter = BottomBarAdapter()
		//同时控制水平布局方式
		bottomBarAdapter.isDivideEqual = !isShowRightBtn
		binding.btnBottomToolBar.visibleOrGone(isShowRightBtn)
		binding.btnBottomToolBar.setText(mRightBtnText)
		binding.vBottomMenuTopLine.visibleOrGone(isShowTopLine)
		binding.vBottomMenuBottomLine.visibleOrGone(isShowBottomLine)
		// Horizontal scrolling is disabled, so the menus stay fixed in one row.
		val layoutManager = object : WrapContentLinearLayoutManager(context) {
			override fun canScrollHorizontally(): Boolean {
				return false
			}
		}
		layoutManager.orientation = LinearLayoutManager.HORIZONTAL
		binding.rlvBottomToolBar.init(bottomBarAdapter, layoutManager)
		bindEventListener()
	}

	fun setContainerBg(resId: Int) {
		binding.toolBarLayout.setBackgroundResource(resId)
	}
}

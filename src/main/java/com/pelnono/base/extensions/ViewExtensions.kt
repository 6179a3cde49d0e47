/*
 * Helpers for Android views: showing and hiding views, attaching adapters to lists, managing input
 * errors and the soft keyboard, sizing views, and filling a FlexboxLayout with label chips. Each
 * helper is a standalone extension or top-level function that reads or changes the view it is
 * given, with no state shared between them. The label helpers form the one chain: insertView wraps
 * a single label in a list for insertViews, and getSelectTag reads back the text of the chips the
 * user has selected.
 */
package com.pelnono.base.extensions

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.pelnono.base.R
import com.pelnono.base.common.WrapContentLinearLayoutManager
import com.pelnono.base.model.entity.LabelModel
import com.pelnono.base.util.KeyBoardListener
import com.yh.app_core.log.Logger

fun addView(
    context: Context,
    parent: ViewGroup,
    child: View?
) {
    // An early return when the child is already in this parent keeps that parent's other children
    // in place.
    if (child == null || child.parent == parent) {
        return
    }
    // A view can belong to only one parent, so it must be detached first, either from its
    // ViewGroup or, if the window manager holds it, from the window.
    if (child.parent != null) {
        if (child.parent is ViewGroup) {
            (child.parent as ViewGroup).removeView(child)
        } else {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                .removeView(child)
        }
    }
    // Clearing the parent first leaves the child as its only child.
    parent.removeAllViews()
    parent.addView(child)
}

fun EditText.addTextChangedListener(textInputLayout: TextInputLayout) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Only does work when an error is shown, so ordinary typing costs nothing.
            if (TextUtils.isEmpty(textInputLayout.error)) return
            textInputLayout.isErrorEnabled = true
            textInputLayout.error = ""
            // Turning errors off after blanking the message removes the error area until showError
            // turns it on again.
            textInputLayout.isErrorEnabled = false
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    })
}

/**
 * Collects the label text of each selected chip, in child order, and returns null rather than an
 * empty list when none is selected.
 */
fun FlexboxLayout.getSelectTag(): ArrayList<String>? {
    val selectTags = ArrayList<String>()
    var view: View
    for (i in 0 until childCount) {
        view = getChildAt(i)
        if (view.isSelected) {
            val textView = view.findViewById(R.id.label_board_tx) as TextView
            val key = textView.text.toString()
            selectTags.add(key)
        }
    }
    return if (selectTags.isNotEmpty()) selectTags else null
}

fun TextInputLayout.showError(msg: String) {
    isErrorEnabled = true
    error = msg
}

fun View.snack(msg: String?) {
    msg ?: return
    Snackbar.make(this, msg, Snackbar.LENGTH_SHORT).show()
}

fun View.visible() {
    // Writes only on a change, so an already visible view is not touched.
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun visibleOrGone(visible: Boolean, vararg view: View) {
    view.forEach { it.visibleOrGone(visible) }
}

fun visibleOrInvisible(visible: Boolean, vararg view: View) {
    view.forEach { it.visibleOrInvisible(visible) }
}

fun View.visibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

infix fun View.visibility(visible: Boolean) {
    if (visible) {
        visible()
    } else {
        gone()
    }
}

fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.invisible() {
    // Only a visible view is changed, so a GONE view stays GONE.
    if (visibility == View.VISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) {
        View.VISIBLE
    } else {
        View.GONE
    }
}

/**
 * Sets the layout manager before the adapter and uses WrapContentLinearLayoutManager when none is
 * given.
 */
fun <VH : ViewHolder, A : Adapter<VH>> RecyclerView.init(
    adapter: A,
    layoutManager: LayoutManager = WrapContentLinearLayoutManager(
        context
    )
) {
    this.layoutManager = layoutManager
    this.adapter = adapter
}

fun <VH : ViewHolder, A : Adapter<VH>> RecyclerView.init(
    adapter: A,
    column: Int
) {
    // Lays items out in a grid of column cells across.
    layoutManager = GridLayoutManager(context, column)
    this.adapter = adapter
}

fun View.removeViewFromParent() {
    if (parent != null && parent is ViewGroup) {
        (parent as ViewGroup).removeView(this)
    }
}

fun FlexboxLayout.insertView(
    texts: LabelModel?,
    needClear: Boolean = true
) {
    // A null label clears and hides the layout whatever needClear says, because insertViews runs
    // with its default.
    if (texts == null) {
        insertViews(null)
        return
    }
    val list = ArrayList<LabelModel>()
    list.add(texts)
    insertViews(list, needClear)
}

fun FlexboxLayout.insertViews(
    textList: List<LabelModel>?,
    needClear: Boolean = true
) {
    // With needClear false, the new chips are appended after the existing ones.
    if (needClear) {
        removeAllViews()
    }
    // An empty or null list hides the whole layout.
    if (textList.isNullOrEmpty()) {
        gone()
        return
    }
    visible()
    var view: View
    var delete: ImageView
    var text: TextView
    var colorStr: Int
    var str: String
    textList.forEach {
        view = context.inflateLayout(R.layout.item_label, null, true)
        delete = view.findViewById<ImageView>(R.id.label_board_iv)
        delete.visibleOrGone(it.delete)
        text = view.findViewById(R.id.label_board_tx) as TextView
        val colorObj = it.color
        // A String colour is parsed as a colour string, an Int is read as a colour resource, and
        // anything else falls back to the semi-transparent white resource.
        colorStr = when {
            colorObj is String -> {
                Color.parseColor(colorObj.toString())
            }
            colorObj is Int -> {
                ContextCompat.getColor(context, colorObj)
            }
            else -> {
                ContextCompat.getColor(context, R.color.color_white_50)
            }
        }
        text.setTextColor(colorStr)
        // Keeps the text colour's RGB and puts 1A in the alpha position, so red 0xFFFF0000 gives
        // "#1AFF0000", a faint tint of the same colour.
        text.setBackgroundColor(Color.parseColor(String.format("#1A%06X", (0xFFFFFF and colorStr))))
        val textObj = it.text
        str = when {
            textObj is String -> {
                textObj
            }
            textObj is Int -> {
                // An Int text is treated as a string resource id.
                context.getString(textObj)
            }
            else -> ""
        }
        // A label whose text resolves to empty is skipped, so its inflated view is never added.
        if (TextUtils.isEmpty(str)) return@forEach
        text.text = str
        addView(view)
    }
}

fun TextView.setColorOfSubstring(
    subString: String,
    subStringColour: Int
) {
    try {
        val contentTxt = SpannableString(text)
        // If subString is absent, indexOf gives -1 and setSpan throws; the catch logs it and the
        // text is left unchanged.
        val startIndexOfLink = text.indexOf(subString)
        contentTxt.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context, subStringColour
                )
            ), startIndexOfLink, startIndexOfLink + subString.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        text = contentTxt
    } catch (e: Exception) {
        Logger.error(getStringTag(this), "ViewExtensions===$e")
    }
}

fun Activity.setSoftKeyBoardListener(listener: KeyBoardListener) {
    //1、获取main在窗体的可视区域
    val rootView = window.decorView
    val viewTreeObserver = rootView.viewTreeObserver
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        var rootViewVisibleHeight = 0//纪录根视图的显示高度
        override fun onGlobalLayout() { //获取当前根视图在屏幕上显示的大小
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val visibleHeight = r.height()
            // The first layout pass only records the baseline height and fires nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight
                return
            }
            //根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
            if (rootViewVisibleHeight == visibleHeight) {
                return
            }
            //根视图显示高度变小超过200，可以看作软键盘显示了
            if (rootViewVisibleHeight - visibleHeight > 200) {
                listener.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                // The baseline moves to the new height, so the next change is measured from here;
                // for example 2000 then 1200 reports a show of 800.
                rootViewVisibleHeight = visibleHeight
                return
            }
            //根视图显示高度变大超过200，可以看作软键盘隐藏了
            if (visibleHeight - rootViewVisibleHeight > 200) {
                // Going from 1200 back to 2000 reports a hide of 800.
                listener.keyBoardHide((visibleHeight - rootViewVisibleHeight))
                rootViewVisibleHeight = visibleHeight
                return
            }
        }
    })
}

fun setViewHeight(
    view: View?,
    itemWidth: Int,
    itemHeight: Int
) {
    //取控件当前的布局参数
    val linearParams = view?.layoutParams
    // Sets both height and width; a null view or null params does nothing.
    linearParams?.let { it.height = itemHeight }
    linearParams?.let { it.width = itemWidth }
    view?.layoutParams = linearParams
}

/** Focuses this view and opens the soft keyboard for it. */
fun View.showKeyBoard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    imm.showSoftInput(this, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Both functions compile to the same JVM signature as the extension, so each needs its own JVM
 * name.
 */
@JvmName("showKeyBoardOf")
fun showKeyBoard(view: View) = view.showKeyBoard()

@JvmName("showKeyBoardIn")
fun showKeyBoard(context: Context, view: View) = view.showKeyBoard()

/** Sets this view's laid-out width, and its height when given. */
fun View.setViewWidth(width: Int, height: Int? = null) {
    // A view without layout params gets new ones, with WRAP_CONTENT height when no height is
    // given.
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
    params.width = width
    if (height != null) params.height = height
    layoutParams = params
}

@JvmName("setViewWidthOf")
fun setViewWidth(view: View, width: Int, height: Int) = view.setViewWidth(width, height)

/** Closes the soft keyboard of the focused view of [activity]. */
fun Activity.hideSoftInput() {
    val view = currentFocus ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideSoftInputOf")
fun hideSoftInput(activity: Activity) = activity.hideSoftInput()

/** True once the list is scrolled to its end, so the last item's bottom is in view. */
fun RecyclerView.isSlideToBottom(): Boolean =
    computeVerticalScrollExtent() + computeVerticalScrollOffset() >= computeVerticalScrollRange()

/** Whether a touch lands outside the focused input [v], so that the keyboard should close. */
fun isShouldHideKeyboard(v: View, event: MotionEvent): Boolean {
    // Touches are only judged against text fields; any other view returns false.
    if (v !is EditText) return false
    val location = IntArray(2)
    v.getLocationInWindow(location)
    // Compares the touch with the field's rectangle in window coordinates; a touch exactly on an
    // edge counts as inside.
    return event.x < location[0] || event.x > location[0] + v.width || event.y < location[1] || event.y > location[1] + v.height
}

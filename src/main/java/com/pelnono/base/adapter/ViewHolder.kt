/*
 * A RecyclerView row holder that inflates its layout from a context and wraps child views behind
 * chainable setters. Each setter goes through getView, which finds a child by id once and caches
 * it in a SparseArray, so later lookups for the same id skip the view tree search. Every setter
 * returns the holder so calls can be chained, and context is kept for string and color resource
 * lookups.
 */
package com.pelnono.base.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelnono.base.extensions.SingleClickListener
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.load
import com.pelnono.base.extensions.setViews
import com.pelnono.base.extensions.visible

open class ViewHolder : RecyclerView.ViewHolder {
    /**
     * This is filled lazily by getView and never cleared, so it keeps found views for the life of
     * this holder.
     */
    private val views = SparseArray<View>()
    var context: Context

    /**
     * The layout is inflated without attaching it to parent, because RecyclerView adds the item
     * view itself; parent still supplies the layout params.
     */
    constructor(context: Context, parent: ViewGroup, @LayoutRes layoutId: Int) :
            this(context, LayoutInflater.from(context).inflate(layoutId, parent, false))

    constructor(context: Context, itemView: View) : super(itemView) {
        this.context = context
    }

    /**
     * A missing id throws IllegalArgumentException with "not found id". The cast to T is
     * unchecked, so asking for the wrong view type fails with ClassCastException only where the
     * caller uses the result.
     */
    fun <T : View> getView(@IdRes viewId: Int): T {
        var view: View? = views[viewId]
        if (view == null) {
            view = itemView.findViewById(viewId)
            requireNotNull(view) { "not found id" }
            views.put(viewId, view)
        }
        return view as T
    }

    fun gone(@IdRes viewId: Int): ViewHolder = gone(getView<View>(viewId))
    fun gone(view: View): ViewHolder {
        view.gone()
        return this
    }

    fun visible(@IdRes viewId: Int): ViewHolder = visible(getView<View>(viewId))
    fun visible(view: View): ViewHolder {
        view.visible()
        return this
    }

    fun setBackgroundRes(@IdRes viewId: Int, backgroundRes: Int): ViewHolder {
        val view = getView<View>(viewId)
        view.setBackgroundResource(backgroundRes)
        return this
    }

    /**
     * Each id gets its own SingleClickListener, all calling the same f; the clicked view is passed
     * in so f can tell them apart.
     */
    fun setClickListener(@IdRes vararg viewIds: Int, f: ((v: View) -> Unit)): ViewHolder {
        viewIds.forEach {
            val view = getView<View>(it)
            object : SingleClickListener() {
                override fun onSingleClick(v: View) {
                    f(v)
                }
            }.setViews(view)
        }
        return this
    }

    fun setClickListener(@IdRes viewId: Int, f: ((v: View) -> Unit)): ViewHolder {
        val view = getView<View>(viewId)
        object : SingleClickListener() {
            override fun onSingleClick(v: View) {
                f(v)
            }
        }.setViews(view)
        return this
    }

    /**
     * A null text clears the TextView; a String argument resolves to this overload rather than the
     * CharSequence one.
     */
    fun setText(@IdRes viewId: Int, text: String?): ViewHolder {
        val view = getView<TextView>(viewId)
        view.text = text
        return this
    }

    fun setText(@IdRes viewId: Int, text: CharSequence?): ViewHolder {
        val view = getView<TextView>(viewId)
        view.text = text
        return this
    }

    /**
     * An Int here is read as a string resource id, not a number, so a count must be converted with
     * toString and passed to a text overload.
     */
    fun setText(@IdRes viewId: Int, @StringRes resId: Int): ViewHolder {
        val view = getView<TextView>(viewId)
        view.text = context.getString(resId)
        return this
    }

    /**
     * This takes a color int, not a resource id; setTextColorRes resolves R.color values.
     */
    fun setTextColor(@IdRes viewId: Int, color: Int): ViewHolder {
        getView<TextView>(viewId).setTextColor(color)
        return this
    }

    /** Size in px. */
    fun setTextSize(@IdRes viewId: Int, size: Float): ViewHolder {
        getView<TextView>(viewId).setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, size)
        return this
    }

    /**
     * This also takes a color int, whereas setBackgroundRes takes a resource id.
     */
    fun setBackgroundColor(@IdRes viewId: Int, color: Int): ViewHolder {
        getView<android.view.View>(viewId).setBackgroundColor(color)
        return this
    }

    fun setTextColorRes(@IdRes viewId: Int, @ColorRes textColorRes: Int): ViewHolder {
        val view = getView<TextView>(viewId)
        view.setTextColor(ContextCompat.getColor(context, textColorRes))
        return this
    }

    /**
     * Loading and any placeholder are left to the load extension; the next overload passes
     * defaultImg through to it.
     */
    fun setImage(@IdRes viewId: Int, url: String?): ViewHolder {
        val view = getView<ImageView>(viewId)
        view.load(url)
        return this
    }

    fun setImage(@IdRes viewId: Int, url: String?, defaultImg: Int): ViewHolder {
        val view = getView<ImageView>(viewId)
        view.load(url, defaultImg)
        return this
    }

    fun setImageResource(@IdRes viewId: Int, @DrawableRes resId: Int): ViewHolder {
        val view = getView<ImageView>(viewId)
        view.setImageResource(resId)
        return this
    }

    /**
     * GONE removes the view from layout, while setVisibleOrInvisible keeps the view's space when
     * it is hidden.
     */
    fun setVisible(@IdRes viewId: Int, visible: Boolean): ViewHolder {
        val view = getView<View>(viewId)
        view.visibility = if (visible) View.VISIBLE else View.GONE
        return this
    }

    /** Sets the view's visibility to View.VISIBLE, INVISIBLE or GONE. */
    fun setVisible(@IdRes viewId: Int, visibility: Int): ViewHolder {
        getView<View>(viewId).visibility = visibility
        return this
    }

    fun setVisibleOrInvisible(@IdRes viewId: Int, visible: Boolean): ViewHolder {
        val view = getView<View>(viewId)
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        return this
    }
}

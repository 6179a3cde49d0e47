package textbinding

import android.widget.TextView
import androidx.databinding.BindingAdapter

/** Binding adapters of the template rows' icon-font texts. */
object IconFontBindingAdapter {
    /** Shows text, or the string of a resource id; null clears the view. */
    @JvmStatic
    @BindingAdapter("iconFont")
    fun setIconFont(view: TextView, value: Any?) {
        view.text = when (value) {
            null -> ""
            is Int -> view.context.getString(value)
            is CharSequence -> value
            else -> value.toString()
        }
    }

    /** Adds a positive count after the text. */
    @JvmStatic
    @BindingAdapter("badge")
    fun setBadge(view: TextView, count: Int) {
        if (count > 0) view.append(" $count")
    }
}

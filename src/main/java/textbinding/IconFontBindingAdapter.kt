package textbinding

import android.widget.TextView
import java.util.WeakHashMap
import androidx.databinding.BindingAdapter

/** Binding adapters of the template rows' icon-font texts. */
object IconFontBindingAdapter {
    /** Count suffix last added to each view's text. */
    private val badges = WeakHashMap<TextView, String>()
    /** Shows text, or the string of a resource id; null clears the view. */
    @JvmStatic
    @BindingAdapter("iconFont")
    fun setIconFont(view: TextView, value: Any?) {
        badges.remove(view)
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
        val old = badges.remove(view)
        val text = view.text
        if (old != null && text.endsWith(old)) view.text = text.subSequence(0, text.length - old.length)
        if (count > 0) {
            view.append(" $count")
            badges[view] = " $count"
        }
    }
}

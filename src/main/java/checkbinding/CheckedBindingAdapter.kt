package checkbinding

import android.widget.CompoundButton
import androidx.databinding.BindingAdapter

/** Binding adapter of the template tab row's check boxes. */
object CheckedBindingAdapter {
    @JvmStatic
    @BindingAdapter("checked")
    fun setChecked(view: CompoundButton, checked: Boolean) {
        if (view.isChecked != checked) view.isChecked = checked
    }
}

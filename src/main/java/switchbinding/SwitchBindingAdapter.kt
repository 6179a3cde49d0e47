package switchbinding

import android.view.View
import android.widget.Switch
import androidx.databinding.BindingAdapter
import command.ReplyCommand

/** Binding adapters of the template switch row. */
object SwitchBindingAdapter {
    @JvmStatic
    @BindingAdapter("switchEnabled")
    fun setEnabled(view: Switch, enabled: Boolean) {
        view.isEnabled = enabled
    }

    @JvmStatic
    @BindingAdapter("switchVisible")
    fun setVisible(view: Switch, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Each change of the checked state runs the command with the new state. */
    @JvmStatic
    @BindingAdapter("onCheckedCommand")
    fun setOnCheckedCommand(view: Switch, command: ReplyCommand<Boolean>?) {
        view.setOnCheckedChangeListener { _, checked -> command?.execute(checked) }
    }
}

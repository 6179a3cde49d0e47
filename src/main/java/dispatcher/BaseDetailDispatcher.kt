package dispatcher

import android.content.Intent
import androidx.databinding.ObservableList
import com.pelnono.template.ui.CommonDetailActivity
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import java.lang.ref.WeakReference

/**
 * A template page: Template.init finds its subclasses in com.pelnono.template.impl by their
 * no-argument constructor and registers each under its initId. The context and results are
 * ignored unless a page overrides them.
 */
abstract class BaseDetailDispatcher<T> : Operator<T> {
    override fun initContext(context: WeakReference<CommonDetailActivity>) {}

    override fun onActivityResult(observableDetailList: ObservableList<ItemCommonDetailViewModel>, requestCode: Int, resultCode: Int, data: Intent?) {}
}

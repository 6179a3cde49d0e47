package dispatcher

import androidx.databinding.ObservableList
import com.pelnono.template.scanner.CommonBusniessMapScanner
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel

/** Builds the rows of the template [id] through the page registered under it; no page, no rows. */
class ViewCreator(private val id: String) {
    fun composeViewCreate(data: Any?, items: ObservableList<ItemCommonDetailViewModel>, viewModel: CommonDetailViewModel<*>) {
        CommonBusniessMapScanner.INSTANCE.getDispatcher(id)?.composeViewCreate(data, items, viewModel)
    }
}

package dispatcher

import android.content.Intent
import androidx.databinding.ObservableList
import com.pelnono.template.config.TemplateConfig
import com.pelnono.template.ui.CommonDetailActivity
import com.pelnono.template.ui.viewmodel.CommonDetailViewModel
import com.pelnono.template.ui.viewmodel.ItemCommonDetailViewModel
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * What the common detail screen asks of the page its template id names: load the data, turn it
 * into rows, and hear the screen's context and results.
 */
interface Operator<T> {
    /** The template id this page answers to (TemplateConfig.id). */
    fun initId(): String

    fun initContext(context: WeakReference<CommonDetailActivity>)

    /** Starts loading; the answer goes to viewModel.data (or viewModel.status). */
    fun requestDetailData(data: TemplateConfig<T>, viewModel: CommonDetailViewModel<T>): Disposable?

    /** Adds the rows for the loaded data to observableList. */
    fun composeViewCreate(data: T?, observableList: ObservableList<ItemCommonDetailViewModel>, viewModel: CommonDetailViewModel<*>)

    fun onActivityResult(observableDetailList: ObservableList<ItemCommonDetailViewModel>, requestCode: Int, resultCode: Int, data: Intent?)
}

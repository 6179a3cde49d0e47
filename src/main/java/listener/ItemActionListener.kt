package listener

import android.view.View
import com.pelnono.monitor.entity.MonitorEntity
import com.pelnono.monitor.entity.event.ItemClickEvent

/** What the tracking page does when a camera cell of its grid is tapped, double-tapped or held. */
interface ItemActionListener {
    fun onItemSelectListener(item: MonitorEntity, event: ItemClickEvent)

    fun onItemDoubleClickListener(v: View, item: MonitorEntity, page: Int, position: Int)

    fun onItemLongClickListener(v: View, item: MonitorEntity, page: Int, position: Int)
}

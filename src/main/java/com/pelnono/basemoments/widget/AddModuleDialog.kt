package com.pelnono.basemoments.widget

import android.app.Activity
import android.content.Context
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.basemoments.R
import com.pelnono.basemoments.db.table.ContentModel
import com.pelnono.basemoments.ui.EditLabelsActivity
import com.pelnono.basemoments.ui.EditRichTextActivity
import com.pelnono.basemoments.ui.EditSessionActivity
import com.pelnono.basemoments.ui.EditTextActivity
import com.pelnono.location.ui.HistoryAddressActivity
import com.pelnono.media.ui.AlbumPickerActivity

/**
 * The publish page's "add a module" menu: the kinds of block that the moment may still take (one
 * title, one set of labels, one session; text, media and places as often as wanted). A choice opens
 * the block's editor, whose result the publish page appends (its list position is -1 then).
 */
class AddModuleDialog(private val context: Context, private val contentModel: ContentModel) {

    fun build(): PopBottomActionDialog {
        val items = arrayListOf<BottomActionItemModel>()
        if (contentModel.title.isNullOrEmpty()) items.add(BottomActionItemModel(context.getString(R.string.pub_title), 8))
        items.add(BottomActionItemModel(context.getString(R.string.add_text), 1))
        items.add(BottomActionItemModel(context.getString(R.string.album), 2))
        items.add(BottomActionItemModel(context.getString(R.string.location), 7))
        if (contentModel.labels.isNullOrEmpty()) items.add(BottomActionItemModel(context.getString(R.string.moment_module_labels), 9))
        if (contentModel.calendarPlanSessions.isNullOrEmpty()) items.add(BottomActionItemModel(context.getString(R.string.session_add), 10))
        return PopBottomActionDialog(context, context.getString(R.string.moment_module_title), items) { open(it) }
    }

    private fun open(type: Int) {
        val activity = context as Activity
        when (type) {
            8 -> EditTextActivity.startActivity(activity, 20, context.getString(R.string.pub_title), context.getString(R.string.input_title_hint), "")
            1 -> EditRichTextActivity.startActivity(activity, 2000, "")
            2 -> AlbumPickerActivity.startActivity(activity)
            7 -> HistoryAddressActivity.startActivity(activity)
            9 -> EditLabelsActivity.startActivity(activity)
            10 -> EditSessionActivity.startActivity(activity, null)
        }
    }
}

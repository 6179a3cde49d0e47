/*
 * A share panel built on ShareChannelPop that shows one share channel plus a custom header cell
 * for choosing how long the share lasts. Tapping a channel opens a card-selection screen, picked
 * by the app's platform value. Tapping the time cell closes the panel and opens a three-option
 * bottom dialog. Every exit from that dialog or from the date picker, whether a pick or a cancel,
 * reopens the panel at the bottom of the window's decor view. That reopening casts context to
 * Activity, so the panel must be built with an Activity context.
 */
package com.pelnono.imbase.widget

import android.app.Activity
import android.view.View
import com.pelnono.base.App
import com.pelnono.base.AppRestarter
import com.pelnono.base.model.BottomActionItemModel
import com.pelnono.base.model.ShareChannelMenuModel
import com.pelnono.base.widget.CommonCellRowView
import com.pelnono.base.widget.PopBottomActionDialog
import com.pelnono.base.widget.ShareChannelPop
import com.pelnono.imbase.R
import com.pelnono.imbase.ui.activity.select.SelectSendCardActivity
import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder
import java.util.Calendar

class NameCardShare(
        val act: Activity
) : ShareChannelPop(act) {

    /**
     * Assigned in topCustomStyleView; onClick reads it, so a click arriving before the header is
     * built would throw UninitializedPropertyAccessException.
     */
    private lateinit var cellSetShareTime: CommonCellRowView

    override fun getTopCustomLayoutId(): Int {
        return R.layout.pop_share_name_card
    }

    override fun initValue() {
        // All three callback arguments are ignored, so any channel item opens the selection
        // screen; initView supplies only one item anyway.
        setItemClickListener { _, _, _ ->
            if (App.instance.platform == "HugouWork") {
                AppRestarter.startSelectCard(act, 0)
            } else {
                SelectSendCardActivity.startActivity(act, 0, 9)
            }
        }
    }

    override fun initView() {
        super.initView()
        val list = arrayListOf<ShareChannelMenuModel>()
        // The single channel entry; its id 1 is the third constructor argument.
        list.add(ShareChannelMenuModel(R.drawable.icon_share_hugou, R.string.share_channel_hg_text, 1))
        rlvShareMenu.setShareMenus(list)
        mTvShareTitle.setText(R.string.share_operate)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Reference comparison with the header cell; any other view gets only the base class
        // handling above.
        if (v == cellSetShareTime) {
            setShareTimeOperate()
        }
    }

    override fun topCustomStyleView(cusView: View) {
        cellSetShareTime = findView(R.id.cell_share_end_time)
        cellSetShareTime.setOnClickListener(this)
    }

    private fun setShareTimeOperate() {
        // The panel is dismissed before the dialog appears, and each branch below calls
        // showAtBottom to bring it back.
        dismiss()
        val list = arrayListOf<BottomActionItemModel>()
        list.add(BottomActionItemModel(context.getString(R.string.time_week_value), 1, 0))
        list.add(BottomActionItemModel(context.getString(R.string.time_always_value), 2, 0))
        list.add(BottomActionItemModel(context.getString(R.string.time_custom_value), 3, 0))

        // The when matches the values 1, 2 and 3 given as the second argument of the three items
        // above; 1 and 2 only reopen the panel, while 3 opens the date picker first.
        PopBottomActionDialog(context, context.getString(R.string.time_set_title), list) { view ->
            when (view) {
                1 -> {
                    showAtBottom((context as Activity).window.decorView)
                }
                2 -> {
                    showAtBottom((context as Activity).window.decorView)
                }
                3 -> {
                    showCustomTimePickView()
                }
            }
        }.apply {
            // Inside apply, this is the dialog, so the qualified this@NameCardShare is needed to
            // reopen the share panel rather than the dialog.
            setOnCancelResponse {
                this@NameCardShare.showAtBottom((this@NameCardShare.context as Activity).window.decorView)
            }
        }.showAtBottom((context as Activity).window.decorView)
    }

    private fun showCustomTimePickView() {
        // The picker's date argument is not read here; confirming only reopens the share panel,
        // the same as cancelling.
        TimePickerBuilder(context) { date, v ->
            showAtBottom((context as Activity).window.decorView)
        }.setTitleText(context.resources.getString(R.string.time_custom_value))
                .setDate(Calendar.getInstance())
                .setStartDate(Calendar.getInstance())
                .addOnCancelClickListener {
                    showAtBottom((context as Activity).window.decorView)
                }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()
                .show()
    }
}

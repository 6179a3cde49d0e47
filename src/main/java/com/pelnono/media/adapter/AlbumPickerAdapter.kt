/*
 * Adds a selection checkbox to each album cell and keeps it in step with SelectionConfig.instance,
 * which holds the shared selection state. On click the new state is validated first, then written
 * to the item and to SelectionConfig, and then itemClickListener is called. The checkbox is hidden
 * while isChop is true.
 */
package com.pelnono.media.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.CheckBox

import com.pelnono.base.adapter.ViewHolder
import com.pelnono.base.extensions.isVideo
import com.pelnono.base.util.SnackBarUtils
import com.pelnono.media.R
import com.pelnono.media.album.SelectionConfig
import com.pelnono.media.model.AlbumEntity

 class AlbumPickerAdapter : AlbumBaseAdapter() {

    override fun bindViewHolder(helper: ViewHolder, item: AlbumEntity, position: Int) {
        super.bindViewHolder(helper,item,position)

        val checkBox =  helper.getView<CheckBox>(R.id.cb_item_img_picker_check)

        helper.setVisible(R.id.cb_item_img_picker_check, !SelectionConfig.instance.isChop)
        checkBox.isChecked = item.isCheck
        // A checked box shows the item's position from getSelectionIndex, and an unchecked box
        // shows nothing.
        checkBox.text = if (checkBox.isChecked) SelectionConfig.instance.getSelectionIndex(item) else ""

        checkBox.setOnClickListener {
            // The CheckBox has already toggled before this listener runs, so isChecked is the new
            // state. A rejected check is undone inside validateSelection.
            val isChecked = checkBox.isChecked
            if (!validateSelection(isChecked, checkBox, item)) {
                return@setOnClickListener
            }
            item.isCheck = isChecked
            SelectionConfig.instance.updateSelection(isChecked,item)

            if (isChecked) {
                // Reads existingCount after updateSelection has added the item.
                checkBox.text = "${SelectionConfig.instance.existingCount}"
            } else {
                checkBox.text = ""
                // Rebinds every cell so the other items' labels are worked out again through
                // getSelectionIndex.
                notifyDataSetChanged()
            }
            itemClickListener?.invoke(checkBox, item, position)
        }
    }

    private fun validateSelection(
        isChecked: Boolean,
        checkBox: CheckBox,
        item: AlbumEntity
    ): Boolean {


        // Compares the size before the add. With maxCount 9 and 9 items already chosen, a tenth
        // check is reverted. Unchecks skip both tests.
        if (isChecked && SelectionConfig.instance.selectAlbumList.size >= SelectionConfig.instance.maxCount) {
            checkBox.isChecked = false
            SnackBarUtils.instance.showSnackBar4( context.getString(R.string.album_max_tip, SelectionConfig.instance.maxCount))
            return false
        }

        // Only images are decoded. A failed full decode is retried at inSampleSize 2 (half width
        // and height), and if both attempts return null the check is rejected.
        if (isChecked && !item.sourcePath.isVideo()) {
            var bitmap: Bitmap?
            bitmap = BitmapFactory.decodeFile(item.sourcePath)
            if (bitmap == null) {
                val options = BitmapFactory.Options()
                options.inSampleSize = 2
                bitmap = BitmapFactory.decodeFile(item.sourcePath, options)
            }
            if (bitmap == null) {
                checkBox.isChecked = false
                SnackBarUtils.instance.showSnackBar4(context.getString(R.string.album_error_tip))
                return false
            }
        }

        return true
    }
}

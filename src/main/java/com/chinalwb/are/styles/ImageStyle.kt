/*
 * Gives an image button a style that does nothing. The button gets a single shared listener whose
 * onClick is empty, getImageView reports null, setChecked and applyStyle ignore their input, and
 * the edit text passed in is only stored.
 */
package com.chinalwb.are.styles

import android.text.Editable
import android.view.View
import android.widget.ImageView
import com.chinalwb.are.AREditText

class ImageStyle(private val imageView: ImageView) : BaseStyle() {

    private var editText: AREditText? = null

    override fun getImageView(): ImageView? = null
    override fun setChecked(checked: Boolean) {}

    /**
     * Runs the overridden bindClickListener during construction, which is fine because the
     * override reads no fields of this class.
     */
    init {
        bindClickListener(imageView)
    }

    override fun applyStyle(editable: Editable?, start: Int, end: Int) {
    }

    fun setEditText(editText: AREditText) {
        this.editText = editText
    }

    override fun bindClickListener(imageView: ImageView) {
        imageView.setOnClickListener(NoOpClickListener.instance)
    }

    private class NoOpClickListener : View.OnClickListener {

        companion object {
            /**
             * One instance serves every button because the listener holds no state.
             */
            val instance = NoOpClickListener()
        }

        override fun onClick(v: View?) {
        }
    }

}

package com.pelnono.imbase.widget.emotion

import android.content.Context
import android.util.AttributeSet
import com.pelnono.base.util.DensityUtil
import com.pelnono.thirdlib.autolinklibrary.AutoLinkTextView

/** The chat bubble's text view: links as AutoLinkTextView finds them, emotion keys such as [微笑] drawn as their images. */
class GifTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AutoLinkTextView(context, attrs) {

    /** Shows [text] with each emotion key replaced by its image, [sizeDp] high; the images do not animate. */
    fun setSpanText(text: String?, animated: Boolean, sizeDp: Int) {
        setText(EmotionUtils.getEmotionContent(context, DensityUtil.dpToPx(context, sizeDp), text ?: ""))
    }
}

/*
 * Shows an icon whose image URL is looked up from a key, either passed to loadByKey in code or
 * read from the iconKey layout attribute when the view is inflated. Both constructors read that
 * attribute and then run the same lookup.
 */
package com.pelnono.base.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.pelnono.base.AgreementUrlProvider
import com.pelnono.base.R
import com.pelnono.base.extensions.load

class IconImageView : AppCompatImageView {

    fun loadByKey(iconKey: String?) {
        // When the lookup yields null, nothing is loaded and the current image stays as it is.
        AgreementUrlProvider.getUrlByKey(iconKey)?.let {
            load(it)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HugouIcon)
        val iconKey = typedArray.getString(R.styleable.HugouIcon_iconKey)
        typedArray.recycle()
        loadByKey(iconKey)
    }
}

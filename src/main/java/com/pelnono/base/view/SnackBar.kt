/*
 * Inflated message bar that shows text either until it is tapped or for a fixed time. make sets
 * the text and, for timed display, starts an interval timer whose ticks call dispose. dispose
 * toggles visibility, and when it hides the bar it also cancels and clears the timer. Tapping the
 * pack-up text calls dispose too, so it hides a shown bar early and stops any running timer.
 */
package com.pelnono.base.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil

import com.pelnono.base.R
import com.pelnono.base.databinding.LayoutSnackBarBinding
import com.pelnono.base.extensions.inflater
import com.pelnono.base.extensions.gone
import com.pelnono.base.extensions.visible

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class SnackBar : RelativeLayout
{
    private lateinit var binding: LayoutSnackBarBinding
    // Running auto-close timer, or null when there is none; while it is non-null, further make
    // calls only replace the text and do not restart the timer.
    private var mDisposable: Disposable? = null

    //延迟时间
    private val delayTime = 3000L




    constructor(context: Context?) : super(context)
    {
        initView()
    }

    private fun initView()
    {
        val inflater = context.inflater
        // Attaches the inflated layout to this view; binding must exist before any make or dispose
        // call, which is why every constructor runs this.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_snack_bar, this, true)
        binding.packUpText.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dispose()
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)
    {
        initView()
    }

    fun make(textId: Int)
    {
        val text = context.getString(textId)
        make(text)
    }

    /** Without [isAutoClose] the bar stays until it is tapped. */
    fun make(text: String?, isAutoClose: Boolean)
    {
        if (isAutoClose) {
            make(text)
        } else if (!TextUtils.isEmpty(text)) {
            binding.snackbarText.text = text
            visible(this)
        }
    }

    fun make(text: String?)
    {
        if(TextUtils.isEmpty(text))
            return
        binding.snackbarText.text = text

        if(mDisposable == null){
            gone(this)
            // The first tick comes at 0 ms and toggles visibility at once. The bar was hidden just above,
            // so it shows now, and the tick at 3000 ms hides it and ends the timer.
            mDisposable = Observable.interval(0, delayTime, TimeUnit.MILLISECONDS)
                .map(PlusOneMapper)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dispose()
                }, {
                    // An error toggles visibility in the same way as a tick.
                    dispose()
                })
        }
    }

    fun dispose() : Unit{
        // Visibility decides the action: a shown bar is hidden and its timer stopped, while a
        // hidden bar is shown and any timer keeps running.
        if(visibility == View.VISIBLE)
        {
            gone(this)
            mDisposable?.dispose()
            mDisposable = null
        }else {
            visible(this)
        }

    }

}

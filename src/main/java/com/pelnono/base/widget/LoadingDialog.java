/*
 * Shows a cancelable loading dialog with an animated spinner and an optional message line.
 * initView finds the spinner and message views, takes the spinner's background animation and
 * starts it. initEvent registers the dialog as its own dismiss listener, so onDismiss can stop
 * that animation and drop the reference.
 */
package com.pelnono.base.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnono.base.R;
import com.pelnono.base.widget.base.BaseDialog;

/**
 * Loading对话框
 */
public class LoadingDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    /**
     * Set and started in initView; cleared to null in onDismiss.
     */
    private AnimationDrawable animationDrawable;
    private TextView mTvMsgText;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void initView() {
        // Both a tap outside and the back key dismiss the dialog, which triggers onDismiss.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        ImageView imageView = (ImageView) findView(R.id.spinnerImageView);
        mTvMsgText = (TextView) findView(R.id.message);
        // The cast needs the spinner's background in dialog_loading to be an animation drawable;
        // any other drawable throws ClassCastException here.
        animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    @Override
    public void initEvent() {
        this.setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The null check makes repeated dismissals, or one before initView, skip the stop.
        if (animationDrawable != null) {
            this.animationDrawable.stop();
            this.animationDrawable = null;
        }
    }

    /**
     * @param message 显示信息
     */
    public void setMessageText(String message) {
        // mTvMsgText is set in initView, so this must come after it; the message view shows
        // only while it has text.
        mTvMsgText.setText(message);
        // TextUtils.isEmpty treats null and "" the same, so both hide the message view.
        mTvMsgText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}

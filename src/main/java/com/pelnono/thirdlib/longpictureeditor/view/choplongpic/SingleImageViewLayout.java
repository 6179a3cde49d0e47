/*
 * Holds one image in a vertical LinearLayout. setImgUrl replaces any earlier content with a new
 * SampleImageView that Glide loads, plus a zero-size spacer. setMarginTop and setMarginBottom
 * change that image's margins, which the parent layout applies while trimming. The margin setters
 * need setImgUrl to have run first, because imageView is created there.
 */
package com.pelnono.thirdlib.longpictureeditor.view.choplongpic;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import me.panpf.sketch.widget.SampleImageView;

/***
 * 类说明 单张图片展示视图
 */
public class SingleImageViewLayout extends LinearLayout {
    private Context context;
    private String imageUrl; // 图片地址
    private SampleImageView imageView; // 图片展示

    public SingleImageViewLayout(Context context) {
        super(context);
        init(context);
    }

    public SingleImageViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SingleImageViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setImgUrl(String imgUrl){
        this.imageUrl = imgUrl;
        loadImage();
    }

    /** 初始化布局 */
    private void init(Context context) {
        this.context = context;
        setOrientation(VERTICAL);
    }

    /** 加载图片 */
    private void loadImage() {
        // 原来已有图片的时候，全部重置导入新的图片
        removeAllViews();
        // A new view is created on each call, so earlier margins do not carry over to a new image.
        imageView = new SampleImageView(context);
        // The request is tied to the view's context.
        Glide.with(imageView.getContext())
                .load(imageUrl)
                .into(imageView);
        addView(imageView);
        addSpacer();
    }

    /** 添加一个空白的间隔器 */
    private void addSpacer() {
        // Width and height are both zero, so the spacer takes no room.
        ImageView imageView1 = new ImageView(context);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l.height = 0;
        l.width = 0;
        imageView1.setLayoutParams(l);
        addView(imageView1);
    }

    /** 设置图片的上边距 */
    public void setMarginTop(int topMargin) {
        // The cast holds because imageView was added to this LinearLayout and so carries
        // LinearLayout.LayoutParams.
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.topMargin = topMargin;
        imageView.setLayoutParams(layoutParams);
        // The layout request reaches the parent, which then measures and lays out again with the
        // current drag delta.
        imageView.requestLayout();
    }
    /** 设置图片的下边距 */
    public void setMarginBottom(int bottomMargin) {
        LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        imageView.setLayoutParams(layoutParams);
        imageView.requestLayout();
    }
}

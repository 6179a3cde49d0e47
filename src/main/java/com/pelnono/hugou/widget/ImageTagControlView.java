/*
 * Input control for tagging an image, built by inflating a layout and wiring listeners on its
 * start icon. A click toggles the icon's selected state and hides the record time and left action
 * views, and a long click shows a toast. A touch listener on the same icon checks on each MOVE
 * whether the finger, in screen coordinates, is over the left action view.
 */
package com.pelnono.hugou.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnono.hugou.R;
import com.pelnono.hugou.utils.ToastUtils;

/**
 * 图片标签的输入控件
 */
public class ImageTagControlView extends RelativeLayout implements View.OnTouchListener {
    private TextView leftActionView;

    public ImageTagControlView(Context context) {
        super(context);
        initView(context);
    }

    public ImageTagControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ImageTagControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with a null root means the XML root's layout params are not applied; addView
        // then gives it RelativeLayout's default params.
        View view = View.inflate(context, R.layout.image_tag_input_layout, null);
        addView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        ImageView tagStartIv = (ImageView) view.findViewById(R.id.img_tag_start);
        TextView tagTimeTv = (TextView) view.findViewById(R.id.image_tag_record_time);
        leftActionView = (TextView) view.findViewById(R.id.img_tag_action_left);

        // Both helper views stay hidden after this; nothing in the class shows them again.
        tagStartIv.setOnClickListener(tagV -> {
            tagStartIv.setSelected(!tagStartIv.isSelected());
            tagTimeTv.setVisibility(GONE);
            leftActionView.setVisibility(GONE);
        });
        tagStartIv.setOnLongClickListener(tagV -> {
            ToastUtils.show("OnLongClick");
            return true;
        });
        tagStartIv.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the exact MOVE and UP actions are checked, so pointer-indexed actions are ignored.
        if (MotionEvent.ACTION_MOVE == event.getAction()) {
            if (isTouchOnView(leftActionView, event)) {
                ToastUtils.show("go fuck left");
            }
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            ToastUtils.show("ACTION_UP");
        }
        // Returning false leaves the events to the icon's own handling, so its click and
        // long-click listeners still fire.
        return false;
    }

    /**
     * Hit test in screen coordinates: the view's own width×height box from its on-screen top-left,
     * with exclusive bounds.
     */
    private boolean isTouchOnView(TextView view, MotionEvent event) {
        // Raw coordinates are used because the event comes from the start icon, while the test is
        // against a different view, so both sides must be in screen space.
        float downX = event.getRawX();
        float downY = event.getRawY();

        int[] position = {0, 0};
        view.getLocationOnScreen(position);

        // Example: a 200×200 view at (40, 600) matches when 40 < x < 240 and 600 < y < 800.
        if (downX > position[0] && downX < (position[0] + view.getWidth()) &&
                downY > position[1] && downY < (position[1] + view.getHeight())) {
            return true;
        }
        return false;
    }
}

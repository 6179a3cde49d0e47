package com.pelnono.hugou.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelnono.hugou.R;

/**
 * The image editor's menu of tag kinds (text, voice, picture) above the tag button: choosing one
 * closes the menu and tells the listener the chosen entry's id.
 */
public class TagPopWindow extends PopupWindow {

    public interface OnTagTypeListener {
        void onTagType(int id);
    }

    public TagPopWindow(Activity activity, OnTagTypeListener listener) {
        super(activity);
        View content = LayoutInflater.from(activity).inflate(R.layout.pop_image_tag, null);
        for (int id : new int[]{R.id.img_tag_text, R.id.img_tag_audio, R.id.img_tag_pic}) {
            content.findViewById(id).setOnClickListener(v -> {
                dismiss();
                listener.onTagType(v.getId());
            });
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Shows the menu just above the anchor, at its left edge. */
    public void show(View anchor) {
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -anchor.getHeight() - getContentView().getMeasuredHeight());
    }
}

package com.pelnono.hugou.widget.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleOnTouchGestureListener;
import cn.hzw.doodle.DoodlePen;
import cn.hzw.doodle.DoodleShape;
import cn.hzw.doodle.core.IDoodle;
import cn.hzw.doodle.core.IDoodleSelectableItem;

import com.pelnono.hugou.R;

/**
 * The image editor's pen menu above the pen or shape button: mode 1 offers the pens (brush,
 * marker, mosaic, eraser), mode 2 the shapes (square, rectangle, circle, oval and triangle, each
 * hollow or filled) and the text pen; both offer the colours. Choosing a pen or shape lets go of
 * the selected item, sets it on the doodle and closes the menu; choosing a colour sets it and marks
 * it, the menu staying open.
 */
public class PenPopWindow extends PopupWindow {

    private static final int[] PENS = {R.id.imgPenType_pen, R.id.imgPenType_mark, R.id.imgPenType_mask, R.id.imgPenType_erasor};
    private static final DoodlePen[] PEN_TYPES = {DoodlePen.BRUSH, DoodlePen.MARK, DoodlePen.MOSAIC, DoodlePen.ERASER};
    private static final int[] SHAPES = {R.id.imgPenType_square1, R.id.imgPenType_square2,
            R.id.imgPenType_rectangle1, R.id.imgPenType_rectangle2, R.id.imgPenType_round1, R.id.imgPenType_round2,
            R.id.imgPenType_oval1, R.id.imgPenType_oval2, R.id.imgPenType_triangle1, R.id.imgPenType_triangle2};
    private static final DoodleShape[] SHAPE_TYPES = {DoodleShape.HOLLOW_RECT, DoodleShape.FILL_RECT,
            DoodleShape.HOLLOW_RECTANGLE, DoodleShape.FILL_RECTANGLE, DoodleShape.HOLLOW_CIRCLE, DoodleShape.FILL_CIRCLE,
            DoodleShape.HOLLOW_OVAL, DoodleShape.FILL_OVAL, DoodleShape.HOLLOW_TRIANGLE, DoodleShape.FILL_TRIANGLE};
    private static final int[] COLORS = {R.id.imgPenType_black, R.id.imgPenType_blue, R.id.imgPenType_green,
            R.id.imgPenType_orange, R.id.imgPenType_purple, R.id.imgPenType_white, R.id.imgPenType_yellow};
    private static final int[] COLOR_VALUES = {0xFF000000, 0xFF2196F3, 0xFF4CAF50, 0xFFFF9800, 0xFF9C27B0, 0xFFFFFFFF, 0xFFFFEB3B};

    private IDoodle doodle;
    private final DoodleOnTouchGestureListener touchGestureListener;

    public PenPopWindow(Activity activity, IDoodle doodle, DoodleOnTouchGestureListener touchGestureListener) {
        super(activity);
        this.doodle = doodle;
        this.touchGestureListener = touchGestureListener;
        View content = LayoutInflater.from(activity).inflate(R.layout.pop_image_pen, null);
        for (int i = 0; i < PENS.length; i++) {
            DoodlePen pen = PEN_TYPES[i];
            content.findViewById(PENS[i]).setOnClickListener(v -> choose(pen, null));
        }
        for (int i = 0; i < SHAPES.length; i++) {
            DoodleShape shape = SHAPE_TYPES[i];
            content.findViewById(SHAPES[i]).setOnClickListener(v -> choose(DoodlePen.SHAPE, shape));
        }
        content.findViewById(R.id.imgPenType_text).setOnClickListener(v -> choose(DoodlePen.TEXT, null));
        for (int i = 0; i < COLORS.length; i++) {
            View swatch = content.findViewById(COLORS[i]);
            int color = COLOR_VALUES[i];
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                this.doodle.setColor(new DoodleColor(color));
                markColor(color);
            });
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** The doodle the menu sets; a new one after the image was cropped. */
    public void setDoodle(IDoodle doodle) {
        this.doodle = doodle;
    }

    /** 1: the pens; 2: the shapes and the text pen. */
    public void setMode(int mode) {
        getContentView().findViewById(R.id.pen_type_row).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        getContentView().findViewById(R.id.pen_shape_row).setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
    }

    /** Shows the menu just above the anchor, at its left edge, the doodle's colour marked. */
    public void show(View anchor) {
        markColor(doodle.getColor().getColor());
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, 0, -anchor.getHeight() - getContentView().getMeasuredHeight());
    }

    private void choose(DoodlePen pen, DoodleShape shape) {
        touchGestureListener.setSelectedItem((IDoodleSelectableItem) null);
        doodle.setPen(pen);
        if (shape != null) {
            doodle.setShape(shape);
        }
        dismiss();
    }

    /** The chosen colour shows full, the others faded. */
    private void markColor(int color) {
        for (int i = 0; i < COLORS.length; i++) {
            getContentView().findViewById(COLORS[i]).setAlpha(COLOR_VALUES[i] == color ? 1f : 0.4f);
        }
    }
}

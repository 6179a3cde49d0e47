// Stand-in for the zxing scanner's viewfinder view: marks the codes found in a frame and reports which one is tapped.
package com.mylhyl.zxing.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewfinderView extends View {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int RADIUS = 40;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Point> points = new ArrayList<>();
    private OnItemClickListener listener;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
    }

    public void showResultPoints(List<Point> resultPoints) {
        points.clear();
        points.addAll(resultPoints);
        invalidate();
    }

    public void hideResultPoints() {
        points.clear();
        invalidate();
    }

    public boolean isShowPoints() {
        return !points.isEmpty();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Point p : points) canvas.drawCircle(p.x, p.y, RADIUS, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || listener == null) return !points.isEmpty() || super.onTouchEvent(event);
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            if (Math.hypot(p.x - event.getX(), p.y - event.getY()) <= RADIUS * 2) {
                listener.onItemClick(i);
                return true;
            }
        }
        return !points.isEmpty();
    }
}

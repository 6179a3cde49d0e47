// Stand-in for the slide-puzzle captcha view: a picture with a gap at a random place and a slider that must bring the piece onto it.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.Random;

public class Captcha extends LinearLayout {
    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int failCount);

        String onMaxFailed();
    }

    /** How far, in slider steps of 100, the piece may lie from the gap and still pass. */
    static final int TOLERANCE = 3;
    private final Random random = new Random();
    private final Paint paint = new Paint();
    private final SeekBar slider;
    private final TextView tip;
    private Bitmap bitmap;
    private CaptchaListener listener;
    private int target;
    private int failed;
    private int maxFailed = 3;
    private long startTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View picture = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawPuzzle(canvas, getWidth(), getHeight());
            }
        };
        addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, 300));
        slider = new SeekBar(context);
        slider.setMax(100);
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tip = new TextView(context);
        addView(tip);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                picture.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                check(seekBar.getProgress());
            }
        });
        reset(true);
    }

    private void drawPuzzle(Canvas canvas, int w, int h) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, w, h), null);
        } else {
            canvas.drawColor(Color.LTGRAY);
        }
        int side = h / 4;
        int top = (h - side) / 2;
        int gapLeft = (w - side) * target / 100;
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(gapLeft, top, gapLeft + side, top + side, paint);
        int pieceLeft = (w - side) * slider.getProgress() / 100;
        paint.setColor(Color.WHITE);
        canvas.drawRect(pieceLeft, top, pieceLeft + side, top + side, paint);
    }

    /** Loads the picture from an address in the background; until it comes the picture is plain. */
    public void setBitmap(String url) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap loaded = BitmapFactory.decodeStream(in);
                if (loaded != null) post(() -> setBitmap(loaded));
            } catch (Exception ignored) {
                // the plain picture stays
            }
        }).start();
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setMaxFailedCount(int count) {
        maxFailed = count;
    }

    public void setCaptchaListener(CaptchaListener listener) {
        this.listener = listener;
    }

    /** Puts the gap at a new place and the piece back at the start; clearFailed also forgets the failures. */
    public void reset(boolean clearFailed) {
        if (clearFailed) failed = 0;
        target = 15 + random.nextInt(81);
        slider.setProgress(0);
        slider.setEnabled(failed < maxFailed);
    }

    void check(int progress) {
        if (Math.abs(progress - target) <= TOLERANCE) {
            slider.setEnabled(false);
            if (listener != null) tip.setText(listener.onAccess(SystemClock.uptimeMillis() - startTime));
            return;
        }
        failed++;
        if (failed >= maxFailed) {
            slider.setEnabled(false);
            if (listener != null) tip.setText(listener.onMaxFailed());
        } else if (listener != null) {
            tip.setText(listener.onFailed(failed));
        }
    }
}

/*
 * Shows text in which bracketed emotion tokens are drawn as images, and animates those that have
 * several frames. setEmotionText stores the handler, mode and size and resets the frame list, then
 * insertEmotions scans the text with a regex and adds one GifFrame per token found in the emotion
 * map. advanceFrames rebuilds a SpannableString each time, puts each frame's current bitmap,
 * scaled to imageSize dp, over its token, and moves that frame on by one. If any frame has more
 * than one bitmap, scheduleAnimation posts a FrameTicker that calls advanceFrames again every 600
 * ms.
 */
package com.pelnono.hugou.widget.emotion;

import com.pelnono.imbase.widget.emotion.EmotionUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.pelnono.thirdlib.autolinklibrary.AutoLinkTextView;
import com.pelnono.hugou.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifTextView extends AutoLinkTextView {

    private Handler handler;

    private String text;

    private boolean animated;

    private int imageSize;

    /**
     * Replaced with a new empty list by each setEmotionText call, and the add methods append to
     * it, so they can only run after that call.
     */
    private ArrayList<GifFrame> frames = null;

    /**
     * The one ticker allowed to animate, since a queued ticker that is no longer this reference
     * stops at its identity check.
     */
    private FrameTicker frameTicker;

    /**
     * One emotion token: its bitmaps, the character range [startIndex, endIndex) it covers, and
     * frameIndex, the next bitmap to draw, which wraps at frameCount.
     */
    private class GifFrame {
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        int delay = 0;
        int frameIndex = 0;
        int frameCount = 0;
        int endIndex = 0;
        int startIndex = 0;
    }

    @SuppressLint("NewApi")
    public GifTextView(Context context) {
        super(context);
        this.setFocusableInTouchMode(false);
    }

    @SuppressLint("NewApi")
    public GifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFocusableInTouchMode(false);
    }

    @SuppressLint("NewApi")
    public GifTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFocusableInTouchMode(false);
    }

    /**
     * Null or empty text is stored as "" and reports no emotion. Any bracketed token counts as an
     * emotion, but only tokens found in EmotionUtils' static map get a frame.
     */
    private boolean insertEmotions(String text) {

        // Set before the empty check so that advanceFrames later sees "" and returns false.
        this.text = TextUtils.isEmpty(text) ? "" : text;

        if (TextUtils.isEmpty(text)) {
            return false;
        }

        boolean hasEmotion = false;
        //用正则匹配查找表情
        Pattern pattern = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]");
        Matcher matcher = pattern.matcher(this.text);

        while (matcher.find()) {
            //获取匹配到的文本
            String tempText = matcher.group();
            // The map key includes the brackets, so the whole matched token is looked up.
            Integer resId = EmotionUtils.INSTANCE.getEmotionStaticMap().get(tempText);
            if (resId != null) {
                if (animated) {
                    addGifEmoji(resId, matcher.start(), matcher.end());
                } else {
                    addStaticEmoji(resId, matcher.start(), matcher.end());
                }
            }
            hasEmotion = true;
        }

        return hasEmotion;
    }

    /**
     * Decodes the resource into a single bitmap, and frameCount 1 keeps the index at 0, so the
     * image never changes.
     */
    private void addStaticEmoji(int resId, int startIndex, int endIndex) {
        //获取表情图片资源

        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), resId);
        ImageSpan imageSpan = new ImageSpan(getContext(), bitmap);
        GifFrame frame = new GifFrame();
        frame.frameIndex = 0;
        frame.frameCount = 1;
        frame.startIndex = startIndex;
        frame.endIndex = endIndex;
        frame.delay = 100;
        frame.bitmaps.add(bitmap);
        frames.add(frame);
    }

    /**
     * Decodes the raw resource and collects the first frame and then getFrameCount() - 1 more
     * frames, so with a count of at least one the list length equals frameCount.
     */
    private void addGifEmoji(int resId, int startIndex, int endIndex) {
        GifDecoder gifDecoder = new GifDecoder();
        gifDecoder.read(getContext().getResources().openRawResource(resId));
        GifFrame frame = new GifFrame();
        frame.frameIndex = 0;
        frame.frameCount = gifDecoder.getFrameCount();
        frame.startIndex = startIndex;
        frame.endIndex = endIndex;
        frame.bitmaps.add(gifDecoder.getFirstFrame());
        for (int i = 1; i < gifDecoder.getFrameCount(); i++) {
            frame.bitmaps.add(gifDecoder.getNextFrame());
        }
        frame.delay = gifDecoder.getDelay();
        frames.add(frame);
    }

    public void setEmotionText(Handler handler, String text, boolean animated, int imageSize) {

        this.handler = handler;
        this.animated = animated;
        this.imageSize = imageSize;
        // Must come before insertEmotions, because the add methods read animated and append to
        // this list.
        this.frames = new ArrayList<>();

        boolean hasEmotion = insertEmotions(text);

        if (hasEmotion) {
            boolean hasAnimatedEmotion = advanceFrames(this);
            if (hasAnimatedEmotion) {
                scheduleAnimation();
            }
        } else {
            // No token matched, so the text is shown with no spans.
            setText(this.text);
        }
    }

    public boolean advanceFrames(GifTextView view) {

        boolean hasAnimatedEmotion = false;

        if (view.text == null || TextUtils.isEmpty(view.text)) {
            return false;
        }

        // A fresh string on every call, so spans from the previous tick are not carried over.
        SpannableString emojiText = new SpannableString("" + view.text);

        for (int i = 0; i < view.frames.size(); i++) {
            GifFrame frame = view.frames.get(i);
            if (frame.bitmaps.size() > 1) {
                hasAnimatedEmotion = true;
            }

            // Read before advancing, so the first call draws frame 0.
            Bitmap bitmap = frame.bitmaps.get(frame.frameIndex);

            // With frameCount 3 the index goes 0, 1, 2, 0 on successive calls.
            frame.frameIndex = (frame.frameIndex + 1) % frame.frameCount;

            //缩放动画图片大小
            int realSize = DensityUtils.dpToPx(view.getContext(), imageSize);
            Bitmap scaledGifFrameBmp = Bitmap.createScaledBitmap(bitmap, realSize, realSize, true);
            ImageSpan imageSpan = new ImageSpan(view.getContext(), scaledGifFrameBmp);
            // Stops at the first frame whose range lies past the end of the text, and frames after
            // it get no span.
            if (frame.endIndex > emojiText.length()) {
                break;
            }
            emojiText.setSpan(imageSpan, frame.startIndex, frame.endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        view.setText(emojiText);

        return hasAnimatedEmotion;
    }

    public void scheduleAnimation() {
        // Removes a pending older ticker from the queue before it is replaced.
        if (this.frameTicker != null) {
            this.handler.removeCallbacks(this.frameTicker);
        }
        this.frameTicker = new FrameTicker(this);
        // Posted with no delay, so the first tick runs at once and the later ones every 600 ms.
        this.handler.post(this.frameTicker);
    }

    /**
     * A {@link Runnable} to schedule frame ticks. Only references a {@link WeakReference} to
     * the {@link GifTextView} to ensure that the <code>TextView</code>
     * can be garbage collected.
     */
    public static final class FrameTicker implements Runnable {

        private final WeakReference<GifTextView> viewRef;

        FrameTicker(GifTextView gifTextView) {
            this.viewRef = new WeakReference<GifTextView>(gifTextView);
        }

        @Override
        public void run() {
            GifTextView gifTextView = this.viewRef.get();
            // Does nothing once the view has been collected or a newer ticker has been scheduled.
            if (gifTextView != null && gifTextView.frameTicker == this) {
                boolean hasAnimatedEmotion = gifTextView.advanceFrames(gifTextView);
                if (hasAnimatedEmotion) {
                    // Reposts itself only while some frame still has several bitmaps.
                    gifTextView.handler.postDelayed(this, 600);
                }
            }
        }
    }
}
